/*
 * Records the outcome of a fetch task in the fetcher's status store and passes the task back
 * unchanged. Each write goes to the store's shared preferences while holding the store's lock.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.Objects;

public final class FetchCompleteListener implements OnFetchCompleteListener{
    public final ConfigFetcher fetcher;
    public final Date fetchDate;

    public FetchCompleteListener(ConfigFetcher fetcher, Date fetchDate) {
        this.fetcher = fetcher;
        this.fetchDate = fetchDate;
    }

    @Override
    public Object onComplete(Task task) {
        ConfigFetcher fetcher = this.fetcher;
        Date fetchDate = this.fetchDate;
        final int[] statusCodes = ConfigFetcher.statusCodes;
        Objects.requireNonNull(fetcher);
        // Success writes status -1 together with the fetch date in milliseconds as the last fetch
        // time.
        if (task.isSuccessful()) {
            FetchStatusStore statusStore = fetcher.statusStore;
            synchronized (statusStore.lock) {
                statusStore.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchDate.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with a null exception leaves the stored status untouched.
            if (exception != null) {
                // Throttling is stored as status 2 and any other exception as status 1; neither
                // branch changes the stored time.
                if (exception instanceof ThrottleException) {
                    FetchStatusStore statusStore = fetcher.statusStore;
                    synchronized (statusStore.lock) {
                        statusStore.prefs.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    FetchStatusStore statusStore2 = fetcher.statusStore;
                    synchronized (statusStore2.lock) {
                        statusStore2.prefs.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }
}
