/*
 * Shared supplier that returns zznb.zzd() cast to int and boxed as an Integer on every get() call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznb;

public final class ConfigIntSupplier implements Supplier {
    public static final Supplier INSTANCE = new ConfigIntSupplier();

    @Override
    public final Object get() {
        ConfigKey<Long> configKey = FlagsHolder.longFlag;
        return Integer.valueOf((int) zznb.zzd());
    }
}
