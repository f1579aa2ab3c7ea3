/*
 * Click listener that smoothly scrolls the host's list to its first item below the header views,
 * aligned with the top edge.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

public final class ScrollToTopClickListener implements View.OnClickListener {
  public final QuickViewFragment host;

  @Override // android.view.View.OnClickListener
  public final void onClick(View v) {
    ListView listView = this.host.listView;
    listView.smoothScrollToPositionFromTop(listView.getHeaderViewsCount(), 0);
  }

  public ScrollToTopClickListener(QuickViewFragment host) {
    this.host = host;
  }
}
