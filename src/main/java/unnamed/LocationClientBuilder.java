/*
 * Builds the location services API client as a zzaz. The context, looper, client settings,
 * connection callbacks and failure listener are passed through along with the "locationServices"
 * tag. The options argument is not passed to the client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return (new zzaz(context, looper, connectionCallbacks, connectionFailedListener, "locationServices",
                clientSettings));
    }
}
