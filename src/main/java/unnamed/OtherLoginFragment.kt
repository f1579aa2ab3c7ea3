package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.particlenews.ui.CustomFontButton

/**
 * Channel type 13 of SelectLoginChannelFragment: one button that drops the featured account type,
 * so the channel screen shows email entry and the other channels instead of the previous account.
 */
class OtherLoginFragment : BaseFragment2() {

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val button = CustomFontButton(requireContext())
        button.text = "Continue another way"
        button.setOnClickListener {
            viewModel.emailErrorRes.value = -1
        }
        return button
    }
}
