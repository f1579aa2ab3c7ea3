/*
 * Takes deferred app link data and copies its query values into app state, stored preferences and
 * several outgoing requests. The campaign id and postcode are each applied only when present and
 * non-empty. The remaining steps run for any non-null target URI. An exception anywhere in that
 * block is logged and ends handling, so no step after the failing one runs.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.facebook.applinks.AppLinkData;
import com.renteto.ParticleApplication;

public final class DeepLinkHandler implements AppLinkData.CompletionHandler {
    /**
     * Single shared instance, registered as the completion handler.
     */
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData it) {
        // Nothing happens when either the link data or its target URI is null.
        if (it != null) {
            Uri uri = it.getTargetUri();
            String string;
            String encodedLink;
            if (uri != null) {
                try {
                    string = uri.getQueryParameter("campid");
                    if (string != null && string.length() > 0) {
                        AppState.campaignId = string;
                        ParticleAppUtils.reportCamId(string);
                    }

                    string = uri.getQueryParameter("zip");
                    if (string != null && string.length() > 0) {
                        AppState.fbPostCode = string;
                        WebUtilsKt.putString("pa_FBPostCode", string);
                        // Reading the static listener into a local means the null check and the
                        // call see the same object, even if the field changes in between.
                        LocationCallbackHolder.LinkCallback linkCallback = LocationCallbackHolder.listener;
                        if (linkCallback != null) {
                            linkCallback.onLinkData(string);
                        }

                        AppState.setDeeplinkPostCode(string);
                    }

                    // This is set for every link that reaches this point, including one with
                    // neither campid nor zip.
                    AppState.setMediaSource("Facebook Ads", true);
                    encodedLink = uri.toString();
                    encodedLink = encodedLink.substring(encodedLink.indexOf("?") + 1);
                    AppState.setEncodedCampaign(encodedLink);
                    ParticleAppUtils.reportProperty("deferredLink", encodedLink);
                    string = "";
                    ParticleAppUtils.reportQueryParams(encodedLink, string);
                    // The install data must exist before deferred_link is written into it below.
                    if (InstallProfileUploadRequest.installData == null) {
                        InstallProfileUploadRequest.buildInstallData();
                    }

                    WebUtilsKt.putString("deferred_link", encodedLink);
                    // Holds the request class's monitor while the shared static install data is
                    // changed.
                    synchronized (InstallProfileUploadRequest.class) {
                        JsonUtils.putString(InstallProfileUploadRequest.installData, "deferred_link", encodedLink);
                    }
                    (new InstallProfileUploadRequest(null)).waitForSlot();
                    FirebaseAnalyticsHolder.trackChannel("Facebook Ads", encodedLink, "fb");
                    CreateDeviceRequest createDeviceRequest = new CreateDeviceRequest(null);
                    createDeviceRequest.addInstallParams("Facebook Ads", encodedLink, "fb");
                    createDeviceRequest.waitForSlot();
                    new DeferredLinkRequest(null).waitForSlot();
                    // Notification comes last, after the stored state and the requests above have
                    // been handled.
                    LinkUpdateNotifier.instance.notifyLinkUpdated();
                } catch (Exception e) {
                    Log.e(ParticleApplication.TAG, "Deferred link handling did not complete", e);
                }

            }
        }
    }
}
