package com.renteto.ui.content;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.ArticleQuickViewFragment;
import unnamed.ProgressIndicator;

public class QuickViewFragment$1 extends WebChromeClient {
    public final ArticleQuickViewFragment fragment;

    public QuickViewFragment$1(ArticleQuickViewFragment articleQuickViewFragment) {
        this.fragment = articleQuickViewFragment;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressIndicator indicator = this.fragment.progressIndicator;
        if (indicator != null) {
            indicator.setProgress(newProgress);
        }
        if (newProgress >= 90) {
            this.fragment.recordUserWaitTime();
        }
    }

    public boolean onConsoleMessage(ConsoleMessage msg) {
        return true;
    }
}
