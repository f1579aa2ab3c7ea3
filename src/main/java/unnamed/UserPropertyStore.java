package unnamed;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzp;

/**
 * Keeps the user properties of an app; checkInitialized() runs before a property is set or
 * removed.
 */
public abstract class UserPropertyStore {
    public abstract void checkInitialized();

    public abstract void setProperty(zzaa property, zzp app);

    public abstract void removeProperty(zzaa property, zzp app);
}
