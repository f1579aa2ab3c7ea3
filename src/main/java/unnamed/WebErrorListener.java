package unnamed;

import android.view.View;

import com.renteto.web.NBWebActivity;

/**
 * Hides NBWebActivity's progress bar when a page fails to load.
 */
public final class WebErrorListener implements Consumer2<String> {
    public final NBWebActivity activity;

    public WebErrorListener(NBWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String failingUrl) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
