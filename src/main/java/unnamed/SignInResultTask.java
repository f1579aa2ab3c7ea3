/*
 * Handles a sign-in response for a connecting state: it either records the signed-in account and
 * advances, skips optional sign-in, or reports a connection failure.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultTask extends ConnectionStateTask {
    public final ConnectingState signInClient;
    public final zak response;

    public SignInResultTask(ConnectionStateHolder stateHolder, ConnectingState connectingState, zak signInResponse) {
        super(stateHolder);
        this.signInClient = connectingState;
        this.response = signInResponse;
    }

    @Override
    public final void execute() {
        ConnectingState state = signInClient;
        zak signInResponse = response;
        boolean skipSignIn = false;
        // Nothing happens unless the state passes checkStep(0).
        if (state.checkStep(0)) {
            ConnectionResult result = signInResponse.e;
            if (result.c0()) {
                ResolveAccountResponse accountResponse = signInResponse.f;
                result = accountResponse.f;
                // The accessor and flags are stored only when the account response's result also
                // passes c0; otherwise that inner result is reported as the failure.
                if (result.c0()) {
                    state.signedIn = true;
                    state.accountAccessor = accountResponse.b0();
                    state.saveDefaultAccount = accountResponse.g;
                    state.fromCrossClientAuth = accountResponse.h;
                    state.advance();
                    return;
                } else {
                    String.valueOf(result).length();
                    new Exception();
                    state.onConnectionFailure(accountResponse.f);
                    return;
                }
            } else if (state.signInOptional && !result.b0()) {
                skipSignIn = true;
            }
            if (skipSignIn) {
                state.skipSignIn();
                state.advance();
            } else {
                state.onConnectionFailure(result);
            }
        }
    }

}
