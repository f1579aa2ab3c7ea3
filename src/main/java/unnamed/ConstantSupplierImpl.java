/*
 * Supplies a flag value: the result of zzlc.zzc() cast to int and boxed, shared through the
 * stateless INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class ConstantSupplierImpl implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE = new ConstantSupplierImpl();

    @Override
    public final Object get() {
        Flag<Long> longFlag = Flags.longFlag;
        return (int) zzlc.zzc();
    }
}
