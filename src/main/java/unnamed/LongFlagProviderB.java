package unnamed;

import com.google.android.gms.internal.measurement.zzmj;

/**
 * Singleton Supplier whose get returns zzmj.zzb(). The flag local is read only for its side effect
 * and is otherwise unused.
 */
public final class LongFlagProviderB implements Supplier {

    public static final Supplier INSTANCE;

    static {
        INSTANCE = new LongFlagProviderB();
    }

    @Override
    public final Object get() {
        // Reading the flag makes sure MeasurementFlags is initialized.
        ConfigKey<Long> flag = MeasurementFlags.longFlag;
        return zzmj.zzb();
    }
}
