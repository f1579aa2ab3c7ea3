/*
 * Shared supplier that returns zzlc.zzy() cast to int and boxed as an Integer on every get() call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class IntConfigSupplier implements Supplier {
    public static final Supplier INSTANCE = new IntConfigSupplier();

    @Override
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.longFlag;
        return Integer.valueOf((int) zzlc.zzy());
    }
}
