package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.android.gms.stats.WakeLock;

import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

public final class WakefulServiceLauncher {
  public static final long WAKE_LOCK_TIMEOUT =
      TimeUnit.MINUTES.toMillis(1);
  @GuardedBy("WakeLockHolder.syncObject")
  public static WakeLock wakeLock;
  public static final Object SYNC_LOCK =
      new Object();

  /**
   * Always sets the wakeful extra on the caller's intent, even when startService returns null. On
   * null it returns at once, so wakeLock.acquire is not called.
   */
  public static ComponentName startWakefulService(Context context, Intent service) {
    synchronized (SYNC_LOCK) {
      if (wakeLock == null) {
        wakeLock = new WakeLock(
            context, PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
        wakeLock.setReferenceCounted(true);
      }
      // This is read before the put below, so an intent that already carried the extra from an
      // earlier launch is told apart from a fresh one.
      boolean alreadyWakeful = service.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
      service.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
      ComponentName cn = context.startService(service);
      if (cn == null) {
        return null;
      }
      // Only take the wake lock for intents not already marked as wakeful
      if (!alreadyWakeful) {
        wakeLock.acquire(WAKE_LOCK_TIMEOUT);
      }
      return cn;
    }
  }
}
