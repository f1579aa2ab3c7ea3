/*
 * Chrome client for the quick view page: each progress update goes to the fragment's progress
 * listener when one is set, and from 90 on the fragment records the user's wait time, while
 * console messages are swallowed by returning true.
 */
package com.renteto.ui.content;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.ActivityRefs;
import unnamed.ProgressListener;

public class QuickViewFragment$1 extends WebChromeClient {
    public final ActivityRefs fragment;

    public QuickViewFragment$1(ActivityRefs articleQuickViewFragment) {
        this.fragment = articleQuickViewFragment;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressListener indicator = this.fragment.progressListener;
        if (indicator != null) {
            indicator.onProgress(newProgress);
        }
        // Runs on every update at or above 90, so a load reporting 90 and then 100 records twice.
        if (newProgress >= 90) {
            this.fragment.recordUserWaitTime();
        }
    }

    public boolean onConsoleMessage(ConsoleMessage msg) {
        return true;
    }
}
