/*
 * On first launch only, this startup hook clears the stored firstLaunch flag and asks AppLinkData
 * for deferred link data, passing DeepLinkHandler.INSTANCE to receive the result.
 */
package unnamed;

import android.app.Application;

import com.facebook.applinks.AppLinkData;
import com.renteto.ParticleApplication;

public class LocationCallbackHolder extends EmptySplitCallbacks {
    public static LinkCallback listener;

    @Override
    public void setup(Application app, boolean isMainProcess) {
        // A missing flag counts as true, and it is stored as false before the fetch, so later
        // launches skip the fetch even if this one fails.
        boolean isFirstLaunch = WebUtilsKt.getBooleanOr("firstLaunch", Boolean.valueOf(true));
        if (isFirstLaunch) {
            WebUtilsKt.putBoolean2("firstLaunch", false);
        }
        if (isFirstLaunch) {
            String tag = ParticleApplication.TAG;
            AppLinkData.fetchDeferredAppLinkData(app, DeepLinkHandler.INSTANCE);
        }
    }

    public interface LinkCallback {
        void onLinkData(String data);
    }
}
