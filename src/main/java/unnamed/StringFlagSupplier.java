package unnamed;

import com.google.android.gms.internal.measurement.zzlo;

public final class StringFlagSupplier implements Supplier {
  public static final Supplier INSTANCE = new StringFlagSupplier();

  @Override
  public final Object get() {
    // Touches the flag registry so that it is initialized.
    FlagValue<Long> flag = FlagRegistry.longFlag;
    return zzlo.zzc();
  }
}
