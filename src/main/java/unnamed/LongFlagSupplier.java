package unnamed;

import com.google.android.gms.internal.measurement.zznb;

public final class LongFlagSupplier implements Supplier {
  public static final Supplier INSTANCE = new LongFlagSupplier();

  @Override
  public final Object get() {
    // Touches the flag registry so that it is initialized.
    FlagValue<Long> flag = FlagRegistry.longFlag;
    // Returned unconverted, unlike the int supplier, which narrows its value.
    return zznb.zzf();
  }
}
