/*
 * Passes each checked-state change of a compound button to the switch change listener on the
 * owning SwitchLineLayout. That listener is read on each event, so one set later still receives
 * changes; with none set, the change is ignored.
 */
package unnamed;

import android.widget.CompoundButton;

import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final SwitchLineLayout layout;
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final SwitchLineLayout.SwitchChangeListener switchChangeListener = this.layout.switchChangeListener;
        if (switchChangeListener != null) {
            switchChangeListener.onSwitchChanged(b);
        }
    }

    public SwitchCheckListener(final SwitchLineLayout layout) {
        this.layout = layout;
    }
}
