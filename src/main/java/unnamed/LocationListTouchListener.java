package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.renteto.ui.search.location.SearchLocalActivity;

/**
 * Hides the keyboard when a list of the location screen is touched; the touch itself goes on to
 * the list.
 */
public final class LocationListTouchListener implements View.OnTouchListener {
    public final SearchLocalActivity activity;

    public LocationListTouchListener(SearchLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideSoftKeyboard();
        }
        return false;
    }
}
