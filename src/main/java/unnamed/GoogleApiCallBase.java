/*
 * Base for Google API calls made through the sign-in API; subclasses choose the result type R, run
 * against a SignInClient2 and are bound to the given client.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class GoogleApiCallBase<R extends Result> extends BaseImplementation.ApiMethodImpl<R, SignInClient2> {
    public GoogleApiCallBase(GoogleApiClient client) {
        super(AuthApi.signInApi, client);
    }
}
