/*
 * Asks the upgrade-notice config endpoint about a newer version, sending the last update time, the
 * device brand and the distribution channel. On success with a result object, it stores that
 * object's JSON text and flags an update.
 */
package unnamed;

import android.os.Build;

import org.json.JSONObject;

public class UpgradeNoticeConfig extends ApiRequest {
   public UpgradeNoticeConfig(final RequestContext context) {
      super(null);
      this.request = new RequestParams("config/upgrade-notice");
      this.apiName = "config/upgrade-notice";
      long lastUpdate = WebUtilsKt.getLong("remote_version_last");
      // Integer division by 1000 drops the last three digits, so 1700000000123 becomes 1700000000.
      this.request.put("last_update_ts", lastUpdate / 1000L);
      this.request.params.put("brand", Build.BRAND);
      this.request.params.put("distribution_channel", BucketStore.getDistributionChannel());
   }

   @Override
   public void handleResponse(JSONObject json) {
      // optInt gives 0 for a missing code, so a body without one counts as success.
      if (json != null && json.optInt("code") == 0) {
         JSONObject result = json.optJSONObject("result");
         UpgradeChecker manager = UpgradeChecker.getInstance();
         String version = result != null ? result.toString() : null;
         if (version != null) {
            WebUtilsKt.putString("remote_version", version);
            manager.setHasUpdate(true);
         }
      }
   }
}
