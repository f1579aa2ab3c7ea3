package unnamed;

import com.renteto.ui.guide.login.page.LoginActivity;

/**
 * Moves the older login screen along the steps of the shared login flow (the email pages come
 * from the newer screen), and ends it with the result of a login handler: 0 is success, anything
 * else a failure.
 */
public class LoginStateHandler implements LiveDataObserver, PurchaseFlowController.ResultListener {
    public final LoginActivity activity;

    public LoginStateHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object step) {
        switch ((LoginStatus.Step) step) {
            case EMAIL_LOGIN:
                activity.showSignInPage();
                break;
            case EMAIL_SIGN_UP:
                activity.showFragment(new EmailSignUpFragment());
                break;
            case VERIFY_EMAIL:
                activity.showFragment(new VerifyEmailFragment());
                break;
            case LOGIN_SUCCESS:
            case GUEST_LOGIN_SUCCESS:
                onResult(0);
                break;
            case FAILED:
                LoginState state = activity.viewModel.loginResultEvent.getValue();
                activity.showFailureActivity(state != null && state.exception != null ? state.exception.getMessage() : "");
                break;
            default:
                // the first page is already shown
                break;
        }
    }

    @Override
    public void onResult(int result) {
        if (result == 0) {
            activity.finishWithAccountChanged();
        } else {
            activity.showFailureActivity("");
        }
    }
}
