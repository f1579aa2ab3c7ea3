/*
 * Checks that app lifecycle events queue three unique WorkManager jobs and that each job's worker
 * then does its work. Each test drives HomeActivity through Robolectric, confirms through queued()
 * that exactly one entry sits ENQUEUED under the job's unique name, then builds the worker with
 * params() and calls doWork() on the test thread. The cache test prepares backdated files with
 * file(), the history test fills the history_docs table, and the log test reads back what the
 * local API server received through uploadedLog().
 */
package com.renteto.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.ParticleApplication;
import com.renteto.ui.home.HomeActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import unnamed.ActionLogger;
import unnamed.AppDirs;
import unnamed.FetchThrottle;
import unnamed.NewsDatabase;

@RunWith(AppTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Two days in milliseconds, 172,800,000; files backdated by this much are past the one-day age
     * that the cache-clear assertions check against.
     */
    private static final long TWO_DAYS = 2 * 86_400_000L;

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** The lines of the action log that reached the server's log api. */
    private static String uploadedLog() {
        // Asks the rule's API server for its recorded requests of kind log; any failure, such as
        // the server not answering, yields an empty string, so a polling caller simply tries again
        // instead of throwing.
        try (InputStream in = new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/test/records?kind=log").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static WorkerParameters params() {
        // Random id, empty input data and no tags; Runnable::run as the executor makes any task
        // the worker hands to it run at once on the calling thread.
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    }

    /**
     * Creates dir and the file if absent, then backdates the modification time by age
     * milliseconds: an age of TWO_DAYS sets it to now minus 172,800,000, while an age of 0 leaves
     * it current.
     */
    private static File file(File dir, String name, long age) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        f.createNewFile();
        f.setLastModified(System.currentTimeMillis() - age);
        return f;
    }

    /** Robolectric's job scheduler never starts work: the test checks the app's request, then runs the worker. */
    private WorkInfo.State queued(String name) throws Exception {
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        // Exactly one work entry must exist under the unique name; the name doubles as the failure
        // message.
        assertEquals(name, 1, work.size());
        return work.get(0).getState();
    }

    @Test
    public void closingHomeQueuesTheCacheClearThatDeletesOnlyExpiredFiles() throws Exception {
        File cache = new File(AppDirs.getCachePath());
        File oldCache = file(cache, "old.img", TWO_DAYS);
        File newCache = file(cache, "new.img", 0);
        File oldUnused = file(app.getFilesDir(), "page_o", TWO_DAYS);
        File oldKept = file(app.getFilesDir(), "page", TWO_DAYS);
        // Resets the throttle timestamp under key 10, so the final shouldFetch check can fail only
        // because the worker stamped a new time.
        FetchThrottle.clearTimestamp(10);

        // Destroying the activity right after setup is the event expected to queue clear_cache.
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        assertEquals(WorkInfo.State.ENQUEUED, queued("clear_cache"));
        new ClearCacheWorker(app, params()).doWork();

        assertFalse("a cache file older than a day is deleted", oldCache.exists());
        assertTrue("a fresh cache file stays", newCache.exists());
        assertFalse("an old unused (_o) file is deleted", oldUnused.exists());
        assertTrue("other files stay", oldKept.exists());
        assertFalse("the next clear waits for its interval", FetchThrottle.shouldFetch(10, false));
    }

    @Test
    public void leavingTheAppQueuesTheTrimThatKeepsTheLatest200HistoryRows() throws Exception {
        SQLiteDatabase db = NewsDatabase.getWritableDatabase();
        // Inserts 350 rows, h1 to h350, in order; keeping the latest 200 drops the first 150, so
        // h151 is the oldest row that must survive.
        for (int i = 1; i <= 350; i++) {
            ContentValues row = new ContentValues();
            row.put("docid", "h" + i);
            db.insert("history_docs", null, row);
        }

        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        // Pause and stop leave posted work on the main looper; idling five seconds of virtual time
        // runs those delayed tasks before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(WorkInfo.State.ENQUEUED, queued("save_data"));
        new SaveDataWorker(app, params()).doWork();

        assertEquals(200, DatabaseUtils.queryNumEntries(db, "history_docs"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "history_docs", "docid = 'h151'"));
    }

    @Test
    public void theSendLogWorkFlushesTheOfflineLogToTheServer() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(WorkInfo.State.ENQUEUED, queued("send_log"));

        ActionLogger.log("Background Check", null, false);
        // Marks the app as in the background before the worker runs, after the log entry has
        // already been written.
        ParticleApplication.instance.inForeground = false;
        new OfflineLogSendWorker(app, params()).doWork();

        // The upload finishes asynchronously, so the test polls the server's log until the entry
        // appears.
        AppTestRunner.waitFor(() -> uploadedLog().contains("Background Check"));
        assertTrue(uploadedLog().contains("Background Check"));
    }
}
