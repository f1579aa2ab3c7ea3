/*
 * Handles the Play Store install-referrer broadcast. It takes the referrer string, from the extra
 * or else from the intent URI, and records it once in AppState. It then splits the string into
 * &-separated keys to pick a media source and sends the referrer, install-profile and device
 * uploads. Any exception inside the handler is printed and dropped.
 */
package com.renteto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLDecoder;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.ChannelRegistry;
import unnamed.CreateDeviceRequest;
import unnamed.InstallProfileUploadRequest;
import unnamed.ParticleAppUtils;
import unnamed.SetReferrerRequest;
import unnamed.WebUtilsKt;

public class ReferrerReceiver extends BroadcastReceiver {

    public final static String TAG = ReferrerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
            try {
                String encodedCampaign = intent.getStringExtra("referrer");
                if (TextUtils.isEmpty(encodedCampaign)) {
                    // Fall back to parsing the referrer out of the intent URI
                    String url = intent.toUri(Intent.URI_INTENT_SCHEME);
                    // The text between the last "=" and the last ";end" is URL-decoded. Example: a
                    // URI ending "referrer=a%3D1;end" gives "a=1".
                    if (url.indexOf("=") > 0 && url.indexOf(";end") > 0) {
                        encodedCampaign = URLDecoder.decode(url.substring(url.lastIndexOf("=") + 1, url.lastIndexOf(";end")), "utf-8");
                    }
                }
                // Only the first referrer counts: once a campaign is stored in AppState, or a
                // deferred link was already sent, later broadcasts stop here.
                if (WebUtilsKt.getBooleanOr("sent_deferred_link", false) || AppState.encodedCampaign != null) {
                    return;
                }
                AppState.setEncodedCampaign(encodedCampaign);
                boolean msourceMode = false;
                String msource = null;
                String source = null;
                String target;
                // Each key is tested by the msource check and then by the else-if chain, where
                // earlier prefixes win, and a later key overwrites source. Example:
                // "msource=fb&campaignid=9" ends with source "googleadwords_int".
                for (String key : encodedCampaign.split("&")) {
                    if (key.startsWith("msource=")) {
                        target = key.substring(8);
                        Log.i(TAG, "msource=" + target);
                        if (target != null && target.length() > 0) {
                            AppState.setMediaSource(target, true);
                            source = target;
                        }
                    }
                    if (key.startsWith("campaignid=")) {
                        target = key.substring(11);
                        if (target != null && target.length() > 0) {
                            source = "googleadwords_int";
                            AppState.setMediaSource("googleadwords_int", true);
                        }
                    } else if (key.startsWith("campid=")) {
                        target = key.substring(7);
                        if (target != null && target.length() > 0) {
                            AppState.pendingField = target;
                            ParticleAppUtils.reportCamId(target);
                        }
                    } else if (key.startsWith("zip=")) {
                        target = key.substring(4);
                        if (target != null && target.length() > 0) {
                            AppState.setDeeplinkPostCode(target);
                        }
                    } else if (key.startsWith("conv") && !encodedCampaign.contains("campaignid")) {
                        AppState.setMediaSource("adwords", true);
                        source = "adwords";
                    } else if (key.startsWith("pcampaignid=")) {
                        target = key.substring(12);
                        if (target.contains("youtubeads")) {
                            AppState.setMediaSource("youtubeads", true);
                            source = "youtubeads";
                        }
                    } else if (key.startsWith("af_tranid")) {
                        msourceMode = true;
                    } else if (key.startsWith("pid")) {
                        // The first four characters, as in "pid=", are skipped to get the value.
                        msource = key.substring(4);
                    }
                }
                // A pid value seen together with af_tranid overrides every earlier source.
                // Example: "msource=fb&af_tranid=1&pid=abc" ends with source "abc".
                if (msourceMode && !TextUtils.isEmpty(msource)) {
                    source = msource;
                    AppState.setMediaSource(source, true);
                }
                // The referrer uploads are sent whether or not a source was found.
                SetReferrerRequest request = new SetReferrerRequest(null);
                request.setReferrer(encodedCampaign);
                request.dispatch();
                ParticleAppUtils.reportQueryParams(encodedCampaign, "rf-");
                ParticleAppUtils.reportProperty("referrer", encodedCampaign);
                InstallProfileUploadRequest.setReferrer(encodedCampaign);
                new InstallProfileUploadRequest(null).dispatch();

                // The install-source report, the device request and the forced channel fetch run
                // only when some key set a source.
                if (source != null) {
                    Analytics.reportInstallSource(source, encodedCampaign, "play");
                    CreateDeviceRequest deviceRequest = new CreateDeviceRequest(null);
                    deviceRequest.addInstallParams(source, encodedCampaign, "play");
                    deviceRequest.dispatch();
                    ChannelRegistry.getInstance().fetchChannels(true);
                }
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
        }
    }
}
