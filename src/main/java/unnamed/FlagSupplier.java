/*
 * Shared supplier that boxes zznw.zzb() as a Boolean on every get() call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznw;

public final class FlagSupplier implements Supplier {
    public static final Supplier INSTANCE = new FlagSupplier();

    @Override
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.longFlag;
        return Boolean.valueOf(zznw.zzb());
    }
}
