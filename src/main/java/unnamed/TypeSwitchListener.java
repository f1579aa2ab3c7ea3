package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.renteto.data.settings.PushType;
import com.renteto.ui.settings.notification.ManagePushActivity;
import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;

/**
 * Switches one push type on or off and sends the settings; a row's extra area (the interests of
 * "For You") is shown only while the type is on.
 */
public final class TypeSwitchListener implements SwitchLineLayout.SwitchChangeListener {
    public final ManagePushActivity activity;
    public final PushType type;
    public final SwitchLineLayout line;

    public TypeSwitchListener(ManagePushActivity activity, PushType type, SwitchLineLayout line) {
        this.activity = activity;
        this.type = type;
        this.line = line;
    }

    @Override
    public void onSwitchChanged(boolean isOpen) {
        ParticleAppUtils.updatePushType(activity, activity.pushSettings, type,
                activity.pushSettings.getInterests(), isOpen);
        FrameLayout moreActionLayout = line.getMoreActionLayout();
        if (moreActionLayout != null && moreActionLayout.getChildCount() > 0) {
            moreActionLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }
}
