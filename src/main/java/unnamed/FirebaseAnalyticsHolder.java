package unnamed;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renteto.ParticleApplication;

import java.net.URLEncoder;

/**
 * The app's Firebase Analytics instance, whose app instance id goes with the growth info
 * (DeepLinkListener).
 */
public final class FirebaseAnalyticsHolder {
    public static final FirebaseAnalyticsHolder instance = new FirebaseAnalyticsHolder();
    public static final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ParticleApplication.instance);

    private FirebaseAnalyticsHolder() {
    }

    /**
     * Sends the growth info of this install (user/submit-growth-instance-info) with the app
     * instance id, as DeepLinkListener does for a map of params; here the deferred link is given
     * as text and encoded whole. Without an id nothing is sent.
     */
    public static void trackChannel(String mediaSource, String deferredLink, String channel) {
        firebaseAnalytics.getAppInstanceId().addOnSuccessListener(TaskExecutors.MAIN_THREAD, id -> {
            if (id == null) return;
            SubmitGrowthInfoRequest growthRequest = new SubmitGrowthInfoRequest(null).addDeviceInfo(id);
            growthRequest.request.params.put("channel", channel);
            growthRequest.request.params.put("mediaSource", mediaSource);
            try {
                growthRequest.request.params.put("deferredLink", URLEncoder.encode(deferredLink, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            growthRequest.dispatch();
        });
    }
}
