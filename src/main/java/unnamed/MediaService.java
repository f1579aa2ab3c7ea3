/*
 * Puts a platform MediaBrowserService in front of a BrowserService callback object, built around a
 * supplied context instead of being created by the system. Requests for children are forwarded
 * with the result wrapped in ResultWrapper. Root requests pass a copy of the hints bundle to the
 * callback and return null when it gives null.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public class MediaService extends MediaBrowserService {
    public final BrowserService callbacks;

    public MediaService(Context context, BrowserService callbacks) {
        // Attaching the given context lets context-based calls on this service work even though
        // the system did not create it.
        this.attachBaseContext(context);
        this.callbacks = callbacks;
    }

    @Override
    public MediaBrowserService.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // The hints bundle's class loader is prepared before the bundle is copied.
        MediaSessionCompat.ensureClassLoader(rootHints);
        // Passing a copy keeps changes the callback makes to its bundle out of the caller's
        // bundle.
        if (this.callbacks.getRoot(clientPackageName, clientUid, rootHints == null ? null : new Bundle(rootHints)) != null) {
            // A non-null root is not supported here
            throw null;
        }
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result) {
        this.callbacks.loadChildren(parentId, new ResultWrapper<>(result));
    }
}
