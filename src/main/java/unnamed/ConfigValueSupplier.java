/*
 * Supplies the value of zzlc.zze() unchanged through the shared INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlc;

public final class ConfigValueSupplier implements Supplier {
  public static final Supplier INSTANCE = new ConfigValueSupplier();

  @Override
  public final Object get() {
    ConfigKey<Long> key = FlagsHolder.key;
    return zzlc.zze();
  }
}
