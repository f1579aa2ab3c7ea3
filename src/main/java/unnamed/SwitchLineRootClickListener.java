package unnamed;

import android.view.View;

import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;

/**
 * A tap on the row outside the switch goes to the row's line listener, if one is set.
 */
public final class SwitchLineRootClickListener implements View.OnClickListener {
    public final SwitchLineLayout layout;

    public SwitchLineRootClickListener(SwitchLineLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        SwitchLineLayout.LineClickedListener listener = layout.lineClickedListener;
        if (listener != null) {
            listener.onLineClicked();
        }
    }
}
