/*
 * Takes one metric reading for the given timer from the collector and adds it to the collector's
 * readings list, skipping null readings.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

public final class TimerRecordRunnable implements Runnable {
    public final MetricCollector recorder;
    public final Timer timer;

    public TimerRecordRunnable(final MetricCollector recorder, final Timer timer) {
        this.recorder = recorder;
        this.timer = timer;
    }

    @Override
    public void run() {
        final MetricCollector recorder = this.recorder;
        final Timer timer = this.timer;
        final PerfLogger logger = MetricCollector.logger;
        final MetricReading reading = recorder.collectMetricReading(timer);
        // A null reading means nothing was collected, so the list stays unchanged.
        if (reading != null) {
            recorder.readings.add(reading);
        }
    }
}
