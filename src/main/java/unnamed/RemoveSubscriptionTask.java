/*
 * Looks up a per-binder record in the owning MediaBrowserServiceCompat and removes the entries for
 * one parent id. It removes either all of them or only the pairs registered with a given token.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RemoveSubscriptionTask implements Runnable {
    public final MediaBrowserServiceCompat.i callbacks;
    public final String parentId;
    public final MediaBrowserServiceCompat.h service;
    public final IBinder token;

    public RemoveSubscriptionTask(MediaBrowserServiceCompat.h handler, MediaBrowserServiceCompat.i serviceCallbacks, String id, IBinder binder) {
        this.service = handler;
        this.callbacks = serviceCallbacks;
        this.parentId = id;
        this.token = binder;
    }

    @Override
    public void run() {
        IBinder binder = ((MediaBrowserServiceCompat.j) this.callbacks).a();
        MediaBrowserServiceCompat.h handler = this.service;
        MediaBrowserServiceCompat.a record = handler.this$0.f.get(binder);
        // With no record for the callbacks' binder, there is nothing to remove.
        if (record == null) {
            return;
        }
        MediaBrowserServiceCompat mediaBrowserServiceCompat = handler.this$0;
        String id = this.parentId;
        IBinder token = this.token;
        Objects.requireNonNull(mediaBrowserServiceCompat);
        try {
            // A null token removes every pair under parentId at once.
            if (token == null) {
                record.c.remove(id);
                return;
            }
            List<ValuePair<IBinder, Bundle>> list = record.c.get(id);
            if (list != null) {
                Iterator<ValuePair<IBinder, Bundle>> it = list.iterator();
                while (it.hasNext()) {
                    // Tokens compare by reference, so only pairs holding this exact IBinder object
                    // go. The parentId key is dropped once its list is empty.
                    if (token == it.next().first) {
                        it.remove();
                    }
                }
                if (list.size() == 0) {
                    record.c.remove(id);
                }
            }
        } finally {
            // Runs on every path out of the try, including the null-token return.
            mediaBrowserServiceCompat.h();
        }
    }
}
