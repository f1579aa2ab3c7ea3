package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

/**
 * Singleton Supplier whose get returns zzlc.zzd(). The flag local is read only for its side effect
 * and is otherwise unused.
 */
public final class LongFlagProviderA implements Supplier {

    public static final Supplier INSTANCE;

    static {
        INSTANCE = new LongFlagProviderA();
    }

    @Override
    public final Object get() {
        // Reading the flag makes sure MeasurementFlags is initialized.
        ConfigKey<Long> flag = MeasurementFlags.longFlag;
        return zzlc.zzd();
    }
}
