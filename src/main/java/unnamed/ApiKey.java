/*
 * Identifies an API plus its options so the pair can serve as a map or set key. The two-argument
 * constructor builds a shared key that equals any other shared key with equal api and options. The
 * one-argument constructor builds a unique key that equals only itself.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {

    public final boolean isUnique;
    public final Api<O> api;
    public final O options;
    public final int keyHashCode;

    public ApiKey(Api<O> client, O options) {
        this.isUnique = false;
        this.api = client;
        this.options = options;
        // Hashing the pair makes equal api/options pairs share a hash, which matches equals for
        // shared keys.
        this.keyHashCode = Arrays.hashCode(new Object[]{client, options});
    }

    public ApiKey(Api<O> client) {
        this.isUnique = true;
        this.api = client;
        this.options = null;
        // An identity hash fits a key that matches only itself.
        this.keyHashCode = System.identityHashCode(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ApiKey)) {
            return false;
        } else {
            ApiKey key = (ApiKey) obj;
            // If either key is unique this is false, so a unique key matches only through the
            // identity check above.
            return !this.isUnique && !key.isUnique && Objects.equal(this.api, key.api) && Objects.equal(this.options, key.options);
        }
    }

    @Override
    public final int hashCode() {
        return this.keyHashCode;
    }
}
