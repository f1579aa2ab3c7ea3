/*
 * Closes the article activity's font size panel and resets the font button icon, reaching the
 * activity through the fragment.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.content.ParticleNewsActivity;

import lite.newsbreak.R;

/**
 * The quick page left the screen: its font size bar closes.
 */
public final class QuickViewHideRunnable implements Runnable {
    public final ArticleQuickViewFragment fragment;

    public QuickViewHideRunnable(ArticleQuickViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ParticleNewsActivity activity = fragment.activity;
        // Without an activity or panel there is nothing to close. The button is checked separately
        // because it may be absent.
        if (activity == null || activity.fontRoot == null) {
            return;
        }
        activity.fontRoot.setVisibility(View.GONE);
        if (activity.fontButton != null) {
            activity.fontButton.setImageResource(R.drawable.ic_font);
        }
    }
}
