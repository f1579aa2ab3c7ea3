/*
 * Takes a string id from a Google Play services success callback and sends one growth-info request
 * with it. The id is added as device info, and the stored channel, media source and params each
 * become request parameters when not null. A null id ends the callback before any request is
 * built.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeepLinkListener<TResult> implements OnSuccessListener {

    public final String mediaSource;
    public final Map params;
    public final String channel;

    public DeepLinkListener(String mediaSource, Map params, String channel) {
        this.mediaSource = mediaSource;
        this.params = params;
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a String or null; any other type throws ClassCastException.
        String id = (String) o;
        if (id == null) return;
        String param = null;
        SubmitGrowthInfoRequest growthRequest = new SubmitGrowthInfoRequest(null);
        growthRequest.addDeviceInfo(id);
        String media = mediaSource;
        FirebaseAnalyticsHolder reporter = FirebaseAnalyticsHolder.instance;
        Map params = this.params;
        if (params != null) {
            List<String> pairs = new ArrayList<>(params.size());
            // Each entry becomes "key=value" in the map's iteration order; a null value is written
            // as the text "null", e.g. {x=null} gives "x=null".
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                StringBuilder pair = new StringBuilder().append((String) entry.getKey()).append('=');
                Object value = entry.getValue();
                pairs.add(pair.append(value != null ? value.toString() : null).toString());
            }
            // Join the pairs as "key=value&key=value"
            StringBuilder joined = new StringBuilder();
            int count = 0;
            for (String pair : pairs) {
                // count reaches 2 on the second pair, so "&" goes only between pairs: "a=1&b=2".
                if (++count > 1) {
                    joined.append("&");
                }
                joined.append(pair);
            }
            param = joined.toString();
        }
        if (channel != null) {
            growthRequest.request.params.put("channel", channel);
        }
        if (media != null) {
            growthRequest.request.params.put("mediaSource", media);
        }
        if (param != null) {
            try {
                RequestParams requestParams = growthRequest.request;
                // The joined text is encoded again, so "a=1&b=2" is sent as "a%3D1%26b%3D2"; an
                // empty map gives an empty string.
                String encoded = URLEncoder.encode(param, "utf-8");
                requestParams.params.put("deferredLink", encoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        growthRequest.dispatch();
    }
}
