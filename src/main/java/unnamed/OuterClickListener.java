package unnamed;

import android.view.View;

import com.renteto.ui.share.SharePanelActivity;

/**
 * A tap outside the share panel closes it like the back key.
 */
public final class OuterClickListener implements View.OnClickListener {
    public final SharePanelActivity activity;

    public OuterClickListener(SharePanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
