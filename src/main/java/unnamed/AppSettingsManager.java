/*
 * Holds app-wide state in one lazily created instance: session and push fields, the user's
 * location list, read-doc and flag maps, and config maps read from stored key-value preferences on
 * first use. Disk reads and writes for messages, push data, news and locations are handed to tasks
 * on AppExecutors2.singleThreadExecutor, so the calling methods return without waiting.
 * updateLocations chooses the current location from a list by its source, records the picked and
 * gps entries, then reports them and notifies the registered EventListeners. The config getters
 * load each map once and keep it, while the save methods replace the in-memory copy and persist
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.Location;
import com.renteto.data.Message;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.data.ReadDocItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class AppSettingsManager {
    /**
     * Keyed by doc id; hasReadDoc looks only at whether the key is present, not at the stored
     * item.
     */
    public HashMap<String, ReadDocItem> readDocs;
    /**
     * For pushFlags and settingFlags, a missing key makes both the ...True and the ...False checks
     * return false.
     */
    public HashMap<String, Boolean> pushFlags;
    public HashMap<String, Boolean> settingFlags;
    public HashMap<String, Integer> countCache;
    public HashMap<String, Integer> timeCache;
    public ArrayList<String> experimentPairs;
    public LinkedList<Message> messageList = null;
    public static Context appContext;
    public static volatile AppSettingsManager INSTANCE;
    public long lastSyncTime = 0;
    public String lastPushNewsId = null;
    public FeedDataSource feedSource = null;
    public LinkedList<News> newsList = null;
    /**
     * 200 is only the starting capacity, not a limit on the size.
     */
    public ArrayList<Integer> unreadIds = new ArrayList<>(200);
    public int counter = 0;
    public boolean isLoaded = false;
    public boolean saving = false;
    /**
     * Static, so every instance and caller shares this one map.
     */
    public static Map<String, News> newsCache = new HashMap<>();
    public Location userLocation;
    public Location currentLocation;
    public Location pickedLocation;
    /**
     * The location with source "gps" in the last updateLocations list, or null.
     */
    public Location gpsLocation;
    /**
     * Number of entries in the last updateLocations list whose source is userPick or
     * userMultiPick; it is reset to 0 on each call.
     */
    public int pickedLocationCount;
    /**
     * updateLocations only ever sets this to true.
     */
    public boolean locationChanged;
    public List<Location> locationList = new ArrayList<>();
    public boolean pendingSync = false;
    public String pendingKey;
    /** The doc of the article page the user last left. */
    public String pendingDocId;
    /** Where the article opened from a push came from, and the push's context and cut-off source. */
    public String actionFrom;
    public String actionContext;
    public String downgradeCut;
    /**
     * Filled on first use by getBuckets from the stored "buckets" set.
     */
    public ConcurrentSkipListSet<String> buckets;
    /**
     * Stays null until loadPushDataList or the first news push fills it; addPushData keeps it at
     * 30 entries or fewer.
     */
    public LinkedList<PushData> pushDataList = null;
    public long lastPushTime = 0;
    /**
     * eventFlags and eventStates hold only TRUE values, because disabling a key removes it, and
     * isFlagTrue treats an absent key as false.
     */
    public final Map<String, Boolean> eventFlags = new HashMap<>();
    public final Map<String, Boolean> eventStates = new HashMap<>();
    /** Votes cast on comments since the app started: TRUE for a like, FALSE for a dislike. */
    public final Map<String, Boolean> commentVotes = new HashMap<>();
    public String pendingTag = "";
    /**
     * How the current session was opened, and when that was recorded.
     */
    public String sessionSource;
    public long sessionSourceTime;
    public String pendingLabel = "";
    public String pendingText = "";
    public String pendingNote = "";
    public String pendingValue = "";
    public String lastRequestId = null;
    public long lastSeenTime = -1;
    /**
     * Monitor held for the whole of updateLocations, so two location updates cannot interleave.
     */
    public final Object lock = new Object();
    /**
     * notifyListeners calls these in list order on the caller's thread.
     */
    public final List<EventListener> listeners = new ArrayList<>();
    public Map<String, String> v3Config;
    public Map<String, String> experimentConfig;
    public Map<String, String> fullArticleConfig;

    /**
     * Loaded when the instance is built; getConfigStore replaces a null value with an empty
     * UserProfile.
     */
    public UserProfile configStore = UserProfile.load();
    public Map<String, String> featureConfigs;
    public Set<String> blockEvents;
    public ConcurrentSkipListSet<String> blockEventSet;

    /**
     * Mirrors the "cookie" entry of the "cookie" preferences file; the constructor reads it and
     * setCookie writes it.
     */
    public String cookie = null;
    public Set<String> sensitives;
    public Long weatherUpdateTime;

    /**
     * The cookie is read on the calling thread. CachedLocationLoader runs on the executor, so this returns
     * before it finishes and the fields it fills may still be empty.
     */
    public AppSettingsManager() {
        // Mode 0 is Context.MODE_PRIVATE; the cookie is null when nothing has been stored yet.
        cookie = ParticleApplication.instance.getSharedPreferences("cookie", 0).getString("cookie", null);
        readDocs = new HashMap<>();
        pushFlags = new HashMap<>();
        settingFlags = new HashMap<>();
        countCache = new HashMap<>();
        timeCache = new HashMap<>();
        experimentPairs = new ArrayList<>();
        // The loader is given this object before the constructor has finished, and it runs later
        // on the executor.
        AppExecutors2.singleThreadExecutor.execute(new CachedLocationLoader(this));
        WebUtilsKt.getString("latest_weather_condition");
        weatherUpdateTime = WebUtilsKt.getLong("last_weather_update_time");
    }

    /**
     * Double-checked locking: the volatile INSTANCE ensures other threads see a fully constructed
     * object, and the second null check stops two threads from each building one.
     */
    public static AppSettingsManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AppSettingsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppSettingsManager();
                }
            }
        }
        return INSTANCE;
    }

    public interface EventListener {
        void onEvent(String str);
    }

    /**
     * Returns true only for a non-empty key whose stored value is TRUE; a null or empty key, or an
     * absent key, gives false.
     */
    public final boolean isFlagTrue(String key, Map<String, Boolean> map) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            Boolean flag = map.get(key);
            return flag != null ? flag.booleanValue() : false;
        }
    }

    public void syncUserData() {
        AppExecutors2.singleThreadExecutor.execute(new SaveMessageListTask(this));
    }

    /**
     * Does nothing while pushDataList is null, so nothing is written before the list has been
     * loaded or created.
     */
    public void syncPushData() {
        if (pushDataList != null) {
            AppExecutors2.singleThreadExecutor.execute(new PushSyncTask(this));
        }
    }

    /**
     * Writes only when the value changes, and it refreshes last_login at the same time; e.g.
     * stored "a", then setCookie("a") does nothing, while setCookie("b") stores "b" and the
     * current time. apply() writes asynchronously.
     */
    public void setCookie(String cookie) {
        if (this.cookie == null || !this.cookie.equals(cookie)) {
            this.cookie = cookie;
            SharedPreferences.Editor editor = ParticleApplication.instance.getSharedPreferences("cookie", 0).edit();
            editor.putString("cookie", this.cookie);
            editor.putLong("last_login", (new Date()).getTime());
            editor.apply();
        }

    }

    /**
     * A null argument installs an empty UserProfile and leaves BucketStore untouched; a real
     * profile also clears BucketStore's cached result, key and map under the BucketStore.class
     * lock.
     */
    public void setConfigStore(UserProfile configStore) {
        if (configStore == null) {
            this.configStore = new UserProfile();
        } else {
            this.configStore = configStore;
            synchronized (BucketStore.class) {
                BucketStore.cachedResult = null;
                BucketStore.cachedKey = null;
                BucketStore.cache.clear();
            }
        }

    }

    /**
     * The null check happens outside the lock, so the lock only guards the assignment itself.
     */
    public UserProfile getConfigStore() {
        if (this.configStore == null) {
            synchronized (this) {
                this.configStore = new UserProfile();
            }
        }
        return this.configStore;
    }

    /**
     * Locking on a string literal shares the monitor with any other code that locks on the same
     * interned "feature_configs". The copy is stored and persisted, so later changes to the
     * caller's map do not reach either of them.
     */
    public void saveFeatureConfigs(Map<String, String> map) {
        synchronized ("feature_configs") {
            HashMap<String, String> copy = new HashMap<>(map);
            WebUtilsKt.putStringMap("feature_configs", copy);
            this.featureConfigs = copy;
        }
    }

    /**
     * Stores the list as given without copying it, and a persist write gets that same list object.
     * Every location must have a non-null source. Within the loop, a later entry with the same
     * source overrides an earlier one, and ip and userMultiPick entries never become the fallback.
     */
    public void updateLocations(List<Location> locations, boolean replace, boolean persist) {
        synchronized (lock) {
            ++LocationState.updateCount;
            this.locationList = locations;
            this.pickedLocationCount = 0;
            if (persist) {
                AppExecutors2.singleThreadExecutor.execute(new LocationFileWriter(locations));
            }

            Location primaryLocation = null;
            Location gpsLocation = null;
            Location deferredLinkLocation = null;
            Location otherLocation = null;
            for (Location location : locations) {
                if (location.source.equals("userPick")) {
                    primaryLocation = location;
                } else if (location.source.equals("gps")) {
                    gpsLocation = location;
                } else if (location.source.equals("deferredLink")) {
                    deferredLinkLocation = location;
                } else if (!location.source.equals("userMultiPick") && !location.source.equals("ip")) {
                    otherLocation = location;
                }

                if ("userPick".equals(location.source) || "userMultiPick".equals(location.source)) {
                    ++this.pickedLocationCount;
                }
            }

            // The stored picked flag is set to 1 whenever a pick exists, but it is reset to 0 only
            // when replace is true; otherwise the old value stays.
            if (this.pickedLocationCount > 0) {
                WebUtilsKt.putInt2("profile1_picked_Location", 1);
            } else if (replace) {
                WebUtilsKt.putInt2("profile1_picked_Location", 0);
            }

            // Preference order: user pick, gps, deferred link, then any other source
            Location selectedLocation;
            // E.g. [ip A, gps B, userMultiPick C]: there is no userPick, so B is chosen, and
            // pickedLocationCount is 1, so the flag becomes 1.
            if (primaryLocation != null) {
                selectedLocation = primaryLocation;
            } else if (gpsLocation != null) {
                selectedLocation = gpsLocation;
            } else if (deferredLinkLocation != null) {
                selectedLocation = deferredLinkLocation;
            } else {
                selectedLocation = otherLocation;
            }

            if (persist && selectedLocation != null) {
                selectedLocation.equals(this.currentLocation);
            }

            this.currentLocation = selectedLocation;
            if (selectedLocation != null) {
                ParticleAppUtils.reportProperty("communityType", selectedLocation.communityType);
            }

            if (primaryLocation != null) {
                Location previousPicked = this.pickedLocation;
                // E.g. previous pick 10001 and new pick 10002 gives true; a first pick with no
                // previous one counts only when replace is true. The new pick's postalCode must
                // not be null.
                if (previousPicked == null && replace || previousPicked != null && !primaryLocation.postalCode.equals(previousPicked.postalCode)) {
                    this.locationChanged = true;
                }
            }

            // Overwritten even with null, so a list with no userPick entry clears the picked
            // location.
            this.pickedLocation = primaryLocation;
            this.gpsLocation = gpsLocation;
            // Must run after the assignments above, since it reads currentLocation, pickedLocation
            // and pickedLocationCount.
            this.reportLocation();
            // Listeners run while lock is still held.
            if (!replace) {
                this.notifyListeners("INIT_location");
            }
        }
    }

    /**
     * An empty or null key is ignored; false removes the key rather than storing FALSE.
     */
    public void setEventFlag(String key, boolean enabled) {
        Map<String, Boolean> map = eventFlags;
        if (!TextUtils.isEmpty(key)) {
            if (enabled) {
                map.put(key, Boolean.TRUE);
            } else {
                map.remove(key);
            }
        }
    }

    /**
     * A comment with no recorded vote is neither liked nor disliked.
     */
    public boolean isCommentLiked(String commentId) {
        return Boolean.TRUE.equals(commentVotes.get(commentId));
    }

    public boolean isCommentDisliked(String commentId) {
        return Boolean.FALSE.equals(commentVotes.get(commentId));
    }

    /**
     * Behaves like setEventFlag but works on eventStates.
     */
    public void setEventState(String key, boolean enabled) {
        Map<String, Boolean> map = eventStates;
        if (!TextUtils.isEmpty(key)) {
            if (enabled) {
                map.put(key, Boolean.TRUE);
            } else {
                map.remove(key);
            }
        }
    }

    public final void reportLocation() {
        // The string "null" is reported as the source when there is no current location.
        String source = this.currentLocation == null ? "null" : this.currentLocation.source;
        String primaryName = "none";
        String currentName = this.currentLocation == null ? "none" : this.currentLocation.name;
        ParticleAppUtils.reportProperty("locationSource", source);
        if (this.pickedLocation != null) {
            primaryName = this.pickedLocation.name;
        }

        int count = this.pickedLocationCount;
        // Since the default is "none", properties are skipped only when the picked location has a
        // null or empty name.
        if (primaryName != null && primaryName.length() > 0) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("primary_location", primaryName);
            properties.put("current location", currentName);
            properties.put("location_list_size", count);
            ParticleAppUtils.reportProperties(properties);
        }
    }

    /**
     * The list is not copied, so a listener that adds or removes listeners during the loop makes
     * ArrayList's iterator throw ConcurrentModificationException.
     */
    public void notifyListeners(String event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public void resetNewsList() {
        this.newsList = new LinkedList<>();
        // isLoaded must be set before scheduleSave, which does nothing while it is false.
        this.isLoaded = true;
        this.scheduleSave();
    }

    /**
     * Order of steps: optionally drop the cached lists, save the config store, queue the news
     * save, then store lastPushNewsId under "last_push_news".
     */
    public void refresh(boolean resetLists) {
        if (resetLists) {
            this.newsList = null;
            this.messageList = null;
        }

        this.getConfigStore().save();
        this.scheduleSave();
        WebUtilsKt.putString("last_push_news", this.lastPushNewsId);
    }

    @Deprecated
    public void scheduleSave() {
        // Nothing is queued until isLoaded becomes true, e.g. through resetNewsList.
        if (!this.isLoaded) {
            return;
        }

        AppExecutors2.singleThreadExecutor.execute(new BestNewsSaveTask(this));
    }

    public LinkedList<News> getNewsList() {
        // Returns a copy, so the caller can iterate or change it without touching the held list;
        // returns null when no list is set.
        return this.newsList == null ? null : new LinkedList<>(this.newsList);
    }

    /**
     * Reads the serialized object at "<base dir>/pushDataList". If it is not a LinkedList, the
     * cast throws and null is returned with the field unchanged; on success the field is replaced.
     */
    public LinkedList<PushData> loadPushDataList() {
        Object stored = ParticleAppUtils.readSerializedObject(AppDirs.getBaseDir() + "/pushDataList");
        if (stored != null) {
            try {
                this.pushDataList = (LinkedList) stored;
                return this.pushDataList;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Only "comment" (notify only) and "news" push types are handled; any other rtype, including
     * null, does nothing.
     */
    public void addPushData(PushData data) {
        if ("comment".equals(data.rtype)) {
            notifyListeners("message_push");
        }

        if ("news".equals(data.rtype)) {
            if (pushDataList == null) {
                pushDataList = loadPushDataList();
            }

            if (pushDataList == null) {
                pushDataList = new LinkedList<>();
            }

            pushDataList.addFirst(data);
            // The stored unread count is capped at 30; e.g. 30 stored gives 31, which is saved as
            // 30.
            int newCount = getUnreadPushCount() + 1;
            if (newCount > 30) {
                WebUtilsKt.putInt2("new_push_unread_count", 30);
            } else {
                WebUtilsKt.putInt2("new_push_unread_count", newCount);
            }

            // New items go to the front, so trimming from the tail drops the oldest until 30
            // remain.
            for (int size = pushDataList.size(); size > 30; --size) {
                pushDataList.removeLast();
            }

            notifyListeners("push_data");
        }
    }

    public void setPushFlag(String key, boolean value) {
        pushFlags.put(key, value);
    }

    /**
     * Copies the stored set into a new HashSet on first use, so later edits change only the
     * in-memory set; this method is not synchronized.
     */
    public Set<String> getBlockEvents() {
        if (blockEvents == null) {
            Set<String> stored = WebUtilsKt.getStringSet("block_events");
            blockEvents = new HashSet<>(stored == null ? new HashSet<String>() : stored);
        }
        return blockEvents;
    }

    /**
     * The first match is kept unless a later match has source userPick or userMultiPick, which
     * replaces it; e.g. [ip 10001, userPick 10001] returns the userPick entry. A null or empty
     * code, or an empty list, gives null.
     */
    public Location getLocationByPostalCode(String postalCode) {
        List<Location> locations = this.locationList;
        Location found = null;
        if (locations != null && !locations.isEmpty() && !TextUtils.isEmpty(postalCode)) {
            for (Location location : this.locationList) {
                if (postalCode.equals(location.postalCode) && (found == null || "userPick".equals(location.source)
                        || "userMultiPick".equals(location.source))) {
                    found = location;
                }
            }
        }
        return found;
    }

    public int getUnreadMsgCount() {
        return WebUtilsKt.getInt("new_msg_unread_count");
    }

    public int getUnreadPushCount() {
        return WebUtilsKt.getInt("new_push_unread_count");
    }

    /**
     * Copied into a ConcurrentSkipListSet, which keeps the entries sorted and can be read and
     * changed from several threads.
     */
    public Set<String> getBuckets() {
        if (buckets == null) {
            Set<String> stored = WebUtilsKt.getStringSet("buckets");
            buckets = new ConcurrentSkipListSet<>(stored == null ? new HashSet<String>() : stored);
        }

        return buckets;
    }

    public Map<String, String> getFullArticleConfig() {
        if (fullArticleConfig == null) {
            // Uses the same "v3_config" literal monitor as getV3Config, so the two loads never run
            // at the same time.
            synchronized ("v3_config") {
                if (fullArticleConfig == null) {
                    Map<String, String> stored = WebUtilsKt.getStringMap("v3_full_article_config");
                    fullArticleConfig = stored == null ? new HashMap<>() : stored;
                }
            }
        }

        return fullArticleConfig;
    }

    /**
     * Keeps only keys that start with "full_article"; e.g. {full_article_x=1, other=2} stores just
     * full_article_x. The map is replaced without taking the lock, and config must not be null.
     */
    public void saveFullArticleConfig(Map<String, String> config) {
        fullArticleConfig = new HashMap<>();
        if (!config.isEmpty()) {
            for (Map.Entry<String, String> entry : config.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                if (!TextUtils.isEmpty(k) && k.startsWith("full_article")) {
                    fullArticleConfig.put(k, v);
                }
            }
        }

        WebUtilsKt.putStringMap("v3_full_article_config", fullArticleConfig);
    }

    public Map<String, String> getV3Config() {
        if (v3Config == null) {
            synchronized ("v3_config") {
                if (v3Config == null) {
                    Map<String, String> stored = WebUtilsKt.getStringMap("v3_config");
                    v3Config = stored == null ? new HashMap<>() : stored;
                }
            }
        }

        return v3Config;
    }

    public Map<String, String> getV3Exp() {
        if (this.experimentConfig == null) {
            // Uses its own "v3_exp" monitor, separate from the v3_config loads.
            synchronized ("v3_exp") {
                if (this.experimentConfig == null) {
                    Map<String, String> stored = WebUtilsKt.getStringMap("v3_exp");
                    this.experimentConfig = stored == null ? new HashMap<>() : stored;
                }
            }
        }

        return this.experimentConfig;
    }

    /**
     * Builds "key-value" strings once, e.g. {a=1} gives "a-1"; if the experiment map is empty, it
     * tries again on each call. The held list itself is returned, not a copy.
     */
    public synchronized ArrayList<String> getExperimentPairs() {
        if (experimentPairs.isEmpty()) {
            for (Map.Entry<String, String> entry : getV3Exp().entrySet()) {
                experimentPairs.add(entry.getKey() + "-" + entry.getValue());
            }
        }
        return experimentPairs;
    }

    public boolean isSettingFlagFalse(String key) {
        // Both ...Flag... checks treat an absent key as false, so a missing setting is neither
        // true nor false.
        return settingFlags.containsKey(key) && !settingFlags.get(key).booleanValue();
    }

    public boolean isSettingFlagTrue(String key) {
        return settingFlags.containsKey(key) && settingFlags.get(key).booleanValue();
    }

    public boolean hasReadDoc(String docId) {
        return readDocs.containsKey(docId);
    }

    public boolean isPushFlagFalse(String key) {
        return pushFlags.containsKey(key) && !pushFlags.get(key).booleanValue();
    }

    public boolean isPushFlagTrue(String key) {
        return pushFlags.containsKey(key) && pushFlags.get(key).booleanValue();
    }

    /**
     * Null entries and entries with a null postalCode are skipped; a null argument never matches.
     */
    public boolean hasLocation(String postalCode) {
        List<Location> locations = this.locationList;
        if (locations != null && locations.size() > 0) {
            for (Location location : this.locationList) {
                if (location != null) {
                    String code = location.postalCode;
                    if (code != null && code.equals(postalCode)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
