package unnamed;

import android.view.View;

import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;

/**
 * The switch itself is not clickable; a tap on the area around it flips the row's state.
 */
public final class SwitchBtnLayoutClickListener implements View.OnClickListener {
    public final SwitchLineLayout layout;

    public SwitchBtnLayoutClickListener(SwitchLineLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.setOpen(!layout.isOpen);
    }
}
