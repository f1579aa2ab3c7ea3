package unnamed;

/**
 * Ends a Facebook login once the token request has answered, before its timeout does. The account
 * is already signed in by then, so the login counts as done whatever the answer.
 */
public final class LoginResponseListener implements RequestContext {
    public final FacebookLoginHandler handler;

    public LoginResponseListener(FacebookLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFinished(ApiTask task) {
        handler.mainHandler.removeCallbacks(handler.timeoutRunnable);
        handler.notifyFinished(true);
    }
}
