/*
 * Gets the finished related-news request of the article screen. It stores the result on every
 * article page among the activity's fragments, and draws it at once on pages that are ready.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.renteto.data.RelatedNews;
import com.renteto.ui.content.NewsDetailActivity;

/**
 * Hands the article's related news to the screen's article pages, which list them below the
 * article.
 */
public final class DetailListener implements Consumer2<ApiTask> {
    public final NewsDetailActivity activity;

    public DetailListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiTask task) {
        RelatedNews relatedNews = ((RelatedNewsRequest) task).relatedNews;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityRefs) {
                ActivityRefs page = (ActivityRefs) fragment;
                page.relatedNews = relatedNews;
                // A page whose list or article is not set yet only keeps the result for later. A
                // null result is stored but never drawn.
                if (page.listView != null && page.news != null && relatedNews != null) {
                    page.listView.setRelated(relatedNews, page.news.noAds);
                }
            }
        }
    }
}
