/*
 * Supplies a flag value taken straight from zzll.zzc() and returned unchanged, shared through the
 * stateless INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzll;

public final class ConstantSupplierImpl2 implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE = new ConstantSupplierImpl2();

    @Override
    public final Object get() {
        Flag<Long> longFlag = Flags.longFlag;
        return zzll.zzc();
    }
}
