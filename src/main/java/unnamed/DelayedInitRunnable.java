package unnamed;

import com.renteto.ui.content.NewsDetailActivity;

/**
 * The article screen's late setup: the related news of the article, asked for once its pages are
 * built.
 */
public final class DelayedInitRunnable implements Runnable {
    public final NewsDetailActivity activity;

    public DelayedInitRunnable(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.fetchNewsDetail();
        }
    }
}
