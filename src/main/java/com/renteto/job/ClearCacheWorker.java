/*
 * Deletes stale files in a WorkManager background task, then calls FetchThrottle.expire(10) and
 * reports success. It removes non-directory files older than one day from the cache directory and
 * files ending in "_o" from the app's files directory. When the cache path is a directory whose
 * path ends in "splash", both deletion passes are skipped, but throttle expiry still runs.
 */
package com.renteto.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renteto.ParticleApplication;

import java.io.File;

import unnamed.AppDirs;
import unnamed.FetchThrottle;

/**
 * Clears expired file cache of the App
 */
public class ClearCacheWorker extends Worker {
    public ClearCacheWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String baseDir = AppDirs.baseDir;
        // 86400 * 1000 is 86,400,000 ms, which is one day and fits in int arithmetic; files last
        // modified before this cutoff count as expired.
        long expiredCacheTs = System.currentTimeMillis() - 86400 * 1000;

        String path = AppDirs.getCachePath();
        File cacheDir = new File(path);
        boolean isDir = cacheDir.isDirectory();
        // a splash cache directory leaves all files untouched
        if (!(isDir && path.endsWith("splash"))) {
            // remove cache files
            if (isDir) {
                // list() returns null for a non-directory or an I/O error, so the null check
                // covers both.
                String[] filenames = cacheDir.list();
                if (filenames != null) {
                    for (String filename : filenames) {
                        File f = new File(cacheDir, filename);
                        // Only regular files directly inside the cache directory are checked;
                        // subdirectories are neither deleted nor walked.
                        if (!f.isDirectory() && f.lastModified() < expiredCacheTs) {
                            f.delete();
                        }
                    }
                }
            }

            // remove unused files
            ParticleApplication app = ParticleApplication.instance;
            String[] filenames = app.getApplicationContext().getFilesDir().list();
            if (filenames != null) {
                for (String filename : filenames) {
                    File f = new File(app.getFilesDir(), filename);
                    // Only expired top-level files whose names end in "_o" are removed; other
                    // files in the files directory are kept whatever their age.
                    if (!f.isDirectory() && (f.getName().endsWith("_o")) && f.lastModified() < expiredCacheTs) {
                        f.delete();
                    }
                }
            }
        }

        //expire fetch throttle
        FetchThrottle.expire(10);

        // Success is returned even when a delete call returns false.
        return Result.success();
    }
}
