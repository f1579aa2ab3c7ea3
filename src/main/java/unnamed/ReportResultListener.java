package unnamed;

import com.renteto.ui.content.ReportActivity;

import lite.newsbreak.R;

/**
 * Ends the report screen once the report went through; on failure the screen stays for another try.
 */
public final class ReportResultListener implements RequestContext {
    public final ReportActivity activity;

    public ReportResultListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiTask task) {
        if (task.status.isOk()) {
            ParticleAppUtils.showToastRes(R.string.report_success, true);
            activity.finish();
        } else {
            ParticleAppUtils.showToastRes(R.string.report_failed, false);
        }
    }
}
