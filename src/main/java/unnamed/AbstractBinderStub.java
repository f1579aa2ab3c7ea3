/*
 * Base class for binder stubs, built on zzb with a null argument, defining status code zero.
 */
package unnamed;

import com.google.android.gms.internal.common.zzb;

public abstract class AbstractBinderStub extends zzb implements AuthBinderInterface {
    public static final int STATUS_OK = 0;
    protected AbstractBinderStub() {
        super(null);
    }

}
