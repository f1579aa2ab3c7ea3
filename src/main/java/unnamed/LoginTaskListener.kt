package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LoginTaskListener<TResult>(
    private val host: LoginViewModel,
    private val accountType: String
) : OnCompleteListener<TResult> {

    /**
     * Both outcomes log LOGIN_RESULT with a success flag.
     */
    override fun onComplete(task: Task<TResult>) {
        val eventType = EventType.LOGIN_RESULT
        if (task.isSuccessful()) {
            val firebaseUser = host.firebaseAuth.currentUser
            val lh = host.currentLoginHelper
            if (lh is GoogleLoginHandler) {
                // firebaseUser may be null here and is passed on as is.
                lh.handleGoogleSignIn(firebaseUser, accountType)
            }
            val event = StringUtils.newPairRecord("type", "firebase")
            event.putBoolean("success", true)
            EventTracker.track(eventType, event, true)
        }
        else {
            val loginState = LoginState(
                LoginState.Error.GOOGLE_FIREBASE_AUTH, null
            )
            // On failure a GOOGLE_FIREBASE_AUTH state is posted and the login status is told.
            host.loginResultEvent.j(loginState)
            host.loginStatus.reset()
            val event = AnalyticsEvent()
            event.putString("type", "firebase")
            event.putBoolean("success", false)
            val exception = task.getException()
            // msg is null when the task carries no exception.
            event.putString("msg", exception?.message)
            EventTracker.track(eventType, event, true)
        }
    }

}
