/*
 * Delivers one measurement event with its app metadata through MeasurementEventService. If the
 * service has no client, the data is logged as discarded and nothing is sent. Otherwise sendEvent
 * is called, followed by onEventSent.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;

public final class SendEventRunnable implements Runnable {

    public final zzp appMetadata;

    /**
     * When true, sendEvent receives null in place of event while the metadata is still sent.
     */
    public final boolean omitEvent;

    public final zzas event;

    public final MeasurementEventService service;

    public SendEventRunnable(MeasurementEventService measurementEventService, zzp metadata, boolean dropEvent, zzas eventData, String label) {
        this.service = measurementEventService;
        this.appMetadata = metadata;
        this.omitEvent = dropEvent;
        this.event = eventData;
    }

    @Override
    public final void run() {
        ServiceClient client = this.service.serviceClient;
        if (client == null) {
            this.service.host.getLogger().error.log("Discarding data. Failed to send event to service");
            return;
        }
        // Metadata is required even when the event is omitted; a null value throws here before
        // anything is sent.
        Objects.requireNonNull(this.appMetadata, "null reference");
        zzas eventToSend = this.omitEvent ? null : this.event;
        zzp metadata = this.appMetadata;
        this.service.sendEvent(client, eventToSend, metadata);
        this.service.onEventSent();
    }
}
