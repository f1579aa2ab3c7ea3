/*
 * Calls zzlc.zzf() on every get and returns its result. INSTANCE is the shared instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class ZzfValueSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ZzfValueSupplier();

    @Override
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.longKey;
        return zzlc.zzf();
    }
}
