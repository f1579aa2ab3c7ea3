/*
 * Singleton Supplier whose get returns the result of zzlc.zzn() on each call; INSTANCE is the
 * shared instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class ConfigSupplierN implements Supplier {
    public static final Supplier INSTANCE = new ConfigSupplierN();

    @Override
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.longFlag;
        return zzlc.zzn();
    }
}
