package unnamed;

import android.view.View;

import com.renteto.web.NBWebActivity;

/**
 * Shows the page's load progress in NBWebActivity's progress bar, hiding it once complete.
 */
public final class WebProgressListener implements ResultCallback2<Integer> {
    public final NBWebActivity activity;

    public WebProgressListener(NBWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer progress) {
        activity.progressBar.setProgress(progress);
        activity.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
