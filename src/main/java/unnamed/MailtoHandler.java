package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

/**
 * Hands mailto: links to the device's mail app. Without one the link is dropped.
 */
public final class MailtoHandler implements UrlHandler {
    @Override
    public boolean handleUrl(WebView view, Uri url, Map<String, String> headers) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
