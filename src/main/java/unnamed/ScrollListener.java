package unnamed;

import android.view.View;

import com.renteto.web.NBWebActivity;

/**
 * Shows NBWebActivity's progress bar when a page starts loading.
 */
public final class ScrollListener implements Consumer2<String> {
    public final NBWebActivity activity;

    public ScrollListener(NBWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String url) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
