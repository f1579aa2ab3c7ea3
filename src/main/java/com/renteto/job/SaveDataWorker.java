/*
 * Trims three SQLite tables in a WorkManager task, after refreshing app settings. scheduleSaveData
 * enqueues it as unique work named "save_data" with KEEP, so an already pending or running request
 * is not replaced. Each pass reads every _id of a table, derives a cutoff id and deletes the rows
 * below it with raw SQL. A SQLiteException in one pass is printed, its cursor is closed in
 * finally, and the next pass still runs.
 */
package com.renteto.job;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renteto.ParticleApplication;

import unnamed.AppSettingsManager;
import unnamed.NewsDatabase;

/**
 * It will remove the extra data from database
 */
public class SaveDataWorker extends Worker {
    /**
     * Row count above which doc_content is cut down to about this many rows.
     */
    private static final long MAX_DOCS_ESTIMATE = 10000L;
    /**
     * doc_meta row count above which doc_content is trimmed against the newest doc_meta id.
     */
    private static final long MAX_DOCS_DIFF = 2000L;
    /**
     * Row count above which history_docs is cut down to about this many rows.
     */
    private static final long MAX_HISTORY_DOCS_DIFF = 200L;


    public SaveDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void scheduleSaveData() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SaveDataWorker.class).build();
        WorkManager.getInstance(ParticleApplication.instance).enqueueUniqueWork("save_data", ExistingWorkPolicy.KEEP, request);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppSettingsManager.getInstance().refresh(false);

        // Without a writable database nothing is trimmed, and the task still counts as successful.
        if (NewsDatabase.getWritableDatabase() == null) return Result.success();

        // keep about the latest 10000 rows of doc_content
        SQLiteDatabase db = NewsDatabase.getWritableDatabase();
        if (db != null) {
            String[] selectColumn = new String[]{"_id"};
            Cursor dataCursor = null;
            try {
                dataCursor = db.query("doc_content", selectColumn, null, null, null, null, null);
                if (dataCursor != null && dataCursor.moveToFirst()) {
                    long total = dataCursor.getCount();
                    // The first row's id is taken as the lowest id, and the row count is added to
                    // it as if ids were contiguous.
                    long firstId = dataCursor.getInt(0);
                    // Example: 12000 rows starting at id 5 give 12000 - 10000 + 5 = 2005, so ids 5
                    // to 2004 are deleted, leaving 10000 rows if ids have no gaps; with gaps, more
                    // rows remain.
                    long marginId = total - MAX_DOCS_ESTIMATE + firstId;
                    if (total > MAX_DOCS_ESTIMATE && marginId > 1) {
                        db.execSQL("delete from doc_content where _id < " + marginId);
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (dataCursor != null) {
                    dataCursor.close();
                }
            }
        }

        // once doc_meta has more than 2000 rows, drop doc_content rows below the 30th-last doc_meta id
        db = NewsDatabase.getWritableDatabase();
        if (db != null) {
            String[] selectColumn = new String[]{"_id"};
            Cursor dataCursor = null;
            try {
                dataCursor = db.query("doc_meta", selectColumn, null, null, null, null, null);
                // moveToLast positions on the final row, whose id serves as the newest doc_meta
                // id.
                if (dataCursor != null && dataCursor.moveToLast()) {
                    long total = dataCursor.getCount();
                    long lastId = dataCursor.getInt(0);
                    long marginId = lastId - 30;

                    // With a last id of 30 or less the cutoff is the last id itself, so a last id
                    // of 20 deletes doc_content rows with ids below 20.
                    if (marginId <= 0) {
                        marginId = lastId;
                    }

                    // The row count checked is doc_meta's, but the delete runs on doc_content.
                    if (total > MAX_DOCS_DIFF) {
                        db.execSQL("delete from doc_content where _id < " + marginId);
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (dataCursor != null) {
                    dataCursor.close();
                }
            }
        }

        // keep about the latest 200 rows of history_docs
        db = NewsDatabase.getWritableDatabase();
        if (db != null) {
            String[] selectColumn = new String[]{"_id"};
            Cursor dataCursor = null;
            try {
                dataCursor = db.query("history_docs", selectColumn, null, null, null, null, null);
                if (dataCursor != null && dataCursor.moveToFirst()) {
                    long total = dataCursor.getCount();
                    long firstId = dataCursor.getInt(0);
                    // Example: 250 rows starting at id 1 give 250 - 200 + 1 = 51, so ids 1 to 50
                    // are deleted, leaving 200 rows.
                    long marginId = total - MAX_HISTORY_DOCS_DIFF + firstId;
                    // The marginId > 1 check skips the delete when nothing would fall below the
                    // cutoff.
                    if (total > MAX_HISTORY_DOCS_DIFF && marginId > 1) {
                        db.execSQL("delete from history_docs where _id < " + marginId);
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (dataCursor != null) {
                    dataCursor.close();
                }
            }
        }
        return Result.success();
    }
}
