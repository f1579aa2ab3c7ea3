package unnamed;

import com.renteto.ui.widgets.NBPartialWebView;

/**
 * Runs after a tall partial web view is measured: tells its listener whether the page shows only
 * its first part (a positive partial ratio) or all of it.
 */
public final class PartialLayoutTask implements Runnable {
    public final NBPartialWebView webView;

    public PartialLayoutTask(NBPartialWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        if (webView.partialViewListener != null) {
            webView.partialViewListener.onPartialVisibilityChanged(webView, webView.partialRatio > 0);
        }
    }
}
