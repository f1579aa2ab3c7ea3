/*
 * Tracks every non-ignored activity through Android lifecycle callbacks, keeping a weak
 * ActivityRef with a state code for each one and a count of started activities. When that count
 * rises from 0, a session begins: the launch source is set to organic, deeplink or push, the
 * first-open source is recorded once, a new-session event is logged and session listeners get
 * true. When the count falls back to 0, the usage duration is logged and listeners get false.
 * Visibility is recomputed after create and destroy, foreground after start and stop, and their
 * listeners fire only when a flag changes; lifecycleCallbacks must be registered with the
 * Application for any of this to run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renteto.data.PushData;
import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.guide.RootActivity;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AppForegroundTracker {

    /**
     * Entries are appended on create and removed only once their activity has been garbage
     * collected, so a destroyed activity stays listed with state -1 until then.
     */
    public final List<ActivityRef> activityRecords = new ArrayList<>();
    /**
     * Copy-on-write lists let a listener add or remove listeners during notification, since each
     * loop iterates over a snapshot.
     */
    public final List<ForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();
    public final List<VisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();
    public final List<SessionListener> sessionListeners = new CopyOnWriteArrayList<>();
    /**
     * An activity that is an instance of any of these classes, subclasses included, is skipped by
     * every callback.
     */
    public final List<Class<? extends Activity>> ignoredActivityClasses = new CopyOnWriteArrayList<>();

    /**
     * Set false as soon as a non-ignored activity is created or started, and back to true when the
     * started count returns to 0.
     */
    public volatile boolean firstRun = true;
    /**
     * Counts non-ignored activities between onActivityStarted and onActivityStopped; a value of 0
     * marks the gap between sessions.
     */
    public int startedCount = 0;

    /**
     * True while at least one live record is in state 2 or 3; only updateForeground changes it.
     */
    public boolean foreground;
    /**
     * True while at least one live record is in state 1, 2 or 3; only updateVisibility changes it.
     */
    public boolean visible;

    /**
     * Points at the activity last resumed, and is cleared when that same activity pauses.
     */
    public WeakReference<Activity> resumedActivity;
    /**
     * Cleared only when the activity it points at is also the one whose stop ends the session.
     */
    public WeakReference<Activity> pausedActivity;

    /**
     * Starts true before any activity has resumed, then follows the type of each resumed activity.
     */
    public boolean inBaseActivity = true;

    /**
     * Holds "organic", "deeplink" or "push"; it is reset to "organic" when a session ends and read
     * when the next one is logged.
     */
    public String launchSource;
    /**
     * Filled only from a push launch intent, and cleared once the new-session event has used it.
     */
    public PushData pushData;
    /**
     * Epoch milliseconds at which the current session began; the usage duration logged on stop is
     * measured from it.
     */
    public long sessionStartTime = 0;
    /**
     * Moves only to a session start more than five minutes after its previous value; 0 means no
     * session yet.
     */
    public long lastSessionTime = 0;

    /**
     * Returns null both when nothing is resumed and when the resumed activity has been collected.
     */
    public Activity getCurrentActivity() {
        return resumedActivity == null ? null : resumedActivity.get();
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity newActivity, Bundle savedInstanceState) {
            if (isIgnored(AppForegroundTracker.this, newActivity)) return;

            // New records start in state 1, meaning created.
            ActivityRef newRecord = new ActivityRef(newActivity);
            System.currentTimeMillis();
            newRecord.state = 1;
            activityRecords.add(newRecord);

            // Drop records whose activity has already been collected
            for (int i = activityRecords.size() - 1; i >= 0; --i) {
                int cond = activityRecords.get(i).get() == null ? 1 : 0;
                if (cond != 0) {
                    activityRecords.remove(i);
                }
            }

            firstRun = false;
            // A create while nothing is started means a launch or a return from background, so the
            // source is read from this activity's intent: ACTION_VIEW gives deeplink, a non-empty
            // pushId extra together with a PushData push_data extra gives push, anything else
            // stays organic.
            if (startedCount == 0) {
                sessionStartTime = System.currentTimeMillis();
                launchSource = "organic";
                Intent intent = newActivity.getIntent();
                if (intent != null) {
                    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                        launchSource = "deeplink";
                    } else {
                        // Any throwable while reading the extras is swallowed, and the source then
                        // stays organic.
                        try {
                            if (!TextUtils.isEmpty(intent.getStringExtra("pushId"))) {
                                Serializable obj = intent.getSerializableExtra("push_data");
                                if (obj instanceof PushData) {
                                    pushData = (PushData) obj;
                                    launchSource = "push";
                                }
                            }
                        } catch (Throwable throwable) {
                        }
                    }
                }

                // Example: with lastSessionTime 1,000,000 and a start at 1,200,000 the gap is
                // 200,000 ms, which is not over 300,000, so lastSessionTime stays.
                if (lastSessionTime == 0
                        || sessionStartTime - lastSessionTime > 300000L) { // 5 min
                    lastSessionTime = sessionStartTime;
                }
            }
            // Creation alone makes an activity count as visible, so only visibility needs
            // recomputing here.
            updateVisibility(AppForegroundTracker.this);
        }

        @Override
        public void onActivityDestroyed(Activity oldActivity) {
            if (isIgnored(AppForegroundTracker.this, oldActivity)) return;

            // Destroyed records stay in the list with state -1, which leaves them out of
            // foreground, visibility and recreateActivitiesExcept.
            for (ActivityRef ref : activityRecords) {
                if (ref.get() == oldActivity) {
                    System.currentTimeMillis();
                    ref.state = -1;
                }
            }
            updateVisibility(AppForegroundTracker.this);
        }

        @Override
        public void onActivityStarted(Activity startedActivity) {
            if (isIgnored(AppForegroundTracker.this, startedActivity)) return;

            firstRun = false;
            // Only the first start of a session enters this block; later starts just raise the
            // count.
            if (startedCount == 0) {
                // Reclassifies an organic start that lands on RootActivity with an app link URI,
                // covering launches whose intent did not already mark them as a deeplink.
                if ("organic".equals(launchSource) && startedActivity instanceof RootActivity
                        && ((RootActivity) startedActivity).appLinkUri != null) {
                    launchSource = "deeplink";
                }

                String source = launchSource;

                // The stored flag is set at the end of this block, so the first-open source is
                // reported and uploaded only until that write succeeds.
                if (!WebUtilsKt.getBoolean("logFirstOpenSource")) {
                    ParticleAppUtils.reportProperty("FirstOpenSource", source);
                    // Install data is built on demand before the source is added to it under a
                    // lock on InstallProfileUploadRequest.class.
                    if (InstallProfileUploadRequest.installData == null) {
                        InstallProfileUploadRequest.buildInstallData();
                    }
                    WebUtilsKt.putString("first_open_source", source);
                    synchronized (InstallProfileUploadRequest.class) {
                        JsonUtils.putString(InstallProfileUploadRequest.installData, "first_open_source", source);
                    }

                    InstallProfileUploadRequest profileUpdate = new InstallProfileUploadRequest(null);
                    profileUpdate.dispatch();
                    WebUtilsKt.putBoolean2("logFirstOpenSource", true);
                }

                // Refreshes a start time left over from an earlier create: an activity created at
                // 0 and restarted at 600,000 ms is more than 10,000 ms apart, so the start becomes
                // 600,000, while a start 2 s after its create keeps the create time.
                long currentMillis = System.currentTimeMillis();
                if (currentMillis - sessionStartTime > 10000L) { // 10s
                    sessionStartTime = currentMillis;
                }

                if (lastSessionTime == 0
                        || sessionStartTime - lastSessionTime > 300000L) { // 5 min
                    lastSessionTime = sessionStartTime;
                }

                // The push fields go into the event only when the reason is push and a payload was
                // captured.
                String reason = launchSource;
                PushData pushData = AppForegroundTracker.this.pushData;
                JSONObject clientJs =
                        StringUtils.newJsonObject("reason", reason);
                if (pushData != null && "push".equals(reason)) {
                    JsonUtils.putString(clientJs, "docid", pushData.rid);
                    JsonUtils.putString(clientJs, "push_id", pushData.pushId);
                    JsonUtils.putString(clientJs, "pushSrc", pushData.source);
                    JsonUtils.putString(clientJs, "rtype", pushData.rtype);
                }

                ActionLogger.log(AnalyticsEvent.newSession, clientJs);
                AppSettingsManager settings = AppSettingsManager.getInstance();
                String openSource = launchSource;
                Objects.requireNonNull(settings);
                long openMillis = System.currentTimeMillis();
                // The stored session source is replaced only when it is unset or more than five
                // minutes old, so a quick return keeps the earlier source.
                if (settings.sessionSource == null
                        || openMillis - settings.sessionSourceTime > TimeUnit.MINUTES.toMillis(5L)) {
                    settings.sessionSource = openSource;
                    settings.sessionSourceTime = openMillis;
                }
                // The payload is used for one new-session event only.
                AppForegroundTracker.this.pushData = null;

                for (SessionListener listener : sessionListeners) {
                    listener.onSessionChanged(true);
                }
            }
            // The increment comes after the session block, so the block's 0 test sees the count
            // from before this start.
            startedCount++;

            // State 2 marks a started activity, which counts as foreground.
            for (ActivityRef ref : activityRecords) {
                if (ref.get() == startedActivity) {
                    ref.state = 2;
                }
            }
            updateForeground(AppForegroundTracker.this);
        }

        @Override
        public void onActivityResumed(Activity resumedActivity) {
            if (isIgnored(AppForegroundTracker.this, resumedActivity)) return;

            // In every case the flag ends up true exactly when the resumed activity is of the base
            // activity type.
            if (!inBaseActivity && resumedActivity instanceof ParticleBaseActivity) {
                inBaseActivity = true;
            } else {
                inBaseActivity = resumedActivity instanceof ParticleBaseActivity;
            }

            AppForegroundTracker.this.resumedActivity = new WeakReference<>(resumedActivity);

            // State 3 marks the resumed activity.
            for (ActivityRef ref : activityRecords) {
                if (ref.get() == resumedActivity) {
                    ref.state = 3;
                }
            }
        }

        @Override
        public void onActivityPaused(Activity pausedActivity) {
            if (isIgnored(AppForegroundTracker.this, pausedActivity)) return;

            // Cleared only if it still refers to this activity, so a different activity that
            // resumed since is kept.
            if (AppForegroundTracker.this.resumedActivity != null
                    && AppForegroundTracker.this.resumedActivity.get() == pausedActivity) {
                AppForegroundTracker.this.resumedActivity = null;
            }
            AppForegroundTracker.this.pausedActivity = new WeakReference<>(pausedActivity);

            // A paused activity goes back to state 2 and still counts as foreground.
            for (ActivityRef ref : activityRecords) {
                if (ref.get() == pausedActivity) {
                    ref.state = 2;
                }
            }
        }

        @Override
        public void onActivityStopped(Activity stoppedActivity) {
            if (isIgnored(AppForegroundTracker.this, stoppedActivity)) return;

            startedCount--;
            // Reaching 0 means the last started activity has stopped and the session ends.
            if (startedCount == 0) {
                firstRun = true;
                launchSource = "organic";
                // Example: a session that began at 1,000,000 and stops at 1,090,000 logs
                // time_elapsed as 90,000 ms.
                long currentMillis = System.currentTimeMillis();
                long duration = currentMillis - sessionStartTime;
                JSONObject clientJs = new JSONObject();
                int zero = JsonUtils.zero;
                // If the duration cannot be added, the event is still logged with its reason
                // alone.
                try {
                    clientJs.put("time_elapsed", duration);
                } catch (Exception e) {
                }
                JsonUtils.putString(clientJs, "reason", "gotoBackground");
                ActionLogger.log(AnalyticsEvent.usageDuration, clientJs);

                Objects.requireNonNull(ChannelManager.INSTANCE);

                if (AppForegroundTracker.this.pausedActivity != null
                        && AppForegroundTracker.this.pausedActivity.get() == stoppedActivity) {
                    AppForegroundTracker.this.pausedActivity = null;
                }

                for (SessionListener listener : sessionListeners) {
                    listener.onSessionChanged(false);
                }
            }

            // State 1 keeps a stopped activity counted as visible but not as foreground.
            for (ActivityRef ref : activityRecords) {
                if (ref.get() == stoppedActivity) {
                    ref.state = 1;
                }
            }
            // Runs after the state change, so a stop of the last started activity turns foreground
            // false.
            updateForeground(AppForegroundTracker.this);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // not used
        }
    };

    /**
     * Recreates each tracked activity that is still alive and not destroyed, except those whose
     * simple class name equals exceptedActivity; a null name matches nothing, so every activity is
     * recreated. It reads the records of Holder.INSTANCE rather than this.
     */
    public void recreateActivitiesExcept(String exceptedActivity) {
        AppForegroundTracker tracker = Holder.INSTANCE;
        Objects.requireNonNull(tracker);
        List<ActivityRef> liveRecords = new ArrayList<>();
        for (ActivityRef ref : tracker.activityRecords) {
            if (ref.get() != null && ref.state != -1) {
                liveRecords.add(ref);
            }
        }
        // Strong references are gathered into a separate list, so recreate is never called while
        // iterating activityRecords, which the lifecycle callbacks modify.
        List<Activity> activities = new ArrayList<>(liveRecords.size());
        for (Reference<Activity> reference : liveRecords) {
            Activity tracked = reference.get();
            if (tracked != null) {
                activities.add(tracked);
            }
        }
        for (Activity activity : activities) {
            if (activity != null) {
                // Matching by simple name spares every same-named class, whatever its package.
                if (!activity.getClass().getSimpleName().equals(exceptedActivity)) {
                    activity.recreate();
                }
            }
        }
    }

    /**
     * The only instance is Holder.INSTANCE, created when the Holder class is first initialised.
     */
    private AppForegroundTracker() {
        // Private constructor to prevent instantiation
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean isForeground);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public interface SessionListener {
        void onSessionChanged(boolean isSessionActive);
    }

    /**
     * A null activity counts as ignored, so every callback skips it; isInstance also matches
     * subclasses of an ignored class.
     */
    public static boolean isIgnored(AppForegroundTracker tracker, Activity activity) {
        Objects.requireNonNull(tracker);
        if (activity == null) {
            return true;
        } else {
            Iterator iterator = tracker.ignoredActivityClasses.iterator();

            while (iterator.hasNext()) {
                Class ignoredActivityClass = (Class) iterator.next();
                if (ignoredActivityClass.isInstance(activity)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Sets foreground true when any live record is in state 2 or 3, and notifies listeners with
     * the new value only when it differs from the old one; the outer loop runs a single time.
     */
    public static void updateForeground(AppForegroundTracker tracker) {
        boolean newForeground = false;
        Iterator iterator = tracker.activityRecords.iterator();

        while (true) {
            while (iterator.hasNext()) {
                AppForegroundTracker.ActivityRef record = (AppForegroundTracker.ActivityRef) iterator.next();

                boolean isActivityForeground = record.get() != null && (record.state == 2 || record.state == 3);

                if (isActivityForeground) {
                    newForeground = true;
                }
            }

            if (newForeground != tracker.foreground) {
                tracker.foreground = newForeground;

                for (ForegroundListener listener : tracker.foregroundListeners) {
                    listener.onForegroundChanged(newForeground);
                }
            }

            return;
        }
    }

    /**
     * Works like updateForeground but also counts state 1, so an app whose only record is stopped
     * stays visible while not in the foreground.
     */
    public static void updateVisibility(AppForegroundTracker tracker) {
        boolean newVisible = false;
        Iterator iterator = tracker.activityRecords.iterator();

        while (true) {
            while (iterator.hasNext()) {
                AppForegroundTracker.ActivityRef ref = (AppForegroundTracker.ActivityRef) iterator.next();

                boolean isActivityVisible = ref.get() != null && (ref.state == 1 || ref.state == 2 || ref.state == 3);

                if (isActivityVisible) {
                    newVisible = true;
                }
            }

            if (newVisible != tracker.visible) {
                tracker.visible = newVisible;

                for (VisibilityListener listener : tracker.visibilityListeners) {
                    listener.onVisibilityChanged(newVisible);
                }
            }

            return;
        }
    }

    public static class Holder {
        public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();
    }

    /**
     * State codes: 0 before any callback, 1 created or stopped, 2 started or paused, 3 resumed, -1
     * destroyed.
     */
    public static class ActivityRef extends WeakReference<Activity> {
        public int state = 0;

        public ActivityRef(Activity activity) {
            super(activity);
        }
    }
}
