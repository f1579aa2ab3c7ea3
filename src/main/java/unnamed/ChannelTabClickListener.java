package unnamed;

import android.view.View;

/**
 * A tap on a channel tab asks the adapter's listener to show that channel's page.
 */
public final class ChannelTabClickListener implements View.OnClickListener {
    public final ChannelTabAdapter adapter;
    public final int index;

    public ChannelTabClickListener(ChannelTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(index);
        }
    }
}
