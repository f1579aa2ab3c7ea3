package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

/**
 * Holds no state, so the shared INSTANCE serves every caller.
 */
public final class ConfigSupplier implements Supplier {
    public static final Supplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        // Read only to load the flag holder.
        ConfigKey<Long> trace = FlagsHolder.longFlag;
        return zzlc.zzr();
    }
}
