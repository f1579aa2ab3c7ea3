package unnamed;

import android.view.View;

import com.renteto.web.NBWebActivity;

/**
 * Hides NBWebActivity's progress bar when a page has finished loading.
 */
public final class PageLoadListener implements Consumer2<String> {
    public final NBWebActivity activity;

    public PageLoadListener(NBWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String url) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
