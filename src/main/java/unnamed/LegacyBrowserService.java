/*
 * MediaService variant that serves single-item loads through a remote callback.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.service.media.MediaBrowserService;

public class LegacyBrowserService extends MediaService {

    public LegacyBrowserService(Context context, RemoteCallbackInterface remoteCallback) {
        super(context, remoteCallback);
    }

    /**
     * Wraps the platform Result in a ResultWrapper; a callbacks object of another type throws
     * ClassCastException.
     */
    @Override
    public void onLoadItem(String itemId, MediaBrowserService.Result<MediaBrowser.MediaItem> result) {
        ((RemoteCallbackInterface) callbacks).requestWithCallback(itemId, new ResultWrapper<>(result));
    }

}
