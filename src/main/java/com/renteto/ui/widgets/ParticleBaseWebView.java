/*
 * Base WebView that tags its user agent with the app's token once, at construction.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ParticleBaseWebView extends WebView {

    public ParticleBaseWebView(Context context) {
        this(context, null);
    }

    public ParticleBaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ParticleBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // An empty default yields the token alone; otherwise the token follows the default after
        // one space.
        final String oldUA = getSettings().getUserAgentString();
        getSettings().setUserAgentString(
                (TextUtils.isEmpty(oldUA) ? "" : oldUA + " ") + "newsbreak_lite" + "/" + "2.0.5");
    }
}
