/*
 * Throttles recurring tasks by keeping one last-run time in milliseconds per task key in the hipu
 * preference store; each task is picked by the ordinal that FrequencyUtils.ordinal returns.
 * shouldFetch pairs each ordinal with a key and an interval and asks checkInterval whether more
 * than that interval has passed. expire stamps the current time, restarting the interval, and
 * clearTimestamp writes 1 so the next check passes. The three switches share one ordinal-to-key
 * table, so a task added to one must be added to the others with the same key.
 */
package unnamed;

public class FetchThrottle {
    /**
     * Returns true when the task for ordinal i is due. z is the answer for a task never stamped
     * before, and the default answer true covers ordinals with no case here, such as 6 and 20.
     */
    public static boolean shouldFetch(int i, boolean z) {
        switch (FrequencyUtils.ordinal(i)) {
            // Fetch unless a profile with a user id of 0 or more and a cookie of at least 3
            // characters both exist; only then does the 30-day (2,592,000,000 ms) login check
            // apply, answering false on first use.
            case 0: {
                boolean result = true;
                UserProfile configStore = AppSettingsManager.getInstance().getConfigStore();
                if (configStore != null && configStore.userId >= 0) {
                    String cookie = AppSettingsManager.getInstance().cookie;
                    if (cookie != null && cookie.length() >= 3) {
                        result = checkInterval("last_login", 2592000000L, false);
                    }
                }
                return result;
            }
            // Each remaining case pairs a key with an interval in ms: 14,400,000 is 4 hours,
            // 172,800,000 is 48 hours, 900,000 is 15 minutes and 60,000 is 1 minute.
            case 1:
                return checkInterval("last_user_channel_list", 14400000L, z);
            case 2:
                return checkInterval("last_check_update", 172800000L, z);
            case 3:
                return checkInterval("caculate_cache_size", 900000L, z);
            // A cache_popular_news stamp younger than 48 hours blocks this fetch once and is reset
            // to 0, so the next call falls back to the plain 30-minute (1,800,000 ms) check.
            // checkInterval is evaluated before notCached, so on first use it stamps
            // last_popular_news even when the result is false.
            case 4: {
                long longPref = AccountPrefs.get("hipu").prefs.getLong("cache_popular_news", 0L);
                boolean notCached;
                if (longPref > 0L && System.currentTimeMillis() - longPref < 172800000L) {
                    StringUtils.putLongPref(AccountPrefs.get("hipu").prefs, "cache_popular_news", 0L);
                    notCached = false;
                } else {
                    notCached = true;
                }
                return checkInterval("last_popular_news", 1800000L, false) && notCached;
            }
            case 5:
                return checkInterval("last_favorite_list", 7200000L, z);
            case 7:
                return checkInterval("last_hot_news", 7200000L, z);
            case 8:
                return checkInterval("last_popular_channels", 3600000L, z);
            case 9:
                return checkInterval("clear_image_cache", 3600000L, z);
            case 10:
                return checkInterval("html_template_update", 172800000L, z);
            case 11:
                return checkInterval("splash_screen_update", 600000L, z);
            case 12:
                return checkInterval("report_location", 604800000L, z);
            case 13:
                return checkInterval("bind_push_token", 360000L, z);
            case 14:
                return checkInterval("execute_pending_op", 60000L, z);
            case 15:
                return checkInterval("app_install_check", 7200000L, z);
            case 16:
                return checkInterval("chn_list_update", 36000000L, z);
            case 17:
                return checkInterval("fetch_message_list", 1200000L, z);
            case 18:
                return checkInterval("bind_umeng_push_token", 360000L, z);
            case 19:
                return checkInterval("explore_data", 900000L, z);
            case 21:
                return checkInterval("recv_push", 14400000L, z);
            case 22:
                return checkInterval("abtest", 86400000L, z);
            case 23:
                return checkInterval("last_lock_screen_news", 600000L, z);
            default:
                return true;
        }
    }

