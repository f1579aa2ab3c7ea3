/*
 * Fetches A/B test assignments from the "user/get-buckets" endpoint and applies them to local
 * settings. The constructor builds the request and adds the deep-link zip code when one is set.
 * handleResponse parses the "result" object into abConfigInfo and fills missing v3 maps from
 * stored settings. applyLocalState then persists and caches the v3 experiment and config maps,
 * buckets, user features and feature configs, and reports experiment and bucket properties. It
 * runs only in the main process, after a successful response, and returns early while abConfigInfo
 * is null, so handleResponse must come first.
 */
package unnamed;

import com.google.gson.Gson;
import com.renteto.ParticleApplication;
import com.renteto.abtest.bean.ABConfigInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbTestConfigRequest extends ApiRequest {
    /**
     * Parsed response, set only when handleResponse sees a "result" key; applyLocalState does
     * nothing while it is null.
     */
    public ABConfigInfo abConfigInfo;

    public AbTestConfigRequest(RequestContext context) {
        super(context);

        this.request = new RequestParams("user/get-buckets");
        final String zip = AppState.deeplinkPostCode;
        if (zip != null) {
            this.request.params.put("zip", zip);
        }

        apiName = "get-buckets";
    }

    @Override
    public void handleResponse(JSONObject response) {
        if (response == null) {
            return;
        }

        // A response without "result" leaves abConfigInfo as it was.
        if (response.has("result")) {
            // If parsing yields null, no fallbacks apply and applyLocalState later returns early.
            abConfigInfo = new Gson().fromJson(response.optJSONObject("result").toString(), ABConfigInfo.class);
            if (abConfigInfo == null) {
                return;
            }

            // Missing v3 maps fall back to the stored values, so applyLocalState saves those again
            // rather than replacing them with empty maps.
            if (abConfigInfo.getV3ExpConfigs() == null) {
                abConfigInfo.setV3ExpConfigs(AppSettingsManager.getInstance().getV3Exp());
            }

            if (abConfigInfo.getV3Configs() == null) {
                abConfigInfo.setV3Configs(AppSettingsManager.getInstance().getV3Config());
            }
        }
    }

    @Override
    public void applyLocalState() {
        if (!ParticleApplication.isMainProcess() || response == null || !response.success || abConfigInfo == null) {
            return;
        }

        final AppSettingsManager settingsManager = AppSettingsManager.getInstance();
        final Map v3ExpConfigs = abConfigInfo.getV3ExpConfigs();
        Objects.requireNonNull(settingsManager);
        // persist and cache a copy of the experiment configs
        synchronized ("v3_exp") {
            // The map is copied, so later changes to the parsed map do not reach the cache; a null
            // map is stored and cached as an empty map.
            final HashMap v3ExpMap = v3ExpConfigs == null ? new HashMap<>() : new HashMap<>(v3ExpConfigs);
            WebUtilsKt.putStringMap("v3_exp", v3ExpMap);
            settingsManager.experimentConfig = v3ExpMap;
        }
        final Map<String, String> expConfigs = abConfigInfo.getV3ExpConfigs();
        if (expConfigs != null && !expConfigs.isEmpty()) {
            final Map<String, Object> propertyLists = new HashMap<>();
            for (Map.Entry<String, String> entry : expConfigs.entrySet()) {
                // Each experiment key is reported with an "exp_" prefix, e.g. entry "feed" to "b"
                // becomes property "exp_feed" = "b".
                propertyLists.put("exp_" + entry.getKey(), entry.getValue());
            }
            ParticleAppUtils.reportProperties(propertyLists);
        }

        final Map v3Configs = abConfigInfo.getV3Configs();
        synchronized ("v3_config") {
            final HashMap v3ConfigMap = v3Configs == null ? new HashMap<>() : new HashMap<>(v3Configs);
            WebUtilsKt.putStringMap("v3_config", v3ConfigMap);
            settingsManager.v3Config = v3ConfigMap;
            // The full-article config and the experiment pairs list are refreshed inside the lock,
            // after the new map is installed; the pairs are rebuilt from v3 exp on their next read.
            settingsManager.saveFullArticleConfig(v3ConfigMap);
            settingsManager.experimentPairs.clear();
        }

        final List<String> buckets = abConfigInfo.getBuckets();
        // A null bucket list leaves the stored bucket set untouched.
        if (buckets != null) {
            final ConcurrentSkipListSet<String> currentBuckets = settingsManager.buckets;
            if (currentBuckets != null) {
                // The existing set is cleared and refilled in place rather than replaced, so code
                // holding this same set instance sees the new contents.
                currentBuckets.clear();
            }
            // A new set is created only when none existed before.
            if (settingsManager.buckets == null) {
                (settingsManager.buckets = new ConcurrentSkipListSet<>()).addAll(buckets);
            } else {
                for (String bucket : buckets) {
                    settingsManager.buckets.add(bucket);
                }
            }
            WebUtilsKt.putStringSet2("buckets", settingsManager.buckets);
            // The BucketStore caches are dropped under its class lock after the new set is saved,
            // so nothing cached from the old buckets is reused.
            synchronized (BucketStore.class) {
                BucketStore.cachedResult = null;
                BucketStore.cache.clear();
            }

            final Map<String, Object> propertyLists = new HashMap<>();
            final JSONArray abArray = new JSONArray();
            for (String ab : buckets) {
                abArray.put(ab);
                if (ab != null) {
                    // The split limit of 2 keeps later dashes in the value, e.g. "feed-v2-a"
                    // becomes property "bucket-feed" = "v2-a"; a name without "-" yields one part
                    // and appears only in the "buckets" array.
                    final String[] abString = ab.split("-", 2);
                    if (abString.length == 2) {
                        propertyLists.put("bucket-" + abString[0], abString[1]);
                    }
                }
            }

            propertyLists.put("buckets", abArray);
            ParticleAppUtils.reportProperties(propertyLists);
        }

        final List<String> userFeatures = abConfigInfo.getUserFeatures();
        if (userFeatures != null) {
            synchronized ("features") {
                // The stored features are replaced as a whole set; a null list leaves them
                // unchanged.
                final HashSet<String> features = new HashSet<>(userFeatures);
                WebUtilsKt.putStringSet2("features", features);
                settingsManager.sensitives = features;
            }
        }

        final Map<String, String> featureConfigs = abConfigInfo.getFeatureConfigs();
        if (featureConfigs != null) {
            settingsManager.saveFeatureConfigs(featureConfigs);
        }
    }
}
