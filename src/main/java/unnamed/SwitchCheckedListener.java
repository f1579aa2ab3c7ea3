package unnamed;

import android.widget.CompoundButton;

import com.renteto.ui.settings.notification.ManagePushActivity;

/**
 * The master push switch: stores the choice, updates the page and reports it with the push token.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ManagePushActivity activity;

    public SwitchCheckedListener(ManagePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppState.pushEnabled = isChecked;
        WebUtilsKt.putBoolean2("enable_push", isChecked);
        activity.updatePushSwitch(isChecked);
        AppState.reportPushToken(isChecked, "manage_push");
    }
}
