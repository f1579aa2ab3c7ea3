/*
 * Wraps a Builder as a TaskApiCall: the features and auto-resolve flag go to the superclass, and
 * execute forwards the client and emitter to the builder's method.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

public final class FeatureCallAdapter extends TaskApiCall {

    public final Builder builder;

    public FeatureCallAdapter(Builder builder, Feature[] features, boolean autoResolveMissingFeatures) {
        super(features, autoResolveMissingFeatures, null);
        this.builder = builder;
    }

    @Override
    public final void execute(Api.Client action, Emitter emitter) throws RemoteException {
        this.builder.method.accept(action, emitter);
    }
}
