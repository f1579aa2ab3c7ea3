package unnamed;

import android.view.View;

/**
 * Takes a tap and does nothing, so it does not reach the views below.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
    }
}
