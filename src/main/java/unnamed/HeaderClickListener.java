/*
 * On click, reads the adapter's listener and, when it is set, calls switchToForYou on it. The
 * listener must be a ChannelNewsFragment, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

public final class HeaderClickListener implements View.OnClickListener {
   public final NewsFeedAdapter host;

   @Override
   public final void onClick(View view) {
      NewsFeedAdapter.FeedListener listener = host.listener;
      if (listener != null) {
         ((ChannelNewsFragment) listener).switchToForYou();
      }

   }

   public HeaderClickListener(NewsFeedAdapter host) {
      this.host = host;
   }
}
