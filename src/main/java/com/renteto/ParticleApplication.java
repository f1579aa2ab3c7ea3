/*
 * Sets up process-wide state for the app. attachBaseContext publishes the static instance and
 * warms several singletons on a two-thread pool. onCreate then registers the process lifecycle
 * observer, runs the setup callbacks of a fixed class list, and loads persisted preferences into
 * fields and AppState, migrating old theme, font and version keys. It also configures crash-report
 * collection and registers the install conversion listener. The observer calls onAppLaunched on
 * the first start to queue the launch uploads, and onTerminate saves the config and closes the
 * news databases.
 */
package com.renteto;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.particlenews.ui.CustomFontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AccountPrefs;
import unnamed.ActionLogger;
import unnamed.AnalyticsModule;
import unnamed.AppExecutors2;
import unnamed.AppExitRunnable;
import unnamed.AppInitTask;
import unnamed.AppInitializer;
import unnamed.AppSettingsManager;
import unnamed.AppState;
import unnamed.AppsFlyerConversionHandler;
import unnamed.AppsFlyerHelper;
import unnamed.ChannelManager;
import unnamed.ClientCallbacks;
import unnamed.DarkModeUtils;
import unnamed.DeviceInfoReporter;
import unnamed.NewsDatabase;
import unnamed.UploadDeviceRequest;
import unnamed.ErrorLogger;
import unnamed.ExperimentConfig;
import unnamed.FontLoader;
import unnamed.FontSizeConfig;
import unnamed.InstallProfileUploadRequest;
import unnamed.LaunchReportRequest;
import unnamed.LazyInitRunnable;
import unnamed.LocaleManager;
import unnamed.LocationCallbackHolder;
import unnamed.OfflineReportLogger;
import unnamed.ParticleAppUtils;
import unnamed.PendingOperationRequest;
import unnamed.StringUtils;
import unnamed.TaskDispatcher;
import unnamed.WebUtilsKt;
import unnamed.ar1;
import unnamed.er1;
import unnamed.jr1;
import unnamed.pr1;
import unnamed.tk1;
import unnamed.wp1;
import unnamed.yp1;

public class ParticleApplication extends Application {

    public static final String TAG = ParticleApplication.class.getSimpleName();

    /**
     * Assigned in attachBaseContext. The static helpers below dereference it, so they must not run
     * before the base context is attached.
     */
    public static ParticleApplication instance;
    /**
     * Holds the result of isMainProcess once that result is true; a false result is not
     * remembered.
     */
    public static boolean mainProcessCached;

    /**
     * Written only by the lifecycle observer: true on start and resume, false on pause, stop and
     * destroy.
     */
    public boolean inForeground = false;
    public boolean appRunning = false;
    public boolean isNewUser = false;

    public int fontSize = 1;
    public int articleFontSize = 1;
    public boolean defaultQuickView = false;

    public boolean hasPendingFlag = false;
    public boolean hasCcpa = false;
    public boolean hasUnusedFlag = false;
    public Set<String> stringSet = new HashSet<>();

    public int versionCode;
    public String apiVersionName;
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Set by the lifecycle observer at the end of its one-time setup on the first onStart.
     */
    public boolean isInitialized = false;

    public long launchTimeMillis = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Core and maximum size are both 2, and the queue holds 10 tasks. If both threads are busy and
     * the queue is full, a further execute throws RejectedExecutionException, because the default
     * abort policy applies. attachBaseContext submits four tasks, which fits within this capacity.
     */
    public final Executor executor = new ThreadPoolExecutor(2, 2, 1000, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<>(10));

    /**
     * Posted by the lifecycle observer 3000 ms after each process stop.
     */
    public final Runnable delayedBackgroundTask = new AppExitRunnable(this);

    /**
     * Both pieces of work go to the same single-thread executor, so LazyInitRunnable always runs
     * before PendingOperationRequest::sendAll. The device and install-profile uploads in between
     * are dispatched directly from the calling thread.
     */
    public void onAppLaunched(Activity activity, String fromWhere) {
        // The list is built only on the first call; later calls reuse it, so DeviceInfoReporter is
        // added once.
        if (ParticleAppUtils.excludedClasses == null) {
            ArrayList<Class> callbacks = new ArrayList<>();
            ParticleAppUtils.excludedClasses = callbacks;
            callbacks.add(DeviceInfoReporter.class);
        }

        AppExecutors2.singleThreadExecutor.execute(new LazyInitRunnable(activity, fromWhere));

        AppState.updatePushEnabled(fromWhere);
        new AnalyticsModule().trackActivity(activity, fromWhere);
        new UploadDeviceRequest(null).dispatch();
        new InstallProfileUploadRequest(null).dispatch();
        // Calls that failed earlier (pending_operation) are sent again with the launch's uploads.
        AppExecutors2.singleThreadExecutor.execute(PendingOperationRequest::sendAll);
    }

