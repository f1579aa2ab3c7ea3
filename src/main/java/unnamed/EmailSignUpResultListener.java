package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

/**
 * After the email account is created: the new user goes on to the server login with the entered
 * name, and an unverified address moves to the verify step. A failure shows the EMAIL_SIGN_UP
 * failure.
 */
public final class EmailSignUpResultListener implements OnCompleteListener<AuthResult> {
    public final LoginViewModel viewModel;
    public final EmailLoginHandler loginHandler;
    public final String name;

    public EmailSignUpResultListener(LoginViewModel viewModel, EmailLoginHandler loginHandler, String name) {
        this.viewModel = viewModel;
        this.loginHandler = loginHandler;
        this.name = name;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        FirebaseUser user = viewModel.firebaseAuth.getCurrentUser();
        if (task.isSuccessful() && user != null) {
            Boolean subscribe = viewModel.isFormLoading.getValue();
            loginHandler.handleEmailSignIn(user, name, subscribe != null && subscribe);
            if (!user.isEmailVerified()) {
                viewModel.loginStatus.moveTo(LoginStatus.Step.VERIFY_EMAIL);
            }
        } else {
            viewModel.loginResultEvent.setValue(new LoginState(LoginState.Error.EMAIL_SIGN_UP, task.getException()));
            viewModel.loginStatus.reset();
        }
    }
}
