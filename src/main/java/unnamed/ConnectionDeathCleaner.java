/*
 * Runnable that takes the binder from callbacksHolder and uses it as the key to remove an entry
 * from field f of the MediaBrowserServiceCompat enclosing serviceHolder. When an entry was
 * removed, it is unlinked as a death recipient from the binder that its own field b yields.
 */
package unnamed;

import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

public class ConnectionDeathCleaner implements Runnable {
    public final MediaBrowserServiceCompat.h serviceHolder;
    public final MediaBrowserServiceCompat.i callbacksHolder;

    public ConnectionDeathCleaner(MediaBrowserServiceCompat.h serviceHolder, MediaBrowserServiceCompat.i callbacksHolder) {
        this.serviceHolder = serviceHolder;
        this.callbacksHolder = callbacksHolder;
    }

    @Override
    public void run() {
        // Drops the connection registered for these callbacks and stops watching its binder
        IBinder b = ((MediaBrowserServiceCompat.j) callbacksHolder).a();
        MediaBrowserServiceCompat.a remove = serviceHolder.this$0.f.remove(b);
        // A null result means no entry was registered under that binder, so there is nothing to
        // unlink.
        if (remove != null) {
            ((MediaBrowserServiceCompat.j) remove.b).a().unlinkToDeath(remove, 0);
        }
    }
}
