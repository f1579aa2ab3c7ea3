package com.renteto;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import unnamed.AccountCreateReceiver;
import unnamed.AccountPrefs;
import unnamed.AppSettingsManager;
import unnamed.GuestAccountController;
import unnamed.ParticleAppUtils;
import unnamed.StringUtils;
import unnamed.UserProfile;

public class ParticleInitService extends Service {
    public static final String TAG = ParticleInitService.class.getSimpleName();
    public boolean initRequested = false;

    public volatile ServiceHandler serviceHandler;
    public volatile Looper serviceLooper;

    // Handler that receives messages from the thread
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1004) {
                createHideAccount(msg.arg1 == 1);
            }
        }
    }

    @Override
    public void onCreate() {
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread thread = new HandlerThread("particle service", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        serviceLooper = thread.getLooper();
        serviceHandler = new ServiceHandler(serviceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the service may be restarted with a null intent, so that case is
        // ignored. Only service_type 40 queues account creation.
        if (intent != null && intent.getIntExtra("service_type", 0) == 40) {
            boolean createNow = intent.getBooleanExtra("create_now", false);
            Message msg = serviceHandler.obtainMessage(1004);
            // Message carries the flag as an int: 1 means create now, 0 means wait.
            msg.arg1 = createNow ? 1 : 0;
            serviceHandler.sendMessage(msg);
        }

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
        serviceLooper.quit();
        super.onDestroy();
    }

    /**
     * Runs on the background handler thread, so initRequested is read and written only there. A
     * stored account with userId > 0 stops the service. A null account or a userId of 0 or less is
     * treated as no account.
     */
    private void createHideAccount(boolean createNow) {
        UserProfile accountCache = AppSettingsManager.getInstance().getConfigStore();
        if (accountCache == null || accountCache.userId <= 0) {
            if (!createNow) {
                // Wait until three days have passed since the recorded first boot.
                long appFirstBoot = AccountPrefs.get("hipu").prefs.getLong("app_first_boot", 0);
                if (appFirstBoot < 1) {
                    appFirstBoot = System.currentTimeMillis();
                    StringUtils.putLongPref(AccountPrefs.get("hipu").prefs, "app_first_boot", appFirstBoot);
                }

                long currentTime = System.currentTimeMillis();
                // 3 * 24 * 3600000 = 259,200,000 ms, which still fits in an int.
                if (currentTime - appFirstBoot < 3 * 24 * 3600000) {
                    return;
                }
            }

            // At most one guest account request is made per service instance. With no network
            // nothing is requested, and a later message can try again.
            if (!initRequested && ParticleAppUtils.isNetworkConnected()) {
                initRequested = true;
                GuestAccountController controller = new GuestAccountController(null);
                controller.resultListener = new AccountCreateReceiver(ParticleInitService.this);
                controller.createGuest(true, "init_service");
                ParticleAppUtils.logEventWithSource("createHideAccount", "ParticleInitService");
            }
        } else {
            stopSelf();
        }
    }
}
