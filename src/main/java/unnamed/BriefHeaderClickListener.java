/*
 * Handles a tap on a header card by recording "briefHeader" as the search source page, then, when
 * the card has a feed listener, asking that listener's ChannelNewsFragment to show its for-you
 * view.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.newslist.cardWidgets.locationheader.ForyouHeaderCardView;
import com.renteto.ui.search.location.SearchLocalActivity;

public final class BriefHeaderClickListener implements View.OnClickListener {
    public final ForyouHeaderCardView headerView;

    @Override
    public final void onClick(View view) {
        // Set before the listener check, so the source page is recorded even when no listener is
        // attached.
        SearchLocalActivity.sourcePage = "briefHeader";

        ForyouHeaderCardView headerView = this.headerView;
        NewsFeedAdapter.FeedListener listener = headerView.getListener();

        if (listener != null) {
            ChannelNewsFragment newsFragment = (ChannelNewsFragment) listener;
            newsFragment.showForYou();
        }
    }

    public BriefHeaderClickListener(ForyouHeaderCardView headerView) {
        this.headerView = headerView;
    }
}
