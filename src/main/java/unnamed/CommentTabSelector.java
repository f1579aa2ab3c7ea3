package unnamed;

import android.widget.TextView;

import com.renteto.ui.content.NewsDetailActivity;

import lite.newsbreak.R;

/**
 * The tab of the article screen's comments page: its name and the comment count, the one the
 * page has loaded or else the article's.
 */
public final class CommentTabSelector implements PageState.TabSelector {
    public final NewsDetailActivity activity;

    public CommentTabSelector(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(TextView tab, PagerState state) {
        int count = state.count >= 0 ? state.count : activity.news == null ? 0 : activity.news.commentCount;
        String name = tab.getContext().getString(R.string.tab_comments);
        tab.setText(count > 0 ? name + " " + count : name);
    }
}
