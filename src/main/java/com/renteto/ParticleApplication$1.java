/*
 * Keeps the application's foreground flag and the settings' pendingSync flag in step with
 * whole-process visibility: start and resume mark the app as foreground and clear pendingSync,
 * while pause, stop and destroy do the reverse. A stop also schedules the application's delayed
 * background task. The first onStart additionally runs one-time launch setup, guarded by the
 * application's isInitialized flag.
 */
package com.renteto;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.AppForegroundTracker;
import unnamed.AppSettingsManager;
import unnamed.WebUtilsKt;

public class ParticleApplication$1 implements DefaultLifecycleObserver {
    public final ParticleApplication application;

    public ParticleApplication$1(ParticleApplication particleApplication) {
        this.application = particleApplication;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AppSettingsManager.getInstance().pendingSync = true;
        application.inForeground = false;
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        AppSettingsManager.getInstance().pendingSync = true;
        application.inForeground = false;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        AppSettingsManager.getInstance().pendingSync = true;
        application.inForeground = false;
        // The runnable runs on the main looper 3000 ms after this stop.
        application.mainHandler.postDelayed(application.delayedBackgroundTask, 3000);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        AppSettingsManager.getInstance().pendingSync = false;
        application.inForeground = true;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        AppSettingsManager.getInstance().pendingSync = false;
        application.inForeground = true;

        Activity activity = AppForegroundTracker.Holder.INSTANCE.getCurrentActivity();
        // isInitialized is set only after every setup step has run, so a throw inside this block
        // leaves it false and the setup is tried again on the next start.
        if (!application.isInitialized) {
            // One-time setup on the first call
            WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            // Fills the application's shared displayMetrics object in place.
            wm.getDefaultDisplay().getMetrics(application.displayMetrics);
            AppSettingsManager settings = AppSettingsManager.getInstance();
            // An existing list is kept as is; the capacity of 600 only sizes a newly created one.
            if (settings.unreadIds == null) {
                settings.unreadIds = new ArrayList<>(600);
            }
            settings.counter = 0;
            new LinkedList<>();
            settings.lastPushNewsId = WebUtilsKt.getString("last_push_news");
            // Launch work is reported with the source "init".
            application.onAppLaunched(activity, "init");
            application.isInitialized = true;
        }
    }
}
