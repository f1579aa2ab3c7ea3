package unnamed;

import com.google.android.gms.internal.measurement.zzkw;

/**
 * Singleton Supplier whose get returns zzkw.zzb(). The flag local is read only for its side effect
 * and is otherwise unused.
 */
public final class LongFlagProviderC implements Supplier {

    public static final Supplier INSTANCE;

    static {
        INSTANCE = new LongFlagProviderC();
    }

    @Override
    public final Object get() {
        // Reading the flag makes sure MeasurementFlags is initialized.
        ConfigKey<Long> flag = MeasurementFlags.longFlag;
        return zzkw.zzb();
    }
}
