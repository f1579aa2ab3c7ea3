package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The step the login screen is on. LoginSignUpActivity shows a fragment per step and matches on
 * the ordinal, so the order of Step is fixed.
 */
public final class LoginStatus {
    public final Step defaultStep = Step.ENTER_EMAIL;
    public final MutableLiveData<Step> currentStep = new MutableLiveData<>(defaultStep);
    /**
     * The step before the last success was posted.
     */
    public Step lastStatus;

    public enum Step {
        ENTER_EMAIL,
        SELECT_CHANNEL,
        EMAIL_SIGN_UP,
        VERIFY_EMAIL,
        LOGIN_SUCCESS,
        GUEST_LOGIN_SUCCESS,
        EMAIL_LOGIN,
        FAILED
    }

    /**
     * Moves to the failure step after a failed login; the screen shows the posted LoginState and
     * goes back to the default step.
     */
    public void reset() {
        moveTo(Step.FAILED);
    }

    /**
     * Picks the next step from the sign-in methods known for an email: a password account logs in
     * by email, an unknown email signs up, and an email used only with another channel goes back
     * to the channel choice.
     */
    public void setSuggestions(List<String> signInMethods) {
        if (signInMethods == null || signInMethods.isEmpty()) {
            moveTo(Step.EMAIL_SIGN_UP);
        } else if (signInMethods.contains("password")) {
            moveTo(Step.EMAIL_LOGIN);
        } else {
            moveTo(Step.SELECT_CHANNEL);
        }
    }

    public void moveTo(Step step) {
        lastStatus = currentStep.getValue();
        currentStep.setValue(step);
    }
}
