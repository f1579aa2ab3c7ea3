/*
 * Sends the current screen to a measurement service client, along with the app's package name;
 * with no session given, it sends an empty screen. It logs an error and stops when no client is
 * set or the call throws RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public final class SendCurrentScreenTask implements Runnable {
    public final ExposureSession event;
    public final MeasurementEventService owner;

    @Override
    public final void run() {
        ServiceClient serviceClient = this.owner.service;
        if (serviceClient == null) {
            this.owner.runtime.getLogger().error.log("Failed to send current screen to service");
            return;
        }
        try {
            ExposureSession exposureSession = this.event;
            if (exposureSession == null) {
                // With no session, the screen id is 0 and the name and class are null.
                serviceClient.sendCurrentScreen(0, null, null, this.owner.runtime.context.getPackageName());
            } else {
                long screenId = exposureSession.screenId;
                String screenName = exposureSession.screenName;
                String screenClass = exposureSession.screenClass;
                serviceClient.sendCurrentScreen(screenId, screenName, screenClass, this.owner.runtime.context.getPackageName());
            }
            // Runs only after a successful send. It is skipped on the no-client path and after a
            // RemoteException.
            this.owner.afterServiceCall();
        } catch (RemoteException e) {
            this.owner.runtime.getLogger().error.logValue("Failed to send current screen to the service", e);
        }
    }

    public SendCurrentScreenTask(MeasurementEventService measurementEventService, ExposureSession exposureSession) {
        this.owner = measurementEventService;
        this.event = exposureSession;
    }
}
