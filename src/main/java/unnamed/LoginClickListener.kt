/*
 * Click handler that uses type to start Facebook or Google login through the activity-scoped
 * LoginViewModel of a LoginHeaderFragment, then reports the click and the login to Analytics.
 */
package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.renteto.ui.base.ParticleBaseActivity
import com.renteto.ui.settings.LoginHeaderFragment

/**
 * Type 0 starts Facebook login and type 1 Google login. Target must be a LoginHeaderFragment whose
 * activity is a ParticleBaseActivity; any other type throws.
 */
class LoginClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The view model comes from the activity's store, so this is the same instance the
                // activity's other fragments get; either cast throws if target or its activity has
                // the wrong type.
                ViewModelProvider((target as LoginHeaderFragment).requireActivity()).get(LoginViewModel::class.java).loginWithFacebook(
                    target.requireActivity() as ParticleBaseActivity
                )
                Analytics.reportLoginClick("FBlogin", ActionSource.ME_LOGIN_HEADER.pageName)
                Analytics.reportLogin("Facebook", ActionSource.ME_LOGIN_HEADER.pageName)
            }
            1 -> {
                ViewModelProvider((target as LoginHeaderFragment).requireActivity()).get(LoginViewModel::class.java).loginWithGoogle(
                    target.requireActivity() as ParticleBaseActivity
                )
                Analytics.reportLoginClick("GGlogin", "Me Page")
                Analytics.reportLogin("Google", ActionSource.ME_LOGIN_HEADER.pageName)
            }
            else -> throw NullPointerException()
        }
    }
}
