/*
 * A supplier, shared as one instance, whose get returns zzlr.zzc() on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlr;

public final class MeasurementFlagSupplier implements Supplier {
    public static final Supplier INSTANCE = new MeasurementFlagSupplier();

    @Override
    public final Object get() {
        ConfigKey<Long> key = FlagsHolder.key;
        return zzlr.zzc();
    }
}
