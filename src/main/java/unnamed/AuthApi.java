/*
 * Declares two Play services Api descriptors, one named for credentials and one for Google
 * Sign-In, each pairing a name with a client builder and a client key, and builds one shared
 * CredentialsService.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth_api.zzi;
import com.google.android.gms.internal.auth_api.zzr;

public final class AuthApi {
    public static final Api<CredentialsOptions> credentialsApi;
    public static final Api<GoogleSignInOptions> signInApi;
    public static final CredentialsService credentialsClient;

    /**
     * Each key is paired with one Api below and identifies the client built for that Api.
     */
    public static final Api.ClientKey<zzr> credentialsClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey<SignInClient2> signInClientKey = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<zzr, CredentialsOptions> credentialsApiOptions = new CredentialsClientBuilder();

    public static final Api.AbstractClientBuilder<SignInClient2, GoogleSignInOptions> signInApiOptions = new SignInClientBuilder();


    static {
        Api<ProxyOptions> proxyApi = ProxyAuthApis.proxyApi;
        // Static fields initialise in textual order, so the keys and builders above already hold
        // values when these constructors receive them.
        credentialsApi = new Api<>("Auth.CREDENTIALS_API", credentialsApiOptions, credentialsClientKey);
        signInApi = new Api<>("Auth.GOOGLE_SIGN_IN_API", signInApiOptions, signInClientKey);
        ProxyClient proxyClient = ProxyAuthApis.proxyClient;
        new zzi();
        credentialsClient = new CredentialsClient();
    }

    @Deprecated
    public static class CredentialsOptions implements Api.ApiOptions.Optional, Api.ApiOptions {
        static {
            // The options instance built here is discarded; loading the class is all this block
            // does to its state.
            Builder builder = new Builder();
            new CredentialsOptions(builder);
        }

        @Deprecated
        public static class Builder {
            public Builder() {
            }
        }

        public CredentialsOptions(Builder builder) {}
    }
}
