/*
 * On click, casts the host's listener to BlockTagListener and moves its tag dialog's ViewPager to
 * index 1 with a smooth scroll.
 */
package unnamed;

import android.view.View;

public final class NavigateToSecondTabListener implements View.OnClickListener {
   public final DislikeReportFragment host;

   @Override
   public final void onClick(View view) {
      ((BlockTagListener) host.listener).tagDialog.viewPager.setCurrentItem(1, true);
   }

   public NavigateToSecondTabListener(DislikeReportFragment host) {
      this.host = host;
   }
}
