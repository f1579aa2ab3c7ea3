/*
 * Base for fragments that inflate the layout from getLayoutId once and keep that same view across
 * view recreations. The host activity is captured in onAttach, where initViews also runs, before
 * any view exists. onDestroyView calls releaseResources, which subclasses override while still
 * calling super.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    var rootView: View? = null
    var firstLaunch = true
    var hostActivity: Activity? = null
    abstract fun getLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must be an Activity, or this cast throws.
        hostActivity = context as Activity
        arguments?.let {
            //do nothing
        }
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls reuse the cached view, so it is first detached from its old parent, because
        // a view cannot be added to a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        else {
            rootView?.parent?.let {
                if (it is ViewGroup) {
                    it.removeView(rootView)
                }
            }
        }
        return rootView
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (firstLaunch) {
            firstLaunch = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    @CallSuper
    open fun releaseResources() {
    }

    open fun initViews() {
    }
}
