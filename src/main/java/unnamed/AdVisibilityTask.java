/*
 * Records, on the tracker's worker thread, that an ad became visible at a given time. It counts
 * repeat sightings per ad id and keeps the first-seen time of each ad and of the whole visible
 * period.
 */
package unnamed;

public final class AdVisibilityTask implements Runnable {
    public final AdExposureTracker tracker;
    public final String adId;
    public final long timestamp;

    public AdVisibilityTask(AdExposureTracker tracker, String adId, long timestamp) {
        this.tracker = tracker;
        this.adId = adId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AdExposureTracker tracker = this.tracker;
        String adId = this.adId;
        long timestamp = this.timestamp;
        tracker.checkOnWorkerThread();
        ObjectUtils.checkNotEmpty(adId);
        // The first ad to enter an empty map sets firstVisibleTime, so it marks the start of the
        // current stretch in which any ad is visible.
        if (tracker.visibleAdCounts.isEmpty()) {
            tracker.firstVisibleTime = timestamp;
        }
        Integer num = tracker.visibleAdCounts.get(adId);
        if (num != null) {
            tracker.visibleAdCounts.put(adId, num.intValue() + 1);
        } else if (tracker.visibleAdCounts.size() >= 100) {
            tracker.services.getLogger().warn.log("Too many ads visible");
        } else {
            tracker.visibleAdCounts.put(adId, 1);
            tracker.visibleAdTimes.put(adId, timestamp);
        }
    }
}
