/*
 * Runnable that bundles measurement data for one app id and passes the resulting bytes to a
 * callback. It runs on the service client: when the Play services availability check returns a
 * nonzero status, it logs a warning and sends an empty byte array, so the callback still gets a
 * reply. Otherwise it queues a BundleDataTask that carries the request, the app id and the
 * callback.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzt;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzas;

public final class BundleUploadTask
implements Runnable {
    public final String appId;
    public final zzt callback;
    public final AppMeasurementDynamiteService service;
    public final zzas request;

    @Override
    public final void run() {
        ServiceClient serviceClient = this.service.d.getServiceClient();
        zzt zzt2 = this.callback;
        zzas zzas2 = this.request;
        String appId = this.appId;
        // Both guards run before any other use of the client, so this task must run on the
        // client's worker thread once the client is initialized.
        serviceClient.ensureWorkerThread();
        serviceClient.ensureInitialized();
        MeasurementUtils utils = serviceClient.core.getUtils();
        if (PlayServicesAvailability.INSTANCE.getStatus(utils.core.context, 12451000) != 0) {
            serviceClient.core.getLog().warning.log("Not bundling data. Service unavailable or out of date");
            serviceClient.core.getUtils().sendBytes(zzt2, new byte[0]);
        } else {
            serviceClient.enqueue(new BundleDataTask(serviceClient, zzas2, appId, zzt2));
        }
    }

    public BundleUploadTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzt zzt2, zzas zzas2, String appId) {
        this.service = appMeasurementDynamiteService;
        this.callback = zzt2;
        this.request = zzas2;
        this.appId = appId;
    }
}
