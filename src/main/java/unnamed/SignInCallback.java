package unnamed;

/**
 * Hands the result of a login helper to the view model of the login screen.
 */
public final class SignInCallback implements PurchaseFlowController.ResultListener {
    public final LoginViewModel viewModel;

    public SignInCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(int result) {
        LoginViewModel.onLoginResult(viewModel, result);
    }
}
