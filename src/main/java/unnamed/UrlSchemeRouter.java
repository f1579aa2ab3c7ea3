/*
 * Routes a URL to the handler registered for its scheme and falls back to defaultHandler. When
 * neither exists, or the chosen handler declines, it returns false.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class UrlSchemeRouter implements UrlHandler {
    public UrlHandler defaultHandler;
    public final Map<String, UrlHandler> schemeHandlers = new HashMap<>();

    /**
     * Registering a scheme again replaces its handler, and the method returns this for chaining.
     */
    public UrlSchemeRouter registerHandler(UrlHandler handler, String... schemes) {
        for (String scheme : schemes) {
            this.schemeHandlers.put(scheme, handler);
        }
        return this;
    }

    @Override
    public boolean handleUrl(WebView view, Uri url, Map<String, String> headers) {
        // The scheme match is exact and case-sensitive, and a URL with no scheme looks up the null
        // key.
        UrlHandler handler = this.schemeHandlers.get(url.getScheme());
        if (handler == null) {
            handler = this.defaultHandler;
        }
        return handler != null && handler.handleUrl(view, url, headers);
    }
}
