package unnamed;

import android.text.TextUtils;

import com.renteto.data.News;
import com.renteto.ui.content.NewsDetailActivity;

/**
 * The article the screen asked contents/content for: it takes the place of the bare one the
 * screen was started with, and the pages are built.
 */
public final class DetailRequestListener implements Consumer2<ApiTask> {
    public final NewsDetailActivity activity;

    public DetailRequestListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiTask task) {
        DocumentContentRequest request = (DocumentContentRequest) task;
        if (activity.isFinishing() || request.newsList == null) {
            return;
        }
        for (News item : request.newsList) {
            if (activity.news != null && TextUtils.equals(item.docid, activity.news.docid)) {
                activity.news = item;
                activity.initViews();
                return;
            }
        }
    }
}
