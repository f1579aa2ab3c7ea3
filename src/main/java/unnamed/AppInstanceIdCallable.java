/*
 * Computes, for the app described by appInfo, the app instance id in the service's stored app
 * metadata. When the consent-check flag is on, it first needs analytics storage granted by two
 * sources: the consent state the service keeps for the app id, and the consent string carried in
 * appInfo. If either denies it, it logs at debug level and returns null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlf;
import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final zzp appInfo;
    public final MeasurementService service;

    public AppInstanceIdCallable(MeasurementService service, zzp appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final Object call() throws Exception {
        zzlf.zzb();
        if (this.service.getConfig().isEnabled(null, ConfigFlags.APP_INSTANCE_ID_CONSENT_CHECK)) {
            MeasurementService service = this.service;
            String appId = this.appInfo.d;
            // A missing app id fails here with a NullPointerException before any consent is read.
            Objects.requireNonNull(appId, "null reference");
            // either stored or passed consent denying analytics storage blocks the id
            if (!service.getConsentState(appId).isAnalyticsStorageGranted()
                    || !ConsentState.fromString(this.appInfo.y).isAnalyticsStorageGranted()) {
                this.service.getLog().debug.log("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
        }
        // Reached when the flag is off or when both consent sources grant analytics storage.
        return this.service.getAppMetadata(this.appInfo).getAppInstanceId();
    }
}
