package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.SignInMethodQueryResult;

import java.util.List;

/**
 * Keeps the sign-in methods found for an email and moves the login screen on by them; a failed
 * lookup shows the EMAIL_LOOKUP failure.
 */
public final class FetchSignInListener implements OnCompleteListener<SignInMethodQueryResult> {
    public final LoginViewModel viewModel;
    public final String email;

    public FetchSignInListener(LoginViewModel viewModel, String email) {
        this.viewModel = viewModel;
        this.email = email;
    }

    @Override
    public void onComplete(Task<SignInMethodQueryResult> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            List<String> methods = task.getResult().getSignInMethods();
            viewModel.suggestionsMap.put(email, methods);
            viewModel.loginStatus.setSuggestions(methods);
        } else {
            viewModel.loginResultEvent.setValue(new LoginState(LoginState.Error.EMAIL_LOOKUP, task.getException()));
            viewModel.loginStatus.reset();
        }
    }
}
