package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

/**
 * Links that stay inside the app: file: pages load in the web view itself, and app links run
 * their deep-link route from the web view's activity.
 */
public final class LocalSchemeHandler implements UrlHandler {
    @Override
    public boolean handleUrl(WebView view, Uri url, Map<String, String> headers) {
        if ("file".equals(url.getScheme())) {
            return false;
        }
        DeepLinkAction action = DeepLinkRoutes.INSTANCE.findRoute(url);
        if (action != null && view.getContext() instanceof Activity) {
            action.run((Activity) view.getContext());
        }
        // An app link never loads as a page, routed or not.
        return true;
    }
}
