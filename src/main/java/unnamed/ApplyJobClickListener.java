package unnamed;

import android.view.View;

import com.renteto.ui.settings.about.AboutActivity;
import com.renteto.web.NBWebActivity;

/**
 * Careers button of the about page: opens the site's "careers" page, titled with the button's
 * text.
 */
public final class ApplyJobClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public ApplyJobClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(ServerConfig.getInstance().host + "careers");
        params.title = activity.applyJobButton.getText().toString();
        activity.startActivity(NBWebActivity.createIntent(params));
    }
}
