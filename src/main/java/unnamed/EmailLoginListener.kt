/*
 * Completion listener for an email sign-in task. On success with a signed-in user, it passes that
 * user to the current login helper when it is an EmailLoginHandler, along with isFormLoading
 * (false when unset). Failures do nothing.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class EmailLoginListener(private val host: LoginViewModel) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful()) {
            val firebaseUser = host.firebaseAuth.currentUser
            if (firebaseUser != null) {
                val lh = host.currentLoginHelper
                if (lh is EmailLoginHandler) {
                    val resultEvent = host.isFormLoading.value ?: false
                    lh.handleEmailSignIn(firebaseUser, "", resultEvent)
                }
            }
        }

    }

}
