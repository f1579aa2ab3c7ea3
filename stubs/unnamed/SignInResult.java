// Stand-in for the Play services Google sign-in result: a status and the signed-in account.
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInResult {
    public final Status status;
    public final GoogleSignInAccount account;

    public SignInResult(Status status, GoogleSignInAccount account) {
        this.status = status;
        this.account = account;
    }
}
