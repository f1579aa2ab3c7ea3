package unnamed;

import android.view.View;

/**
 * The empty view of a local feed with no news: a tap lets the user choose a city.
 */
public final class EmptyLocalClickListener implements View.OnClickListener {
    public final ChannelNewsFragment fragment;

    public EmptyLocalClickListener(ChannelNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showForYou();
    }
}
