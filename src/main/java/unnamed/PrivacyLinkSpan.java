/*
 * Clickable text span for a fixed URL. A click records an "ObTerms" analytics event carrying the
 * link when onboarding is enabled, then opens the URL with an ACTION_VIEW intent started from the
 * clicked view's context.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

public class PrivacyLinkSpan extends ClickableSpan {
    public final String url;

    public PrivacyLinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        List<JSONObject> events = Analytics.pendingEvents;
        if (AppSettings.getInstance().onboardingEnabled) {
            JSONObject params = new JSONObject();
            JsonUtils.putString(params, "link", this.url);
            Analytics.logEvent("ObTerms", params, false);
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        widget.getContext().startActivity(intent);
    }
}
