/*
 * Silences page JavaScript dialogs and console output in the WebView and passes load progress to
 * the owning WebFragment. The WebFragment holds the monitoring report, an optional progress
 * listener and the wait-time recorder that this client updates.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renteto.web.monitor.MonitorReportInfo;

public class BrowserChromeClient extends WebChromeClient {
    public final WebFragment fragment;

    public BrowserChromeClient(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    /**
     * Cancelling the result and returning true marks the alert as handled, so no dialog appears
     * and the page script goes on as if it had been dismissed.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        jsResult.cancel();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        // Same handling as onJsAlert: the result is cancelled and no dialog is shown.
        jsResult.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        // Cancelling makes the page's confirm() call see false, and no dialog is shown.
        jsResult.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // Cancelling makes the page's prompt() call get null instead of user input, and no dialog
        // is shown.
        jsPromptResult.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        
        WebFragment webFragment = this.fragment;
        // Progress i runs from 0 to 100 and is stored as a fraction, so 45 becomes 0.45. The value
        // is not stored when monitoring is off or there is no report.
        if (webFragment.monitorEnabled) {
            MonitorReportInfo monitorReportInfo = webFragment.monitorReportInfo;
            if (monitorReportInfo != null) {
                monitorReportInfo.load_progress = i / 100.0;
            }
        }
        
        ProgressListener progressListener = webFragment.progressListener;
        // The listener gets the raw percentage, not the fraction.
        if (progressListener != null) {
            progressListener.onProgress(i);
        }

        // Any progress from 90 upward counts as loaded, so recordUserWaitTime can run more than
        // once per page, e.g. at 90 and again at 100.
        if (i >= 90) {
            this.fragment.recordUserWaitTime();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Override to suppress console message display
        return true;
    }
}
