/*
 * Click handler that sets the controller's load state to 0 and then calls update.
 */
package unnamed;

import android.view.View;

public final class SheetClickListener implements View.OnClickListener {
    public final SheetController controller;

    public SheetClickListener(SheetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        SheetController controller = this.controller;
        // The state is set first, so update runs with the new state.
        controller.setLoadState(0);
        controller.update();
    }
}
