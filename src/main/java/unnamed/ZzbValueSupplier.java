/*
 * Calls zznk.zzb() on every get and returns its result. INSTANCE is the shared instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznk;

public final class ZzbValueSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ZzbValueSupplier();

    @Override
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.longKey;
        return zznk.zzb();
    }
}
