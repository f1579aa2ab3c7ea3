/*
 * Supplier whose value is zzlc.zzE() cast to int and boxed as an Integer.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class IntFlagSupplier2 implements Supplier {
    public static final Supplier INSTANCE = new IntFlagSupplier2();

    @Override public final Object get() {
        Flag<Long> flag = MeasurementFlags.longFlag;
        return (int) zzlc.zzE();
    }
}
