/*
 * Attaches a newly bound service client to the holder's measurement service. It clears the
 * connecting flag, and when the service is not yet connected it drops any previous connection,
 * installs the new client, then initializes and flushes.
 */
package unnamed;

import java.util.Objects;

public final class RemoteServiceConnectTask implements Runnable {
    public final ServiceClient connection;
    public final ServiceHolder serviceHolder;

    public RemoteServiceConnectTask(ServiceHolder serviceHolder, ServiceClient serviceClient) {
        this.serviceHolder = serviceHolder;
        this.connection = serviceClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Locking on the holder makes the flag reset and the connection swap atomic for other code
        // synchronized on the same holder.
        synchronized (this.serviceHolder) {
            ServiceHolder holder = this.serviceHolder;
            holder.connecting = false;
            if (!holder.service.isConnected()) {
                this.serviceHolder.service.analytics.getLogger().infoLog.log("Connected to remote service");
                MeasurementEventService measurementEventService = this.serviceHolder.service;
                ServiceClient uploadService = this.connection;
                measurementEventService.disconnect();
                Objects.requireNonNull(uploadService, "null reference");
                measurementEventService.connection = uploadService;
                measurementEventService.initialize();
                measurementEventService.flush();
            }
        }
    }

}
