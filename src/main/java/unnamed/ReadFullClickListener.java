/*
 * Opens the article url through the fragment's web view client, using the tapped view's context.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * "Read full article": opens the article's original page.
 */
public final class ReadFullClickListener implements View.OnClickListener {
    public final ActivityRefs fragment;

    public ReadFullClickListener(ActivityRefs fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing news item or an empty url makes the tap do nothing.
        if (fragment.news != null && !TextUtils.isEmpty(fragment.news.url)) {
            fragment.webViewClient.openLink(v.getContext(), fragment.news.url);
        }
    }
}
