/*
 * Help screen that loads a localized help-center page in a web view and offers two ways to reach
 * the feedback screen. The URL is built from the configured help base, "hc/", the language and the
 * lowercased country. Back goes through the page's history first. On destroy the web view is
 * detached from its page bridge, blanked and destroyed.
 */
package com.renteto.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.widgets.NBWebView;

import lite.newsbreak.R;

import unnamed.LocaleManager;
import unnamed.ServerConfig;
import unnamed.WebPageBridge;
import unnamed.StringUtils;

public class HelpCenterActivity extends ParticleBaseAppCompatActivity {

    public NBWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewName = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        setupActionBar();
        setTitle(R.string.help_center);

        webView = findViewById(R.id.web);
        // Example: language "en" and country "US" give the help base followed by "hc/en-us".
        String url = ServerConfig.getInstance().help + "hc/";
        url += LocaleManager.getInstance().getLanguage() + "-";
        url += LocaleManager.getInstance().getCountry().toLowerCase();
        webView.loadUrl(url);
    }

    public void onClickSuggestion(View view) {
        // The suggestion path passes a "suggestion" argument to FeedbackActivity, while the
        // support path opens it with a plain intent; both log "Send Feedback" with the path in
        // "from".
        FeedbackActivity.launch(this, "suggestion");
        StringUtils.sendJsonEvent("from", "suggestion", "Send Feedback", false);
    }

    public void onClickSupport(View view) {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
        StringUtils.sendJsonEvent("from", "support", "Send Feedback", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The bridge is notified before the page is blanked and the view destroyed, while the
            // web view is still usable.
            WebPageBridge.notifyPageDestroy(webView);
            webView.loadUrl("about:blank");
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages opened inside the help center before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.loadUrl("about:blank");
            super.onBackPressed();
        }
    }
}
