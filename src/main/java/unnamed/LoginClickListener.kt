package unnamed

import android.view.View
import com.renteto.ui.base.ParticleBaseActivity

/**
 * Type 0 starts Facebook login and type 1 Google login. Target must be a LoginActionHolder whose
 * manager's attached activity is a ParticleBaseActivity; any other type throws.
 */
class LoginClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                LoginManager.viewModelOf((target as LoginActionHolder).loginManager).loginWithFacebook(
                    target.loginManager.attachedActivity as ParticleBaseActivity
                )
                Analytics.reportLoginClick("FBlogin", LoginManager.actionSource.pageName)
                Analytics.reportLogin("Facebook", LoginManager.actionSource.pageName)
            }
            1 -> {
                LoginManager.viewModelOf((target as LoginActionHolder).loginManager).loginWithGoogle(
                    target.loginManager.attachedActivity as ParticleBaseActivity
                )
                Analytics.reportLoginClick("GGlogin", "Me Page")
                Analytics.reportLogin("Google", LoginManager.actionSource.pageName)
            }
            else -> throw NullPointerException()
        }
    }
}
