/*
 * A supplier, shared as one instance, whose get returns zzlf.zzd() on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlf;

public final class MeasurementLongFlagSupplier implements Supplier {
    public static final Supplier INSTANCE = new MeasurementLongFlagSupplier();

    @Override
    public final Object get() {
        ConfigKey<Long> key = FlagsHolder.key;
        return zzlf.zzd();
    }
}
