/*
 * Singleton Supplier whose get returns the result of zzma.zzb() on each call; INSTANCE is the
 * shared instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzma;

public final class ConfigSupplierB implements Supplier {
    public static final Supplier INSTANCE = new ConfigSupplierB();

    @Override
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.longFlag;
        return zzma.zzb();
    }
}
