package unnamed;

import android.view.View;

/**
 * Hides the channel toast of the home channel screen.
 */
public final class ToastCloseClickListener implements View.OnClickListener {
    public final HomeChannelFragment fragment;

    public ToastCloseClickListener(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toastContainer.setVisibility(View.GONE);
    }
}
