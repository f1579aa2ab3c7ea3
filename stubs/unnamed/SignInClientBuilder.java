// Stand-in for the Play services Google sign-in client builder: it builds no client (the base class refuses).
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClient2, GoogleSignInOptions> {
}
