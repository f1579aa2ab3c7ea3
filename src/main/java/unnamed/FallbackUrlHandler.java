package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

/**
 * Web links load in the web view; links of any other scheme (tel:, market:, ...) go to the app
 * that handles them, and are dropped when there is none.
 */
public final class FallbackUrlHandler implements UrlHandler {
    @Override
    public boolean handleUrl(WebView view, Uri url, Map<String, String> headers) {
        String scheme = url.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
