/*
 * Drives an e-mail sign-up form whose state lives in the activity-scoped login view model.
 * onViewCreated wires text watchers and checkboxes into the view model and observes its email,
 * password error and submit-allowed values back into the fields and button. When the e-mail and
 * password are both non-empty, pressing continue logs an analytics event, registers an e-mail
 * login handler as the model's current helper and starts Firebase account creation. The result of
 * that creation goes to a listener holding the model, the handler and the entered name. Views come
 * from a per-view cache that is emptied when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.renteto.ui.base.ParticleBaseActivity
import com.particlenews.ui.CustomFontButton
import lite.newsbreak.R

class EmailSignUpFragment : BaseFragment2() {
    /**
     * Keyed by view id. It must be cleared with the view, so that lookups after the view is
     * recreated don't return views from the old hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Shared with other fragments of the same activity, so form state outlives this fragment's
     * view.
     */
    private val viewModel: LoginViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_email_sign_up, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.etName) as TextInputEditText).addTextChangedListener(viewModel.nameWatcher)
        (findCachedView(R.id.etPassword) as TextInputEditText).addTextChangedListener(viewModel.passwordWatcher)
        (findCachedView(R.id.etReenterPassword) as TextInputEditText).addTextChangedListener(
            viewModel.confirmPasswordWatcher
        )

        // Observers bound to viewLifecycleOwner stop when the view is destroyed, which matches the
        // cache's lifetime.
        viewModel.email.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String?) {
                (findCachedView(R.id.etEmail) as TextInputEditText).setText(s, TextView.BufferType.NORMAL)
            }
        })

        viewModel.passwordError.observe(viewLifecycleOwner, object : Observer<Int> {
            // Both errors are cleared first, so at most one field shows an error. Any id other
            // than the two listed, including null, leaves both fields clear.
            override fun onChanged(emptyPasswordStringResId: Int?) {
                (findCachedView(R.id.etPassword) as TextInputEditText).error = null
                (findCachedView(R.id.etReenterPassword) as TextInputEditText).error = null

                when (emptyPasswordStringResId) {

                    // Use the error string res id to display the error on the matching field
                    R.string.password_error_too_short -> (findCachedView(R.id.etPassword) as TextInputEditText).error =
                        getString(R.string.password_error_too_short)
                    R.string.password_error_does_not_match -> (findCachedView(R.id.etReenterPassword) as TextInputEditText).error =
                        getString(R.string.password_error_does_not_match)
                }
            }
        })

        // The continue button's enabled state follows canSubmit, while the terms checkbox below
        // feeds canSubmitInitial.
        viewModel.canSubmit.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    (findCachedView(R.id.btContinue) as CustomFontButton).isEnabled = b
                }
            })

        (findCachedView(R.id.cbSubscribeNewsLetter) as AppCompatCheckBox).setOnCheckedChangeListener { _, b -> viewModel.isFormLoading.value = b }

        (findCachedView(R.id.cbTerms) as CheckBox).movementMethod = LinkMovementMethod.getInstance()
        (findCachedView(R.id.cbTerms) as AppCompatCheckBox).setOnCheckedChangeListener { _, b -> viewModel.canSubmitInitial.value = b }

        (findCachedView(R.id.btContinue) as CustomFontButton).setOnClickListener(View.OnClickListener { view ->
            val email: String = (findCachedView(R.id.etEmail) as TextInputEditText).text.toString()
            // An empty e-mail or password ends the click without any action. The name is not
            // checked and may be empty.
            if (TextUtils.isEmpty(email)) {
                return@OnClickListener
            }
            val password: String = (findCachedView(R.id.etPassword) as TextInputEditText).text.toString()
            if (TextUtils.isEmpty(password)) {
                return@OnClickListener
            }
            val name: String = (findCachedView(R.id.etName) as TextInputEditText).text.toString()
            val loginViewModel = viewModel
            // The host must be a ParticleBaseActivity, or this cast throws.
            val activity = hostActivity as ParticleBaseActivity
            val properties = Analytics.createParams("Login Button Type", "email_sign_up")
            properties.put("Source Page", loginViewModel.sourcePage.value)
            Analytics.logEvent(TrackingEvent.LOGIN.eventName, properties.json, true)
            val emailAuthHelper = EmailLoginHandler(activity)
            // The callback holds the view model, so sign-in results go back to the shared model.
            emailAuthHelper.resultListener = SignInCallback(loginViewModel)
            loginViewModel.currentLoginHelper = emailAuthHelper
            loginViewModel.isFacebookLoading.value = true
            // Creates the Firebase account for the entered e-mail and password
            val auth: FirebaseAuth = loginViewModel.firebaseAuth
            // checkNotEmpty throws on an empty string, and the early returns above make sure both
            // values pass here.
            Preconditions.checkNotEmpty(email)
            Preconditions.checkNotEmpty(password)
            // Account creation runs asynchronously. The click returns at once, and the listener
            // receives the task when it completes.
            auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(EmailSignUpResultListener(loginViewModel, emailAuthHelper, name))
        })
    }

    /**
     * Returns null without caching when the fragment has no view, which is the case before
     * onCreateView and after onDestroyView.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            val v: View = this.getView() ?: return null
            view = v.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
