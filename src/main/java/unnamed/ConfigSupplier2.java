/*
 * Supplies, through one shared INSTANCE, whatever zzmj.zzc() returns each time zza is called.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmj;

public final class ConfigSupplier2 implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ConfigSupplier2();

    @Override
    public final Object zza() {
        ConfigKey<Long> configKey = FlagsHolder.longFlag;
        return zzmj.zzc();
    }
}
