package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A tap anywhere on the switch row flips the switch.
 */
public final class SwitchLayoutClickListener implements View.OnClickListener {
    public final SwitchCompat switchButton;

    public SwitchLayoutClickListener(SwitchCompat switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View view) {
        switchButton.toggle();
    }
}
