/*
 * Builds a dialog with two hour pickers separated by a dash, preset to the activity's current
 * quiet-period start and end hours. Confirming copies both values into the activity's fields,
 * stores them under two preference keys and updates the shown range. Cancel changes nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renteto.ui.settings.notification.ManagePushActivity;

import lite.newsbreak.R;

/**
 * Lets the user pick the start and end hour of the quiet period; the hours are stored and shown
 * once confirmed.
 */
public final class NoDisturbTimeClickListener implements View.OnClickListener {
    public final ManagePushActivity activity;
    public final TextView timeText;

    public NoDisturbTimeClickListener(ManagePushActivity activity, TextView timeText) {
        this.activity = activity;
        this.timeText = timeText;
    }

    @Override
    public void onClick(View view) {
        NumberPicker fromPicker = newHourPicker(activity.noDisturbFromHour);
        NumberPicker toPicker = newHourPicker(activity.noDisturbToHour);
        TextView separator = new TextView(activity);
        separator.setText("-");
        // The dash gets 16 dp of horizontal padding on each side, converted to pixels for the
        // device.
        int padding = DimenUtils.dpToPx(16);
        separator.setPadding(padding, 0, padding, 0);

        LinearLayout pickers = new LinearLayout(activity);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(fromPicker);
        pickers.addView(separator);
        pickers.addView(toPicker);

        // The dialog is kept on the activity, so the activity can reach it after this method
        // returns.
        activity.dialog = new AlertDialog.Builder(activity)
                .setView(pickers)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Any pair of hours is accepted, including an end before the start such as 22
                    // and 7, and the formatter receives the pair unchanged.
                    activity.noDisturbFromHour = fromPicker.getValue();
                    activity.noDisturbToHour = toPicker.getValue();
                    WebUtilsKt.putInt2("push_no_disturb_from_time", activity.noDisturbFromHour);
                    WebUtilsKt.putInt2("push_no_disturb_to_time", activity.noDisturbToHour);
                    timeText.setText(ParticleAppUtils.formatTimeRange(activity,
                            activity.noDisturbFromHour, activity.noDisturbToHour));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Each picker spans the hours 0 to 23, so a confirmed value is always within that range.
     */
    public NumberPicker newHourPicker(int hour) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(23);
        picker.setValue(hour);
        return picker;
    }
}
