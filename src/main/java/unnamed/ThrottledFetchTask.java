/*
 * Decides, once a preceding task completes, whether a remote config fetch may go ahead. If that
 * task succeeded and the last recorded fetch lies within the minimum interval, it returns an
 * immediate response. If a throttle window is active, it fails with a ThrottleException. Otherwise
 * it requests the installation ID and token and hands them to FetchWithIdContinuation. Every
 * outcome then goes through FetchCompleteListener on the fetcher's executor, using the same
 * timestamp.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ThrottledFetchTask implements OnFetchCompleteListener {
    public final ConfigFetcher fetcher;
    public final long minimumIntervalSeconds;

    public ThrottledFetchTask(ConfigFetcher configFetcher, long intervalSeconds) {
        this.fetcher = configFetcher;
        this.minimumIntervalSeconds = intervalSeconds;
    }

    @Override
    public Object onComplete(Task task) {
        Task task2;
        ConfigFetcher configFetcher = this.fetcher;
        long intervalSeconds = this.minimumIntervalSeconds;
        int[] intervals = ConfigFetcher.throttleIntervals;
        Objects.requireNonNull(configFetcher);
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        // Skip the fetch while the last one is still within the interval
        if (task.isSuccessful()) {
            FetchStatusStore fetchStatusStore = configFetcher.statusStore;
            Objects.requireNonNull(fetchStatusStore);
            Date date2 = new Date(fetchStatusStore.prefs.getLong("last_fetch_time_in_millis", -1L));
            // A stored NO_FETCH_DATE means no fetch is on record, so the interval check is
            // skipped. Example: with a 3600 second interval and a last fetch at T, any call before
            // T + 3,600,000 ms returns status 2 with no data.
            if (!date2.equals(FetchStatusStore.NO_FETCH_DATE)) {
                if (date.before(new Date(TimeUnit.SECONDS.toMillis(intervalSeconds) + date2.getTime()))) {
                    return ListUtils.forResult(new ConfigFetcher.FetchResponse(date, 2, null, null));
                }
            }
        }
        Date nextAllowed = configFetcher.statusStore.getThrottleInfo().nextAllowedTime;
        Date date3 = null;
        if (date.before(nextAllowed)) {
            date3 = nextAllowed;
        }
        if (date3 != null) {
            long time = date3.getTime();
            long time2 = date.getTime();
            // The remaining wait is shown in whole seconds through formatElapsedTime, so 90
            // seconds left reads as 01:30.
            String format = String.format("Fetch is throttled. Please wait before calling fetch again: %s", DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(time - time2)));
            long time3 = date3.getTime();
            task2 = ListUtils.forException(new ThrottleException(format, time3));
        } else {
            Task<String> id = configFetcher.installations.getId();
            // false asks for the existing token without forcing a refresh. whenAllComplete waits
            // for both tasks whether they succeed or fail.
            Task<TokenResult> tokenTask = configFetcher.installations.getToken(false);
            task2 = ListUtils.whenAllComplete(id, tokenTask).continueWithTask(configFetcher.executor, new FetchWithIdContinuation(configFetcher, id, tokenTask, date));
        }
        return task2.continueWithTask(configFetcher.executor, new FetchCompleteListener(configFetcher, date));
    }
}
