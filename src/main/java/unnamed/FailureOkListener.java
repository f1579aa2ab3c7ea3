package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The OK button of the login failure page and the close button of the older login page: it only
 * closes the page.
 */
public final class FailureOkListener implements View.OnClickListener {
    public final Activity activity;

    public FailureOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
