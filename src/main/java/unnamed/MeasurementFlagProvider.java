/*
 * Shared supplier that returns zzlr.zze() boxed as a Long.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlr;

public final class MeasurementFlagProvider implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new MeasurementFlagProvider();

    public MeasurementFlagProvider() {
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.baseKey;
        return Long.valueOf(zzlr.zze());
    }
}
