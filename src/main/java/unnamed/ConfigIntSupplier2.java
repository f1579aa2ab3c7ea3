/*
 * Supplies the value of zzlc.zzG() cast to int, boxed as an Integer, through the shared INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class ConfigIntSupplier2 implements Supplier {
  public static final Supplier INSTANCE = new ConfigIntSupplier2();

  @Override
  public final Object get() {
    ConfigKey<Long> key = FlagsHolder.key;
    return (int) zzlc.zzG();
  }
}
