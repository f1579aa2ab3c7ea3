package unnamed;

import android.widget.TextView;

import lite.newsbreak.R;

/**
 * The tab of the article screen's web page: its name.
 */
public enum WebTabSelector implements PageState.TabSelector {
    INSTANCE;

    @Override
    public void bind(TextView tab, PagerState state) {
        tab.setText(R.string.tab_web);
    }
}
