/*
 * Carries on an email/password sign-in once the auth task completes. It reads the signed-in user
 * from the view model's auth instance. With a successful task and a user, it hands the user to the
 * login handler; otherwise it posts a failure state and resets the login status.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

/**
 * After the email/password sign-in: the signed-in user goes on to the server login, a failure
 * shows the EMAIL_LOG_IN failure.
 */
public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final LoginViewModel viewModel;
    public final EmailLoginHandler loginHandler;

    public SignInCompleteListener(LoginViewModel viewModel, EmailLoginHandler loginHandler) {
        this.viewModel = viewModel;
        this.loginHandler = loginHandler;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // The user comes from the auth instance, not from the task's result, so a successful task
        // with no current user still takes the failure branch.
        FirebaseUser user = viewModel.firebaseAuth.getCurrentUser();
        if (task.isSuccessful() && user != null) {
            // The Boolean held in isFormLoading becomes the handler's last argument; a null value
            // counts as false.
            Boolean subscribe = viewModel.isFormLoading.getValue();
            loginHandler.handleEmailSignIn(user, "", subscribe != null && subscribe);
        } else {
            // When the task succeeded but no user was found, getException() returns null, so the
            // error state can carry no cause.
            viewModel.loginResultEvent.setValue(new LoginState(LoginState.Error.EMAIL_LOG_IN, task.getException()));
            viewModel.loginStatus.reset();
        }
    }
}
