/*
 * Supplies, through one shared INSTANCE, whatever zzlc.zzH() returns each time zza is called.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class FeatureFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new FeatureFlagSupplier();

    @Override
    public final Object zza() {
        ConfigKey<Long> configKey = FlagsHolder.longFlag;
        return zzlc.zzH();
    }
}
