/*
 * Shared supplier that returns zzlc.zzF() narrowed to int and boxed as an Integer.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class IntFlagProvider implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new IntFlagProvider();

    public IntFlagProvider() {
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.baseKey;
        // The cast keeps only the low 32 bits of the returned value.
        return Integer.valueOf((int) zzlc.zzF());
    }
}
