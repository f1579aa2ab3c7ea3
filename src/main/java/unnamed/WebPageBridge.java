/*
 * Tells the page in a WebView that it is being destroyed by calling window.onNBPageDestroy when
 * the page defines it; a null WebView is ignored.
 */
package unnamed;

import android.webkit.WebView;

public final class WebPageBridge {
    public static final void notifyPageDestroy(WebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:   (function() {       typeof window.onNBPageDestroy === 'function' && window.onNBPageDestroy()    }    )();");
        }
    }
}
