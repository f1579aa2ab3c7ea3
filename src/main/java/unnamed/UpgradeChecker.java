package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Knows whether a newer app version is offered. UpgradeNoticeConfig stores the server's answer
 * under "remote_version"; the time of the last check is kept under "remote_version_last".
 */
public class UpgradeChecker {
    public static class UpgradeInfo {
        public boolean hasUpdate;
        public String updateUrl;
    }

    private static UpgradeChecker instance;

    public long lastCheckTime = WebUtilsKt.getLong("remote_version_last");
    public UpgradeInfo info = readInfo();

    public static synchronized UpgradeChecker getInstance() {
        if (instance == null) {
            instance = new UpgradeChecker();
        }
        return instance;
    }

    /**
     * Asks the server for a newer version. A forced check asks as if no check had been made yet.
     */
    public void check(boolean force) {
        UpgradeNoticeConfig request = new UpgradeNoticeConfig(null);
        if (force) {
            request.request.put("last_update_ts", 0L);
        }
        request.dispatch();
    }

    public void setHasUpdate(boolean hasUpdate) {
        info = readInfo();
        if (info != null) {
            info.hasUpdate = hasUpdate;
        }
    }

    /** The stored answer, or null when there is none. */
    public static UpgradeInfo readInfo() {
        String stored = WebUtilsKt.getString("remote_version");
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            UpgradeInfo info = new UpgradeInfo();
            // An answer is only stored when it offers an update, and is cleared once shown.
            info.hasUpdate = true;
            info.updateUrl = json.optString("url", null);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