    /**
     * Makes a task due on its next check by writing 1 to its key through expireKey. Unlike
     * shouldFetch, it also handles ordinal 6, the cache_popular_news stamp.
     */
    public static void clearTimestamp(int i) {
        switch (FrequencyUtils.ordinal(i)) {
            case 0:
                expireKey("last_login");
                return;
            case 1:
                expireKey("last_user_channel_list");
                return;
            case 2:
                expireKey("last_check_update");
                return;
            case 3:
                expireKey("caculate_cache_size");
                return;
            case 4:
                expireKey("last_popular_news");
                return;
            case 5:
                expireKey("last_favorite_list");
                return;
            case 6:
                expireKey("cache_popular_news");
                return;
            case 7:
                expireKey("last_hot_news");
                return;
            case 8:
                expireKey("last_popular_channels");
                return;
            case 9:
                expireKey("clear_image_cache");
                return;
            case 10:
                expireKey("html_template_update");
                return;
            case 11:
                expireKey("splash_screen_update");
                return;
            case 12:
                expireKey("report_location");
                return;
            case 13:
                expireKey("bind_push_token");
                return;
            case 14:
                expireKey("execute_pending_op");
                return;
            case 15:
                expireKey("app_install_check");
                return;
            case 16:
                expireKey("chn_list_update");
                return;
            case 17:
                expireKey("fetch_message_list");
                return;
            case 18:
                expireKey("bind_umeng_push_token");
                return;
            case 19:
                expireKey("explore_data");
                return;
            case 21:
                expireKey("recv_push");
                return;
            case 22:
                expireKey("abtest");
                return;
            case 23:
                expireKey("last_lock_screen_news");
                return;
            default:
                return;
        }
    }

    /**
     * A stored 1 is not the 0 that means never stamped, so checkInterval measures from 1 ms after
     * the epoch, and the elapsed time exceeds every interval used here.
     */
    public static void expireKey(String str) {
        StringUtils.putLongPref(AccountPrefs.get("hipu").prefs, str, 1L);
    }

    /**
     * Restarts a task's interval by stamping the current time. Stamping cache_popular_news
     * (ordinal 6) makes the ordinal-4 check in shouldFetch return false once within the next 48
     * hours.
     */
    public static void expire(int i) {
        switch (FrequencyUtils.ordinal(i)) {
            case 0:
                recordTimestamp("last_login");
                return;
            case 1:
                recordTimestamp("last_user_channel_list");
                return;
            case 2:
                recordTimestamp("last_check_update");
                return;
            case 3:
                recordTimestamp("caculate_cache_size");
                return;
            case 4:
                recordTimestamp("last_popular_news");
                return;
            case 5:
                recordTimestamp("last_favorite_list");
                return;
            case 6:
                recordTimestamp("cache_popular_news");
                return;
            case 7:
                recordTimestamp("last_hot_news");
                return;
            case 8:
                recordTimestamp("last_popular_channels");
                return;
            case 9:
                recordTimestamp("clear_image_cache");
                return;
            case 10:
                recordTimestamp("html_template_update");
                return;
            case 11:
                recordTimestamp("splash_screen_update");
                return;
            case 12:
                recordTimestamp("report_location");
                return;
            case 13:
                recordTimestamp("bind_push_token");
                return;
            case 14:
                recordTimestamp("execute_pending_op");
                return;
            case 15:
                recordTimestamp("app_install_check");
                return;
            case 16:
                recordTimestamp("chn_list_update");
                return;
            case 17:
                recordTimestamp("fetch_message_list");
                return;
            case 18:
                recordTimestamp("bind_umeng_push_token");
                return;
            case 19:
                recordTimestamp("explore_data");
                return;
            case 21:
                recordTimestamp("recv_push");
                return;
            case 22:
                recordTimestamp("abtest");
                return;
            case 23:
                recordTimestamp("last_lock_screen_news");
                return;
            default:
                return;
        }
    }

    /**
     * Example: stored 1,000,000, now 9,000,000 and j 7,200,000 give a gap of 8,000,000, which
     * exceeds j, so the task is due. At now 8,200,000 the gap equals j and the task is not due,
     * because the test is strictly greater.
     */
    public static boolean checkInterval(String str, long j, boolean z) {
        long longPref = AccountPrefs.get("hipu").prefs.getLong(str, 0L);
        // 0 means the key was never written: stamp now so the interval starts counting, and let
        // the caller's z decide this first call.
        if (longPref == 0L) {
            recordTimestamp(str);
            return z;
        }
        // Math.abs makes a stamp later than the current time, as after a clock change, count as
        // elapsed once it is more than j away.
        return Math.abs(System.currentTimeMillis() - longPref) > j;
    }

    public static void recordTimestamp(String str) {
        AccountPrefs accountPrefs = AccountPrefs.get("hipu");
        long currentTimeMillis = System.currentTimeMillis();
        StringUtils.putLongPref(accountPrefs.prefs, str, currentTimeMillis);
    }
}
