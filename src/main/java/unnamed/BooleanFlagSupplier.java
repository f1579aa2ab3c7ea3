package unnamed;

import com.google.android.gms.internal.measurement.zznq;

public final class BooleanFlagSupplier implements Supplier {
  public static final Supplier INSTANCE = new BooleanFlagSupplier();

  @Override
  public final Object get() {
    // Touches the flag registry so that it is initialized.
    FlagValue<Long> flag = FlagRegistry.longFlag;
    // The value is returned as is. Callers cast the Object to the expected type.
    return zznq.zzc();
  }
}
