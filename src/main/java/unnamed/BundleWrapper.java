/*
 * Keeps its own clone of a Bundle, either empty or taken from the one passed in, so later puts on
 * the caller's Bundle do not show here. hasKey treats a null key as absent.
 */
package unnamed;

import android.os.Bundle;

public final class BundleWrapper {
   public static final PerfLogger sharedFactory = PerfLogger.getInstance();
   public final Bundle bundle;

   public BundleWrapper() {
      Bundle emptyBundle = new Bundle();
      this.bundle = (Bundle)emptyBundle.clone();
   }

   public boolean hasKey(String key) {
      return key != null && this.bundle.containsKey(key);
   }

   public BundleWrapper(Bundle bundle) {
      this.bundle = (Bundle)bundle.clone();
   }
}
