/*
 * Email-verification screen that shares LoginViewModel with its activity through the two provider
 * classes. It sends a verification email when its view is created and again on each tap of the
 * resend button. The message text and the button's enabled state follow resendCountdown. On each
 * resume it makes sure the view model has an EmailLoginHandler wired to SignInCallback, then
 * reloads the current Firebase user and passes the outcome to the view model through
 * EmailLoginListener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import lite.newsbreak.R
import com.renteto.ui.base.ParticleBaseActivity
import com.particlenews.ui.CustomFontButton
import com.particlenews.ui.CustomFontTextView
import lite.newsbreak.R as LiteR

class VerifyEmailFragment : BaseFragment2() {
    /**
     * The view model is scoped to the host activity, so state such as email and the login helper
     * is shared with the activity's other screens.
     */
    private val viewModel: LoginViewModel by createViewModelLazy(
        LoginViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LiteR.layout.fragment_verify_email, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The cast throws unless the host is a ParticleBaseActivity.
        val activity = hostActivity as ParticleBaseActivity
        val vm = viewModel
        // Create the login helper once and route its results to the view model
        if (vm.currentLoginHelper == null) {
            val helper: PurchaseFlowController = EmailLoginHandler(activity)
            helper.resultListener = SignInCallback(vm)
            vm.currentLoginHelper = helper
        }

        // Reload the signed-in user and let the view model handle the result
        val user = vm.firebaseAuth.currentUser
        if (user != null) {
            user.reload()?.addOnCompleteListener(EmailLoginListener(vm))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resendVerificationEmail(view)

        viewModel.resendCountdown.observe(viewLifecycleOwner) {
            // A positive count shows the countdown text with that value and disables resend; zero
            // or less shows the email text and enables resend again.
            if (it > 0) {
                requireView().findViewById<CustomFontTextView>(R.id.tvVerifyEmailText).text =
                    getString(LiteR.string.resend_verification_email_text, it)
                requireView().findViewById<CustomFontButton>(R.id.tvResendEmailCta).isEnabled =
                    false
            } else {
                requireView().findViewById<CustomFontTextView>(R.id.tvVerifyEmailText).text =
                    getString(LiteR.string.verify_email_text, viewModel.email.value)
                requireView().findViewById<CustomFontButton>(R.id.tvResendEmailCta).isEnabled =
                    true
            }
        }

        requireView().findViewById<CustomFontButton>(R.id.tvResendEmailCta).setOnClickListener {
            // Passes the root view captured in onViewCreated, not the clicked button.
            viewModel.resendVerificationEmail(view)
        }
    }
}
