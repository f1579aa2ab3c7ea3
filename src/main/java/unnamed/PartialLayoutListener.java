package unnamed;

import android.view.ViewTreeObserver;

import com.renteto.ui.widgets.NBPartialWebView;

/**
 * Once a web view opened to its full length has been laid out, its page is told that nothing is
 * cut off any more, which hides the "read full" layer.
 */
public final class PartialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityRefs fragment;

    public PartialLayoutListener(ActivityRefs fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        NBPartialWebView webView = fragment.webView;
        if (webView == null) {
            return;
        }
        webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (webView.partialViewListener != null) {
            webView.partialViewListener.onPartialVisibilityChanged(webView, false);
        }
    }
}
