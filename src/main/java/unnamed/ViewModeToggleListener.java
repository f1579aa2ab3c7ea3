/*
 * Each click flips the host between view modes 1 and 2. Any other mode value is left unchanged.
 */
package unnamed;

import android.view.View;

public class ViewModeToggleListener implements View.OnClickListener {
    public final ViewModeHost host;

    public ViewModeToggleListener(ViewModeHost viewModeHost) {
        this.host = viewModeHost;
    }

    @Override
    public void onClick(View view) {
        int mode = this.host.viewMode;
        if (mode == 2) {
            this.host.setViewMode(1);
        } else if (mode == 1) {
            this.host.setViewMode(2);
        }
    }
}
