/*
 * Runnable that asks the collector for a reading tied to the given timer and stores any reading it
 * gets in the collector's readings.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

public final class TimerCaptureTask implements Runnable {
    public final MetricsCollector metricsCollector;
    public final Timer timer;

    public TimerCaptureTask(MetricsCollector collector, Timer timer) {
        this.metricsCollector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        MetricsCollector collector = this.metricsCollector;
        Timer timer = this.timer;
        PerfLogger logger = MetricsCollector.logger;
        MetricReading reading = collector.collectReading(timer);
        // A null reading is dropped rather than added.
        if (reading != null) {
            collector.readings.add(reading);
        }
    }
}
