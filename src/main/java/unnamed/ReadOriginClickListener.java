package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * The reader page could not load the article: "read original" opens its url in the web browser
 * screen instead.
 */
public final class ReadOriginClickListener implements View.OnClickListener {
    public final QuickViewFragment fragment;

    public ReadOriginClickListener(QuickViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.news != null && !TextUtils.isEmpty(fragment.news.url)) {
            fragment.webViewClient.openLink(v.getContext(), fragment.news.url);
        }
    }
}
