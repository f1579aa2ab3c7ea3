package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

/**
 * Links with an empty scheme lead nowhere; they are swallowed.
 */
public final class BlankSchemeHandler implements UrlHandler {
    @Override
    public boolean handleUrl(WebView view, Uri url, Map<String, String> headers) {
        return true;
    }
}
