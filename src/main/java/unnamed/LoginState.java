package unnamed;

/**
 * A failed login: which step failed and the exception behind it, if any. LoginSignUpFailureDialog
 * picks its message from the ordinal of the error, so the order of Error is fixed.
 */
public final class LoginState {
    public final Error error;
    public final Exception exception;

    public LoginState(Error error, Exception exception) {
        this.error = error;
        this.exception = exception;
    }

    public enum Error {
        FACEBOOK_LOGIN,
        INVALID_EMAIL,
        INVALID_PASSWORD,
        EMAIL_SIGN_UP,
        EMAIL_LOG_IN,
        EMAIL_LOOKUP,
        GOOGLE_LOGIN,
        GOOGLE_FIREBASE_AUTH
    }
}
