package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class IntFlagSupplier implements Supplier {
  public static final Supplier INSTANCE = new IntFlagSupplier();

  @Override
  public final Object get() {
    // Touches the flag registry so that it is initialized.
    FlagValue<Long> flag = FlagRegistry.longFlag;
    // Returned boxed as an Integer, so callers must cast the result to Integer.
    return (int)zzlc.zzz();
  }
}
