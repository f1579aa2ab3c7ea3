package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;

/**
 * Stores whether the quiet period is on; its time range is shown only while it is.
 */
public final class NoDisturbSwitchListener implements SwitchLineLayout.SwitchChangeListener {
    public final TextView timeText;

    public NoDisturbSwitchListener(TextView timeText) {
        this.timeText = timeText;
    }

    @Override
    public void onSwitchChanged(boolean isOpen) {
        WebUtilsKt.putBoolean2("push_need_no_disturb", isOpen);
        timeText.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }
}
