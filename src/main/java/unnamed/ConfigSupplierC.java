/*
 * Singleton Supplier whose get returns the result of zzmp.zzc() on each call; INSTANCE is the
 * shared instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmp;

public final class ConfigSupplierC implements Supplier {
    public static final Supplier INSTANCE = new ConfigSupplierC();

    @Override
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.longFlag;
        return zzmp.zzc();
    }
}
