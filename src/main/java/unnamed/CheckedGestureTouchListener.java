/*
 * Touch listener that sends touches to a gesture detector only while the touched view is checked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class CheckedGestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public CheckedGestureTouchListener(TimePickerView timePickerView, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The view must implement Checkable or this cast throws. Unchecked views return false, so
        // the touch stays unconsumed here.
        if (((Checkable) view).isChecked()) {
            return this.gestureDetector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
