/*
 * Runnable that carries one client's package, pid, uid and root hints together with a connection
 * and a callbacks object. When run it removes the entry keyed by the callbacks' binder, calls the
 * connection's outer object with the package, uid and hints, logs that the client got no root, and
 * finally calls c(2, null) on the callbacks.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.HashMap;

public class RootRejectTask implements Runnable {
    public final MediaBrowserServiceCompat.i callbacks;
    public final String clientPackage;
    public final int clientPid;
    public final int clientUid;
    public final Bundle rootHints;
    public final MediaBrowserServiceCompat.h connection;

    public RootRejectTask(MediaBrowserServiceCompat.h connection, MediaBrowserServiceCompat.i callbacks,
                          String pkg, int pid, int uid, Bundle rootHints) {
        this.connection = connection;
        this.callbacks = callbacks;
        this.clientPackage = pkg;
        this.clientPid = pid;
        this.clientUid = uid;
        this.rootHints = rootHints;
    }

    // Drops the old connection of this client, asks the service for a root and refuses the client
    @Override
    public void run() {
        final IBinder b = (((MediaBrowserServiceCompat.j) callbacks).a());
        connection.this$0.f.remove(b);
        new HashMap<>();
        if (Build.VERSION.SDK_INT >= 28) {
            new RemoteUserKey(clientPackage, clientPid, clientUid);
        }
        connection.this$0.b(clientPackage, clientUid, rootHints);
        Log.i("MBServiceCompat", "No root for client " + clientPackage
                + " from service " + RootRejectTask.class.getName());
        // A RemoteException from the callback is ignored, so run ends normally.
        try {
            ((MediaBrowserServiceCompat.j) callbacks).c(2, null);
        } catch (RemoteException e) {
        }
    }
}
