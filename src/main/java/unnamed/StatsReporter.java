package unnamed;

import android.content.Context;

import com.renteto.ParticleApplication;

/**
 * The sync record of the saved lists: the server time up to which each list has been synced, kept
 * in "sync_record_file" (display type 10 is the jokes list, any other the news list). 0 means
 * never synced, so the next sync fetches the whole list.
 */
public final class StatsReporter {
    /** Told on the main thread when a sync of the saved list has ended. */
    public interface SyncCallback {
        void onSyncFinished(boolean success);
    }

    public static void clear(long timestamp, int displayType) {
        ParticleApplication.instance.getSharedPreferences("sync_record_file", Context.MODE_PRIVATE).edit()
                .putLong(displayType == 10 ? "sync_joke_last_time_stamp" : "sync_normal_last_time_stamp", timestamp)
                .apply();
    }
}
