/*
 * Handles the GetPushSettingRequest result for ManagePushActivity. The loading layout is removed
 * either way; then either the settings are stored and the views built from them, or a failure
 * toast is shown.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.settings.notification.ManagePushActivity;

import lite.newsbreak.R;

/**
 * Receives the user's push settings and builds the page from them.
 */
public final class PushSettingsCallback implements RequestContext {
    public final ManagePushActivity activity;

    public PushSettingsCallback(ManagePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiTask task) {
        // Nothing is touched once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.loadingLayout.setVisibility(View.GONE);
        GetPushSettingRequest request = (GetPushSettingRequest) task;
        // A successful call that returned no settings is treated as a failure too.
        if (task.status.isOk() && request.pushSetting != null) {
            activity.pushSettings = request.pushSetting;
            activity.initViews();
        } else {
            ParticleAppUtils.showToastRes(R.string.operation_fail, false);
        }
    }
}
