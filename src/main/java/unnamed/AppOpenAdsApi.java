package unnamed;

import com.renteto.ad.PreloadAds;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the app-open ads of an ad unit ("ad_unit"); the first one becomes the held app-open ad,
 * and none clears it.
 */
public class AppOpenAdsApi extends ApiRequest {

    public AppOpenAdsApi(RequestContext context) {
        super(context);
        apiName = "app-open-ads";
        request = new RequestParams("ad/app-open-ads");
    }

    @Override
    public void handleResponse(JSONObject json) {
        JSONArray ads = json.optJSONArray("ads");
        JSONObject first = ads == null ? null : ads.optJSONObject(0);
        PreloadAds.adViewHolder = first == null ? null : new AdViewHolder(first);
        PreloadAds.isLoading.set(false);
    }
}
