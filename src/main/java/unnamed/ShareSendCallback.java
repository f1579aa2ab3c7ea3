package unnamed;

import android.view.View;

import com.renteto.ui.share.SharePanelActivity;

import lite.newsbreak.R;

/**
 * Sends the share once its target has prepared it, hiding the panel's loading view.
 */
public final class ShareSendCallback {
    public final SharePanelActivity activity;

    public ShareSendCallback(SharePanelActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(ShareInfo shareInfo) {
        if (activity.isFinishing()) {
            return;
        }
        activity.findViewById(R.id.loading).setVisibility(View.GONE);
        activity.sendToSelectedTarget(shareInfo);
    }
}
