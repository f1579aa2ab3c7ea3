package unnamed;

import android.webkit.ValueCallback;

/**
 * The reader-mode script has rewritten the page: the web view is measured again, so whether the
 * page is cut short is decided on the new content.
 */
public final class ReaderModeCallback implements ValueCallback<String> {
    public final QuickViewFragment fragment;

    public ReaderModeCallback(QuickViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        if (fragment.webView != null) {
            fragment.webView.requestLayout();
        }
    }
}
