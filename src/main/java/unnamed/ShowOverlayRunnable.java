package unnamed;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.renteto.ui.home.BaseHomeActivity;

/**
 * Puts the location overlay on the window, where the back key closes it.
 */
public final class ShowOverlayRunnable implements Runnable {
    public final BaseHomeActivity activity;
    public final ViewGroup rootView;

    public ShowOverlayRunnable(BaseHomeActivity activity, ViewGroup rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        // The overlay may have been dismissed before this ran.
        if (activity.locationOverlay == null) {
            return;
        }
        rootView.addView(activity.locationOverlay);
        activity.locationOverlay.setFocusableInTouchMode(true);
        activity.locationOverlay.requestFocus();
        activity.locationOverlay.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                activity.dismissOverlay();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }
}
