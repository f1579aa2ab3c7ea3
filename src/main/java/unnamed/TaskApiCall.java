/*
 * Abstract call run against an API client that reports through an Emitter, carrying the Feature
 * array it needs and a resolveFeatures flag. Builder.build requires a RemoteCall method and
 * returns a FeatureCallAdapter with resolveFeatures true. The deprecated constructor leaves
 * features null and the flag false.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;

public abstract class TaskApiCall<A extends Api.Client, ResultT> {
    public final Feature[] features;
    public final boolean resolveFeatures;

    public TaskApiCall(Feature[] featureArr, boolean resolveFeatures, ConstructorMarker marker) {
        this.features = featureArr;
        this.resolveFeatures = resolveFeatures;
    }

    public static <A extends Api.Client, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>(null);
    }

    public abstract void execute(A client, Emitter<ResultT> emitter) throws RemoteException;

    public static class Builder<A extends Api.Client, ResultT> {
        public Feature[] builderFeatures;
        public RemoteCall<A, Emitter<ResultT>> method;

        public Builder(ConstructorMarker marker) {
        }

        public TaskApiCall<A, ResultT> build() {
            // Throws IllegalArgumentException when no method was set.
            Preconditions.checkArgument(this.method != null, "execute parameter required");
            return new FeatureCallAdapter(this, this.builderFeatures, true);
        }
    }

    @Deprecated
    public TaskApiCall() {
        this.features = null;
        this.resolveFeatures = false;
    }
}
