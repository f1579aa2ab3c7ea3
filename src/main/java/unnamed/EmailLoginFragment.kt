/*
 * Runs the password step of email sign-in using the LoginViewModel shared at activity scope, where
 * the email comes from the model rather than from a field on this screen. The Continue click logs
 * a login event and installs an EmailLoginHandler as viewModel.currentLoginHelper. It then either
 * posts an input error to loginResultEvent or starts a Firebase email/password sign-in, whose
 * completion goes to SignInCompleteListener. The forgot-password link sends a reset email and
 * confirms it in a snackbar.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textfield.TextInputEditText
import com.renteto.ui.base.ParticleBaseActivity
import com.particlenews.ui.CustomFontButton
import com.particlenews.ui.CustomFontTextView
import lite.newsbreak.R

class EmailLoginFragment : BaseFragment2() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to the host activity, so this fragment reads the same email, password and login state
     * that SelectLoginChannelFragment, which attaches emailWatcher to its etEmail, works with.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_email_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextInputEditText>(R.id.etPassword)
            .addTextChangedListener(viewModel.passwordWatcher)

        // Continue is enabled only while viewModel.password is non-null. passwordWatcher on
        // etPassword decides when that happens.
        viewModel.password.observe(viewLifecycleOwner, object : LiveDataObserver {
            override fun onChanged(it: Any?) {
                it as String?
                requireView().findViewById<CustomFontButton>(R.id.btContinue).isEnabled =
                    it != null
            }
        })

        requireView().findViewById<CustomFontButton>(R.id.btContinue).setOnClickListener {

            // The handler and currentLoginHelper are set up, and the analytics event is logged, on
            // every click before the inputs are checked, so a click that ends in an input error
            // still records a login attempt.
            val activity = hostActivity as ParticleBaseActivity
            val sourcePageJson = EventParams()
            sourcePageJson.put(
                "Login Button Type",
                "email_login"
            )
            sourcePageJson.put(
                "Source Page",
                viewModel.sourcePage.value
            )
            Analytics.logEvent(
                TrackingEvent.LOGIN.eventName,
                sourcePageJson.json,
                true
            )
            val googleSignInHelper = EmailLoginHandler(
                activity
            )
            googleSignInHelper.resultListener = SignInCallback(viewModel)
            viewModel.currentLoginHelper = googleSignInHelper
            val email = viewModel.email.value
            if (email == null) {
                // The email is checked before the password; either failure publishes an error
                // LoginState and resets loginStatus instead of calling Firebase.
                viewModel.loginResultEvent.value = LoginState(LoginState.Error.INVALID_EMAIL, null)
                viewModel.loginStatus.reset()
            } else {
                val password = viewModel.password.value
                if (password == null) {
                    viewModel.loginResultEvent.value = LoginState(LoginState.Error.INVALID_PASSWORD, null)
                    viewModel.loginStatus.reset()
                } else {
                    viewModel.isFacebookLoading.value = true
                    // SignInCompleteListener receives the same handler that was just stored in
                    // currentLoginHelper, so the completion and the model refer to one object.
                    viewModel.firebaseAuth.signInWithEmailAndPassword(
                        email, password
                    )
                        .addOnCompleteListener(SignInCompleteListener(viewModel, googleSignInHelper))
                }
            }
        }

        requireView().findViewById<CustomFontTextView>(R.id.tvForgotPassword).setOnClickListener {
            // Without an email in the model, no reset request is sent and the same INVALID_EMAIL
            // path as the Continue button runs.
            viewModel.email.value?.let { email ->
                viewModel.firebaseAuth.sendPasswordResetEmail(
                    email
                )
                // The snackbar is shown right after the request is sent, without waiting for its
                // result, and stays until its OK action dismisses it.
                val snackbar = Snackbar.make(
                    it,
                    it.context.getString(
                        R.string.reset_password_email_sent,
                        viewModel.email.value
                    ), Snackbar.LENGTH_INDEFINITE
                )
                val view = snackbar.view as ViewGroup
                // Child 0 of the snackbar view is cast to SnackbarContentLayout to reach its
                // message TextView for recoloring; any other first child would throw here.
                val textView =
                    (view.getChildAt(0) as SnackbarContentLayout).messageView
                val textColor = it.context.resources.getColor(R.color.particle_white)
                textView.setTextColor(textColor)
                snackbar.setAction(R.string.ok, SnackbarDismissListener(snackbar))
                snackbar.show()
            } ?: run {
                viewModel.loginResultEvent.value = LoginState(LoginState.Error.INVALID_EMAIL, null)
                viewModel.loginStatus.reset()
            }
        }
    }

}
