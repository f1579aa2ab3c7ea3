/*
 * Runnable that takes the binder from binderHolder and removes the entry keyed by it from the
 * enclosing service object's map. When an entry was removed, it also unlinks that record from the
 * binder's death notifications.
 */
package unnamed;

import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

public class ConnectionRemover implements Runnable {
    public final MediaBrowserServiceCompat.i binderHolder;
    public final MediaBrowserServiceCompat.h connection;

    public ConnectionRemover(MediaBrowserServiceCompat.h connection, MediaBrowserServiceCompat.i binderHolder) {
        this.connection = connection;
        this.binderHolder = binderHolder;
    }

    @Override
    public void run() {
        // The cast throws if binderHolder is not a MediaBrowserServiceCompat.j.
        IBinder binder = ((MediaBrowserServiceCompat.j) this.binderHolder).a();
        MediaBrowserServiceCompat.a record = this.connection.this$0.f.remove(binder);
        // A null result means nothing was stored for this binder, so there is nothing to unlink.
        if (record != null) {
            binder.unlinkToDeath(record, 0);
        }
    }
}
