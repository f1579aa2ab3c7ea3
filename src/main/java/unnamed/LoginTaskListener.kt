/*
 * Completion listener for a Firebase sign-in task that always logs a LOGIN_RESULT event with type
 * firebase and a success flag. On success it hands the current user, possibly null, and the
 * account type to the helper when it is a GoogleLoginHandler. On failure it posts a
 * GOOGLE_FIREBASE_AUTH error state, resets the login status and adds the exception message to the
 * event.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LoginTaskListener<TResult>(
    private val host: LoginViewModel,
    private val accountType: String
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        val eventType = TrackingEvent.LOGIN_RESULT
        if (task.isSuccessful()) {
            val firebaseUser = host.firebaseAuth.currentUser
            val loginHelper = host.currentLoginHelper
            if (loginHelper is GoogleLoginHandler) {
                loginHelper.handleGoogleSignIn(firebaseUser, accountType)
            }
            val event = Analytics.createParams("type", "firebase")
            event.put("success", true)
            Analytics.logEvent(eventType.eventName, event.json, true)
        }
        else {
            val loginState = LoginState(
                LoginState.Error.GOOGLE_FIREBASE_AUTH, null
            )
            host.loginResultEvent.value = loginState
            host.loginStatus.reset()
            val event = EventParams()
            event.putString("type", "firebase")
            event.put("success", false)
            val exception = task.getException()
            event.putString("msg", exception?.message)
            Analytics.logEvent(eventType.eventName, event.json, true)
        }
    }

}
