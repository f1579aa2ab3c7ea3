/*
 * Supplies zzlc.zzi() narrowed to int and boxed as an Object through zza.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class MeasurementIntSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new MeasurementIntSupplier();

    @Override
    public final Object zza() {
        return (int) zzlc.zzi();
    }
}
