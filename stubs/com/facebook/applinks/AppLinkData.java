// Stand-in for Facebook's deferred app links: there is no Facebook service; installLink is the link it would hold for this install (none unless set).
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    /** The deferred link of this install (the ad it came from); null when there is none. */
    public static Uri installLink;

    private Uri targetUri;

    /** Calls completionHandler with the install's deferred link, or null when there is none. */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        AppLinkData data = null;
        if (installLink != null) {
            data = new AppLinkData();
            data.targetUri = installLink;
        }
        completionHandler.onDeferredAppLinkDataFetched(data);
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
