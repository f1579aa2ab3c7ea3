/*
 * Shows a single Facebook login button whose click hands the host activity to the shared login
 * view model's Facebook login. Views are found through a per-view id cache that is cleared when
 * the view is destroyed, as in the e-mail sign-up fragment.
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

class FacebookLoginFragment : BaseFragment2() {

    private var viewCache: HashMap<Int, View?>? = null

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_continue_facebook_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.btLoginFb) as FrameLayout)
            .setOnClickListener {
                // The host must be a ParticleBaseActivity for this cast to succeed.
                viewModel.loginWithFacebook(hostActivity as ParticleBaseActivity)
            }
    }

    /**
     * Returns null without caching when the fragment has no view, and otherwise searches the view
     * only on a cache miss.
     */
    private fun findCachedView(id: Int): View? {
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
