/*
 * Builds the first login screen, where the user enters an email or picks a sign-in channel, all
 * through the activity-scoped LoginViewModel. Observers on that model set the title, choose which
 * channel fragments fill the two containers, and toggle the guest login group. Continue sends the
 * typed email either to cached suggestions or to Firebase's sign-in-method lookup, whose result
 * FetchSignInListener handles. The terms text gets two link spans whose targets are built from the
 * server host.
 */
package unnamed

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputEditText
import com.renteto.ui.base.ParticleBaseActivity
import com.particlenews.ui.CustomFontButton
import com.particlenews.ui.CustomFontTextView
import lite.newsbreak.R

class SelectLoginChannelFragment : BaseFragment2() {

    companion object {
        /**
         * Types that showChannelFragment can place; the emailErrorRes observer filters this list
         * and takes index 0 for otherLogin1, so at least one entry must remain after removing any
         * one type.
         */
        private val channelTypes = listOf(
            13,
            10
        )
    }
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_select_login_channel, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.passwordErrorRes.observe(viewLifecycleOwner, object : LiveDataObserver {
            override fun onChanged(it: Any?) {
                it as Int
                // Only positive values are used as string resources, and zero or less leaves the
                // title unchanged. The name observer writes the same title, so whichever of the
                // two emits later is shown.
                if (it > 0) {
                    requireView().findViewById<CustomFontTextView>(R.id.tvSelectSignInChannelTitle)
                        .setText(it)
                }
            }
        })

        viewModel.name.observe(viewLifecycleOwner, object : LiveDataObserver {
            override fun onChanged(it: Any?) {
                it as String?
                if (!TextUtils.isEmpty(it)) {
                    requireView().findViewById<CustomFontTextView>(R.id.tvSelectSignInChannelTitle)
                        .setText(it)
                }
            }
        })

        viewModel.emailErrorRes.observe(viewLifecycleOwner, object : LiveDataObserver {
            override fun onChanged(it: Any?) {
                it as Int?
                if (it != null && it >= 0 && it != 13) {
                    requireView().findViewById<Group>(R.id.groupNoContextEmailLogin).visibility =
                        View.GONE
                    requireView().findViewById<Group>(R.id.groupPreviousAccountLogin).visibility =
                        View.VISIBLE
                    showChannelFragment(it, R.id.fragmentPreviousAccountLogin)
                    channelTypes.filter { type ->
                        type != it
                    }.let {
                        showChannelFragment(it[0], R.id.otherLogin1)
                    }
                } else {
                    // Null, negative or 13 shows the plain email group instead, and filtering out
                    // 13 leaves [10], so otherLogin1 gets GoogleLoginFragment.
                    requireView().findViewById<Group>(R.id.groupNoContextEmailLogin).visibility =
                        View.VISIBLE
                    requireView().findViewById<Group>(R.id.groupPreviousAccountLogin).visibility =
                        View.GONE
                    channelTypes.filter {
                        it != 13
                    }.let {
                        showChannelFragment(it[0], R.id.otherLogin1)
                    }
                }
            }
        })

        viewModel.isLoading.observe(viewLifecycleOwner, object : LiveDataObserver {
            override fun onChanged(it: Any?) {
                it as Boolean
                // The guest login group is visible only while isLoading is true.
                requireView().findViewById<Group>(R.id.groupGuestLogin).visibility =
                    if (it) View.VISIBLE else View.GONE
            }
        })
        requireView().findViewById<CustomFontButton>(R.id.btGuestLogin).setOnClickListener {
            viewModel.loginAsGuest(hostActivity as ParticleBaseActivity)
        }
        // click terms
        requireView().findViewById<CustomFontTextView>(R.id.tvTerms).movementMethod =
            LinkMovementMethod.getInstance()
        // The text is a SpannableString of user_guide_policy in which the terms word and the
        // privacy word each carry a PrivacyLinkSpan whose target is built by
        // StringUtils.appendPair from the server host and "terms" or "privacy". The
        // LinkMovementMethod set just above routes taps to those spans.
        requireView().findViewById<CustomFontTextView>(
            R.id.tvTerms
        ).text =
            requireContext().let {
                val text_pp = it.getString(R.string.user_guide_policy)
                val pp_terms = it.getString(R.string.user_guide_policy_word_terms)
                val pp_privacy = it.getString(R.string.user_guide_policy_word_privacy)
                val styledTextSpan: Spannable = SpannableString(text_pp)
                // Only the first occurrence of each word is linked, spanning from its index to
                // index plus length. Both words must occur in the policy text, because indexOf
                // returns -1 for a missing word and setSpan rejects a negative start.
                val str_click_terms = text_pp.indexOf(pp_terms)
                // on terms link click
                val termsSpan =
                    PrivacyLinkSpan(
                        StringUtils.appendPair(
                            java.lang.StringBuilder(),
                            ServerConfig.getInstance().host,
                            "terms"
                        )
                    )
                styledTextSpan.setSpan(
                    termsSpan,
                    str_click_terms,
                    str_click_terms + pp_terms.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val str_click_privacy = text_pp.indexOf(pp_privacy)
                // on policy click
                styledTextSpan.setSpan(
                    PrivacyLinkSpan(
                        StringUtils.appendPair(
                            java.lang.StringBuilder(),
                            ServerConfig.getInstance().host,
                            "privacy"
                        )
                    ),
                    str_click_privacy,
                    str_click_privacy + pp_privacy.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                styledTextSpan
            }

        requireView().findViewById<TextInputEditText>(R.id.etEmail)
            .addTextChangedListener(viewModel.emailWatcher)
        viewModel.email.observe(viewLifecycleOwner, object : LiveDataObserver {
            override fun onChanged(it: Any?) {
                it as String?
                requireView().findViewById<CustomFontButton>(R.id.btContinue).isEnabled =
                    it != null
            }
        })
        // The Continue button is enabled only while viewModel.email is non-null, as decided by
        // emailWatcher on etEmail.
        requireView().findViewById<CustomFontButton>(R.id.btContinue).setOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.etEmail).let {

                val email = it.getText()?.toString()
                // A null, empty or blank field makes the click do nothing.
                if (!email.isNullOrBlank()) {
                    viewModel.isFacebookLoading.value = true
                    // An email already in suggestionsMap is answered from that map without
                    // contacting Firebase; otherwise fetchSignInMethodsForEmail runs and
                    // FetchSignInListener receives the email with the result. isFacebookLoading is
                    // raised in both cases.
                    viewModel.suggestionsMap[email]?.let {
                        viewModel.loginStatus.setSuggestions(it)
                    } ?: run {
                        viewModel.firebaseAuth.fetchSignInMethodsForEmail(email).addOnCompleteListener(
                            FetchSignInListener(viewModel, email)
                        )
                    }
                }
            }
        }

    }

    /**
     * Replaces whatever is in container with a new fragment for type 9, 10 or 13; any other type
     * returns without a transaction. Each call builds a new instance, so a repeated emission swaps
     * in a fresh fragment.
     */
    fun showChannelFragment(type: Int, container: Int) {
        val vm: BaseFragment2
        when (type) {
            9 -> {
                vm = FacebookLoginFragment()
            }
            10 -> {
                vm = GoogleLoginFragment()
            }
            13 -> {
                vm = OtherLoginFragment()
            }
            else -> {
                return
            }
        }

        // commit() is asynchronous, so the new fragment is attached after this method returns, not
        // during it.
        childFragmentManager.beginTransaction().replace(container, vm).commit()

    }
}
