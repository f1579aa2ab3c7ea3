/*
 * On click, selects in the host the provider's item at the last position counted by the host's
 * layout manager.
 */
package unnamed;

import android.view.View;

public class LastItemClickListener implements View.OnClickListener {
    public final SelectableHost host;
    public final ItemProvider provider;

    public LastItemClickListener(SelectableHost host, ItemProvider provider) {
        this.host = host;
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        int lastItemPos = host.getLayoutManager().getItemCount() - 1;
        // An empty list gives -1, so nothing is selected.
        if (lastItemPos >= 0) {
            host.select(provider.getItem(lastItemPos));
        }
    }
}
