package unnamed;

import com.renteto.ui.content.NewsDetailActivity;

/**
 * Builds the article screen's pages once the article it was started with is complete enough.
 */
public final class ShowDetailRunnable implements Runnable {
    public final NewsDetailActivity activity;

    public ShowDetailRunnable(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.initViews();
        }
    }
}
