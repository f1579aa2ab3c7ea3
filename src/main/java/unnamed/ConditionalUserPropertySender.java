/*
 * Runnable that forwards one conditional user property to the measurement service held by its
 * owner. run reads owner.service when it executes, not when it is built, so if no service is
 * connected at that moment the data is dropped with an error log. Otherwise it sends through
 * owner.sendData and then calls owner.onDataSent.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;

public final class ConditionalUserPropertySender implements Runnable {
    public final MeasurementEventService owner;
    public final zzp appMetadata;
    public final boolean flag;
    public final zzaa eventParams;

    @Override
    public final void run() {
        MeasurementEventService owner = this.owner;
        ServiceClient measurementServiceClient = owner.service;
        if (measurementServiceClient == null) {
            owner.hub.getLogger().errorLog.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        Objects.requireNonNull(appMetadata, "null reference");
        // When flag is true, null is sent in place of eventParams; appMetadata is passed in both
        // cases.
        owner.sendData(measurementServiceClient, flag ? null : eventParams, appMetadata);
        this.owner.onDataSent();
    }

    public ConditionalUserPropertySender(MeasurementEventService measurementEventService, zzp zzp2, boolean z, zzaa zzaa2, zzaa zzaa3) {
        this.owner = measurementEventService;
        this.appMetadata = zzp2;
        this.flag = z;
        this.eventParams = zzaa2;
    }
}
