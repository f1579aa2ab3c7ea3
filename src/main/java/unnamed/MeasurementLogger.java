package unnamed;

import android.util.Log;

/**
 * The measurement log, one channel per level.
 */
public final class MeasurementLogger {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warn = new LogChannel(Log.WARN);
    /** The error channel, under the name the delayed runnables use. */
    public final LogChannel errorChannel = error;
    /** The error channel, under the name the conditional property sender uses. */
    public final LogChannel errorLog = error;
}
