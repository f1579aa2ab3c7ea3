package unnamed;

import com.google.android.gms.internal.measurement.zznb;

public final class LongFlagSupplier2 implements Supplier {
    public static final Supplier INSTANCE = new LongFlagSupplier2();

    /**
     * Returns zznb.zzc() boxed as an Object.
     */
    @Override public final Object get() {
        Flag<Long> flag = MeasurementFlags.longFlag;
        return zznb.zzc();
    }
}
