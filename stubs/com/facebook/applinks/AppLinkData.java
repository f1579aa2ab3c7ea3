// Stand-in for Facebook's deferred app links: there is no Facebook service, so no install has a deferred link.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private Uri targetUri;

    /** Calls completionHandler with the install's deferred link; null, as when there is none. */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
