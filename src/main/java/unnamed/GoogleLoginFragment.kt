/*
 * Shows the Google sign-in button as a child screen and hands a tap on it to the activity-scoped
 * LoginViewModel, which runs the sign-in with the host activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.renteto.ui.base.ParticleBaseActivity
import lite.newsbreak.R

class GoogleLoginFragment : BaseFragment2() {

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_continue_google_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.btLoginGG).setOnClickListener {
            // loginWithGoogle needs the host as a ParticleBaseActivity; a host of another type
            // throws ClassCastException on click.
            viewModel.loginWithGoogle(activity as ParticleBaseActivity)
        }
    }

}
