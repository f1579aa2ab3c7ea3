/*
 * On click, opens the fragment's news item in ParticleNewsActivity in web view mode, then tracks a
 * "Quick View" analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;

public final class QuickViewClickListener implements View.OnClickListener {
    public QuickViewClickListener(final ArticleQuickViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ArticleQuickViewFragment contentFragment = fragment;
        // Both the news item and its loaded HTML are required, so clicks before loading finishes
        // are ignored.
        if (contentFragment.news == null || contentFragment.htmlContent == null) {
            return;
        }

        // Records the current time in AppSettingsManager's lastPushTime just before launching.
        AppSettingsManager.getInstance().lastPushTime = System.currentTimeMillis();
        Intent intent = new Intent(contentFragment.getContext(), ParticleNewsActivity.class);
        intent.putExtra("news", contentFragment.news);
        intent.putExtra("view_type", News.ViewType.Web.value);
        contentFragment.startActivity(intent);
        News news = contentFragment.news;
        // Sends the item's docid and source along with the event.
        Analytics.track("Quick View", (news == null ? null : news.docid), (news == null ? null : news.source));
    }

    public final ArticleQuickViewFragment fragment;
}
