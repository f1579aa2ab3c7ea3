/*
 * Registers a media browser client connection for the service. run() uses the client's binder as
 * the map key and drops any earlier record stored under it. It then stores a new connection record
 * built from the parent id, flags, calling pid, root hints and callback. Finally it links that
 * record to the binder's death.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.media.MediaBrowserServiceCompat;

public class MediaBrowserConnectRunnable implements Runnable {
    public final int callingPid;
    public final MediaBrowserServiceCompat.i callback;
    public final String parentId;
    public final int requestFlags;
    public final Bundle rootHints;
    public final MediaBrowserServiceCompat.h serviceHolder;

    public MediaBrowserConnectRunnable(MediaBrowserServiceCompat.h serviceHolder, MediaBrowserServiceCompat.i callback, String parentId, int requestFlags, int callingPid, Bundle rootHints) {
        this.serviceHolder = serviceHolder;
        this.callback = callback;
        this.parentId = parentId;
        this.requestFlags = requestFlags;
        this.callingPid = callingPid;
        this.rootHints = rootHints;
    }

    @Override
    public void run() {
        IBinder binder = ((MediaBrowserServiceCompat.j) this.callback).a();
        this.serviceHolder.this$0.f.remove(binder);
        MediaBrowserServiceCompat.a connection = this.serviceHolder.this$0.new a(this.parentId, this.requestFlags, this.callingPid, this.rootHints, this.callback);
        this.serviceHolder.this$0.f.put(binder, connection);
        try {
            // If the client process has already died, linkToDeath throws a RemoteException, which
            // is ignored; the new record stays in the map.
            binder.linkToDeath(connection, 0);
        } catch (RemoteException e) {
        }
    }
}
