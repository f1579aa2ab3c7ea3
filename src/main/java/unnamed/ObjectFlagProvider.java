/*
 * Shared supplier that returns zzlc.zzp() as is.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class ObjectFlagProvider implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ObjectFlagProvider();

    public ObjectFlagProvider() {
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.baseKey;
        return zzlc.zzp();
    }
}
