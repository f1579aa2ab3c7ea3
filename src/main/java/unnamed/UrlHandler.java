package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

/**
 * Decides what happens to a link tapped in a web view.
 */
public interface UrlHandler {
    /**
     * Returns true when the link was dealt with here, false to let the web view load it.
     */
    boolean handleUrl(WebView view, Uri url, Map<String, String> headers);
}
