/*
 * Reads the app's versionCode from PackageManager once and caches it, using -1 to mean not yet
 * read. The lookup runs under the instance lock, so concurrent callers do not read it twice.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionCodeCache {

  public final Context context;
  public int versionCode;

  public VersionCodeCache(Context context) {
    this.versionCode = -1;
    this.context = context;
  }

  public final int getVersionCode() {
    synchronized (this) {
      if (versionCode == -1) {
        try {
          versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
          // A failed lookup is logged and versionCode stays -1, so this call returns -1 and the
          // next call tries again.
          logger.log(6, "The current version of the app could not be retrieved", new Object[0]);
        }
      }
      return versionCode;
    }
  }

  public static final Logger3 logger = new Logger3("PackageStateCache");
}
