/*
 * Flushes the application's logs only when the application instance exists and is not in the
 * foreground, and reports success in every case so WorkManager does not retry.
 */
package com.renteto.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renteto.ParticleApplication;

/**
 * Flushes offline logs while the App is not in the foreground
 */
public class OfflineLogSendWorker extends Worker {
    public OfflineLogSendWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ParticleApplication app = ParticleApplication.instance;
        if (app != null && !app.inForeground) app.flushLog();
        return Result.success();
    }
}
