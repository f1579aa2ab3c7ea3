/*
 * Ends one exposure of an ad unit on an AdExposureTracker by lowering that unit's open-exposure
 * count. When the count reaches zero, it records how long the unit was exposed, measured from its
 * stored start time. If no units remain open after that, it also records the total time since the
 * tracker's first exposure and then resets that time. All state it uses lives on the tracker: the
 * count map, the start-time map and firstExposureTime.
 */
package unnamed;

public final class AdUnitExposureEndTask implements Runnable {
    public final AdExposureTracker tracker;
    public final String adUnitId;
    public final long timestamp;

    @Override
    public final void run() {
        AdExposureTracker tracker = this.tracker;
        String adUnitId = this.adUnitId;
        long timestamp = this.timestamp;
        tracker.ensureInitialized();
        ArgumentChecks.checkNotEmpty(adUnitId);
        // A null count means no matching start was seen for this id, so it only warns and leaves
        // every map untouched.
        Integer count = tracker.adUnitExposureCounts.get(adUnitId);
        if (count == null) {
            tracker.host.getLogger().errors.warn("Call to endAdUnitExposure for unknown ad unit id", adUnitId);
            return;
        }
        // The same session object is handed to both record calls below.
        ExposureSession session = tracker.host.getSessionManager().createSession(false);
        // Example: a count of 2 becomes 1 and is stored back, with nothing recorded; only the end
        // that takes 1 to 0 records anything.
        int remaining = count.intValue() - 1;
        if (remaining != 0) {
            tracker.adUnitExposureCounts.put(adUnitId, remaining);
            return;
        }
        tracker.adUnitExposureCounts.remove(adUnitId);
        Long startTime = tracker.adUnitStartTimes.get(adUnitId);
        if (startTime == null) {
            tracker.host.getLogger().errors.error("First ad unit exposure time was never set");
        } else {
            long start = startTime;
            tracker.adUnitStartTimes.remove(adUnitId);
            tracker.recordAdUnitExposure(adUnitId, timestamp - start, session);
        }
        // Only the last open unit triggers the total; a firstExposureTime of 0 is treated as unset
        // and is written back to 0 after recording.
        if (tracker.adUnitExposureCounts.isEmpty()) {
            long firstExposure = tracker.firstExposureTime;
            if (firstExposure == 0L) {
                tracker.host.getLogger().errors.error("First ad exposure time was never set");
            } else {
                tracker.recordTotalExposure(timestamp - firstExposure, session);
                tracker.firstExposureTime = 0L;
            }
        }
    }

    public AdUnitExposureEndTask(AdExposureTracker adExposureTracker, String adUnitId, long timestamp) {
        this.tracker = adExposureTracker;
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
    }
}
