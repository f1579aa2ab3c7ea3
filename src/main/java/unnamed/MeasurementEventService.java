package unnamed;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzp;

/**
 * Sends measurement data to the bound measurement service. service is null while none is bound.
 * Only the members its send tasks use.
 */
public abstract class MeasurementEventService {
    public ServiceClient service;
    public MeasurementHub hub;

    public abstract void sendData(ServiceClient client, zzaa data, zzp app);

    public abstract void onDataSent();
}
