package unnamed;

import com.google.android.gms.measurement.internal.zzp;

/**
 * Processes an app's measurement request; prepare() runs before each process call.
 */
public abstract class MeasurementTaskHandler {
    public abstract void prepare();

    public abstract void process(zzp request);
}
