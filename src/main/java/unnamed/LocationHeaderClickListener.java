/*
 * On click, when the card has a locationListener, stores in SearchLocalActivity.sourcePage which
 * card was tapped: "briefHeader" for a compact card, "change btn" otherwise. It then calls
 * showForYou on the listener, which must be a ChannelNewsFragment.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.newslist.cardWidgets.locationheader.LocationHeaderCardView;
import com.renteto.ui.search.location.SearchLocalActivity;

public final class LocationHeaderClickListener implements View.OnClickListener {
   public final LocationHeaderCardView cardView;

   public LocationHeaderClickListener(LocationHeaderCardView cardView) {
      this.cardView = cardView;
   }

   @Override
   public final void onClick(View view) {
      NewsFeedAdapter.FeedListener listener = this.cardView.locationListener;
      if (listener != null) {
         SearchLocalActivity.sourcePage = cardView.isCompact ? "briefHeader" : "change btn";
         ((ChannelNewsFragment) listener).showForYou();
      }
   }
}