    /**
     * On API 28 and above the name comes straight from the platform. Below that, it scans the
     * running processes for this pid. The result is "" when the manager or the list is null, or
     * when no entry matches.
     */
    public static String getCurrentProcessName() {
        String processName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            int pid = android.os.Process.myPid();
            // This branch goes through the static instance, so it requires attachBaseContext to
            // have run.
            ActivityManager manager = (ActivityManager) instance.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName;
                        }
                    }
                }
            }
        }
        return processName;
    }

    public static boolean isMainProcess() {
        if (!mainProcessCached) {
            // An empty name counts as the main process. Example: with package "pkg", process "pkg"
            // gives true and is kept, while process "pkg:remote" gives false and is worked out
            // again on every call.
            mainProcessCached = TextUtils.isEmpty(getCurrentProcessName()) || getCurrentProcessName().equals(instance.getPackageName());
        }
        return mainProcessCached;
    }

    public void postToMainThread(Runnable runnable) {
        // Each call builds a new Handler on the same main looper that mainHandler uses.
        new Handler(ParticleApplication.this.getMainLooper()).post(runnable);
    }

    public void flushLog() {
        // Only the main process flushes; in any other process this call does nothing.
        if (isMainProcess()) {
            // Forces the logger singleton to exist before logging, and throws NullPointerException
            // if getInstance returns null.
            Objects.requireNonNull(OfflineReportLogger.getInstance());
            ActionLogger.log("flush", null, false);
        }
    }

    /**
     * When the experiment check is false, every call returns true. Otherwise the current day of
     * the year is compared with the stored last_stream_day. Example: stored 45 and today 46 stores
     * 46 and returns true, and a second call the same day returns false. The default of 0 never
     * matches a day of the year, which runs from 1 to 366, so the first call returns true.
     */
    public boolean isNewStreamDay() {
        if (ExperimentConfig.hasBlacklistEvent()) {
            int today;
            int lastDate = WebUtilsKt.getIntOr("last_stream_day", 0);
            Date currentTime = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentTime);
            today = calendar.get(Calendar.DAY_OF_YEAR);
            if (today != lastDate) {
                WebUtilsKt.putInt2("last_stream_day", today);
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned right after super so that later code using instance sees an attached context.
        instance = this;
        // Warms these singletons off the main thread before onCreate; the order in which the two
        // pool threads run them is not fixed.
        executor.execute(AppSettingsManager::getInstance);
        executor.execute(TaskDispatcher::getInstance);
        executor.execute(OfflineReportLogger::getInstance);
        executor.execute(new AppInitTask(base));
    }

    @Override
    public Resources getResources() {
        LocaleManager localeManager = LocaleManager.getInstance();
        Resources superResources = super.getResources();
        FontSizeConfig.applyFontSize(superResources);
        return localeManager.applyLocale(superResources);
    }

    /**
     * Returns the resources without the font-size and locale adjustments of getResources.
     */
    public Resources getBaseResources() {
        return super.getResources();
    }

    @Override
    public void onCreate() {
        System.currentTimeMillis();
        super.onCreate();
        // The observer is registered first in onCreate, so it receives the process lifecycle
        // events that drive inForeground and the first-start setup.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ParticleApplication$1(this));
        final boolean isMainProcess = isMainProcess();
        // The list is built once with AppInitializer and then AnalyticsModule, and setup runs in
        // that order. Each class needs an accessible no-argument constructor.
        if (ParticleAppUtils.cachedClasses == null) {
            ArrayList<Class> callbacks = new ArrayList<>();
            ParticleAppUtils.cachedClasses = callbacks;
            callbacks.add(AppInitializer.class);
            callbacks.add(AnalyticsModule.class);
        }
        for (Class kClass : ParticleAppUtils.cachedClasses) {
            try {
                ((ClientCallbacks) kClass.newInstance()).setup(ParticleApplication.this, isMainProcess);
            } catch (InstantiationException e) {
                // A class that cannot be instantiated aborts onCreate with its simple name in the
                // message.
                throw new RuntimeException(StringUtils.appendSimpleName(kClass, StringUtils.newBuilder("batchCreate InstantiationException : ")));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(StringUtils.appendSimpleName(kClass, StringUtils.newBuilder("batchCreate IllegalAccessException : ")));
            }
        }
        new LaunchReportRequest(null).dispatch();

        // Both keys default to true, so on a fresh install isNewUser becomes true, and it stays
        // true only while both stored values remain true.
        boolean firstLaunch = WebUtilsKt.getBooleanOr("firstLaunch", true);
        boolean newUser = WebUtilsKt.getBooleanOr("newUser", true);
        if (newUser && firstLaunch) {
            this.isNewUser = true;
            WebUtilsKt.putBoolean2("newUser", true);
        }
        // The deferred app link is fetched on the first launch; it clears firstLaunch, so it runs
        // after the new-user check above.
        new LocationCallbackHolder().setup(this, isMainProcess);

        // One-time migration: the old enable_night flag maps to theme mode 2 when true and 1 when
        // false. The mode is stored as theme_mode and the old key is removed, so this branch does
        // not run again. Without the old key, the stored mode is read with a default of 0 on API
        // 29 and above and 1 below.
        if (WebUtilsKt.hasPref("enable_night")) {
            int themeMode;
            if (WebUtilsKt.getBoolean("enable_night")) {
                themeMode = 2;
            } else {
                themeMode = 1;
            }
            DarkModeUtils.themeMode = themeMode;
            WebUtilsKt.putInt2("theme_mode", themeMode);
            WebUtilsKt.removePref("enable_night");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DarkModeUtils.themeMode = WebUtilsKt.getIntOr("theme_mode", 0);
            } else {
                DarkModeUtils.themeMode = WebUtilsKt.getIntOr("theme_mode", 1);
            }
        }
        DarkModeUtils.applyThemeMode(DarkModeUtils.themeMode);

        WebUtilsKt.errorConsumer = ErrorLogger.INSTANCE;

        launchTimeMillis = new Date().getTime();

        // On API 28 and above, each non-main process gets its own WebView data directory suffix
        // named after the process, because WebView cannot share one data directory across
        // processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!getPackageName().equals(Application.getProcessName())) {
                WebView.setDataDirectorySuffix(Application.getProcessName());
            }
        }

        // The stored size, which defaults to 1, is applied globally to CustomFontTextView before
        // any text view reads it.
        this.fontSize = WebUtilsKt.getIntOr("font_size", 1);
        CustomFontTextView.setGlobalFontSize(fontSize);
        AppState.pushEnabled = WebUtilsKt.getBooleanOr("enable_push", true);
        AppState.deeplinkPostCode = WebUtilsKt.getString("deeplink_post_code");
        this.defaultQuickView = WebUtilsKt.getBooleanOr("default_quickview", false);
        AppState.cachedValue = WebUtilsKt.getString("home_screen_id");
        this.versionCode = WebUtilsKt.getInt("version_code");
        this.apiVersionName = WebUtilsKt.getString("api_version_name");
        WebUtilsKt.getIntOr("free_article_limit", -1);

        WebUtilsKt.getBoolean("ad_sdk_log_ad_title_enabled");
        AccountPrefs.get("ads_settings").prefs.getBoolean("ads_new_design", false);

        AppState.sharingFilterEnabled = WebUtilsKt.getBoolean("gad_rdp");
        this.hasCcpa = WebUtilsKt.getBoolean("has_ccpa");

        // Migration: when article_font_size has never been stored and the general size is not 1,
        // the general size capped at 2 is stored. Example: a font size of 3 gives 2, and 0 gives
        // 0. Otherwise the stored value is read with a default of 1.
        if (!WebUtilsKt.hasPref("article_font_size") && fontSize != 1) {
            this.articleFontSize = Math.min(this.fontSize, 2);
            WebUtilsKt.putInt2("article_font_size", this.articleFontSize);
        } else {
            this.articleFontSize = WebUtilsKt.getIntOr("article_font_size", 1);
        }

        AppState.sessionStart = WebUtilsKt.getLong("appInstallTime");
        // A stored 0 is treated as unset: the current time is written once and reused by later
        // launches.
        if (AppState.sessionStart == 0) {
            AppState.sessionStart = System.currentTimeMillis();
            WebUtilsKt.putLong("appInstallTime", AppState.sessionStart);
        }

        // Font loading runs on the disk I/O executor, not on the main thread.
        AppExecutors2.diskIoExecutor.execute(new FontLoader(this));

        ChannelManager channelManager = ChannelManager.INSTANCE;
        // The three category and channel lists are loaded in this order on the main thread during
        // onCreate.
        channelManager.userCategories.load();
        channelManager.otherCategories.load();
        channelManager.userChannels.load();

        // Turn on Crashlytics data collection and persist the setting
        Boolean crashlyticsEnabled = Boolean.TRUE;
        pr1 arbiter = wp1.a().a.b;
        // The whole update holds the monitor of arbiter, and the nested block further down also
        // takes arbiter.c, always in that order.
        synchronized (arbiter) {
            if (crashlyticsEnabled != null) {
                arbiter.f = false;
            }
            Boolean resolvedEnabled;
            if (crashlyticsEnabled != null) {
                resolvedEnabled = crashlyticsEnabled;
            } else {
                tk1 firebaseApp = arbiter.b;
                firebaseApp.a();
                resolvedEnabled = arbiter.a(firebaseApp.d);
            }
            arbiter.g = resolvedEnabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            if (crashlyticsEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            // commit writes the preference synchronously, so the setting is on disk before
            // onCreate continues.
            editor.commit();
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.trySetResult(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new TaskCompletionSource<>();
                    arbiter.e = false;
                }
            }
        }

        // This runs when the stored version code differs from 482. Example: a stored 480 records
        // "480" as last_version_code before the stored value becomes 482. A stored 0, meaning none
        // yet, also writes first_version_code 482 and first_version_name "2.0.5".
        if (this.versionCode != 482) {
            // Record the previously stored version code as a Crashlytics custom key
            wp1 crashlytics = wp1.a();
            int previousVersionCode = this.versionCode;
            jr1 core = crashlytics.a;
            String value = Integer.toString(previousVersionCode);
            ar1 controller = core.f;
            // break setKey skips the map step below when setting the key fails in a non-debuggable
            // build.
            setKey:
            {
                try {
                    controller.e.b("last_version_code", value);
                } catch (IllegalArgumentException e) {
                    Context context = controller.b;
                    // Rethrow only for debuggable builds
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    yp1.a.a(6);
                    break setKey;
                }
                Map map = Collections.unmodifiableMap(controller.e.b);
                controller.f.b(new er1(controller, map));
            }
            if (this.versionCode == 0) {
                WebUtilsKt.putInt2("first_version_code", 482);
                WebUtilsKt.putString("first_version_name", "2.0.5");
            }
            WebUtilsKt.putInt2("version_code", 482);
            this.versionCode = 482;
        }

        // The literal is the receiver of equals, so a null stored name is handled and simply
        // replaced by "2.0.5".
        if (!"2.0.5".equals(this.apiVersionName)) {
            WebUtilsKt.putString("api_version_name", "2.0.5");
            this.apiVersionName = "2.0.5";
        }
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        // AppsFlyer hands the install's conversion data to the app's handler.
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionHandler(new AppsFlyerHelper()));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The list is built once with DeviceInfoReporter, and register is called on a fresh
        // instance of each class.
        if (ParticleAppUtils.registeredClasses == null) {
            ArrayList<Class> callbacks = new ArrayList<>();
            ParticleAppUtils.registeredClasses = callbacks;
            callbacks.add(DeviceInfoReporter.class);
        }
        for (Class kClass : ParticleAppUtils.registeredClasses) {
            try {
                ((ClientCallbacks) kClass.newInstance()).register(ParticleApplication.this);
            } catch (InstantiationException e) {
                throw new RuntimeException(StringUtils.appendSimpleName(kClass, StringUtils.newBuilder("batchTerminate InstantiationException : ")));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(StringUtils.appendSimpleName(kClass, StringUtils.newBuilder("batchTerminate IllegalAccessException : ")));
            }
        }
        // The config is saved before the databases are closed.
        AppSettingsManager.getInstance().getConfigStore().save();
        SQLiteDatabase database = NewsDatabase.writableDatabase;
        // Each handle that is open is closed and its static field reset to null, for the writable
        // and readable handles in turn.
        if (database != null) {
            database.close();
            NewsDatabase.writableDatabase = null;
        }
        SQLiteDatabase secondaryDatabase = NewsDatabase.readableDatabase;
        if (secondaryDatabase != null) {
            secondaryDatabase.close();
            NewsDatabase.readableDatabase = null;
        }
    }
}
