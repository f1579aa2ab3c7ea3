// Stand-in for the Play services Google sign-in api client: no sign-in client is ever built in this build.
package unnamed;

import com.google.android.gms.common.api.Api;

public abstract class SignInClient2 implements Api.Client {
}
