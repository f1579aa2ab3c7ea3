package unnamed;

import com.google.android.gms.internal.measurement.zzlu;

public final class LongFlagSupplierB implements Supplier {
    public static final Supplier INSTANCE = new LongFlagSupplierB();

    /**
     * Returns zzlu.zzc() boxed as an Object.
     */
    @Override public final Object get() {
        Flag<Long> flag = MeasurementFlags.longFlag;
        return zzlu.zzc();
    }
}
