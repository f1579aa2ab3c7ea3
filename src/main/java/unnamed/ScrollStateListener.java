/*
 * When a list over a web-view article stops scrolling, tells ActivityRefs whether the list is back
 * at the top or scrolled down. It also raises maxScrollDepth to the deepest point seen so far.
 */
package unnamed;

import android.graphics.Rect;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

public class ScrollStateListener extends BaseListScrollListener {
    public final ActivityRefs activityRefs;

    public ScrollStateListener(ActivityRefs webViewDetailActivity, ListView listView) {
        super(listView);
        this.activityRefs = webViewDetailActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int height;
        // State 0 is the idle state. Scrolling and flinging states are ignored, so depth is
        // measured only where the list comes to rest.
        if (scrollState == 0) {
            if (this.activityRefs.listView.getFirstVisiblePosition() == 0) {
                this.activityRefs.onScrolledToTop();
                // At the top, depth is the bottom of the web view's locally visible rectangle. The
                // rectangle stays at 0 when there is no web view.
                Rect rect = new Rect();
                WebView webView = this.activityRefs.webView;
                if (webView != null) {
                    webView.getLocalVisibleRect(rect);
                }
                ActivityRefs webViewDetailActivity = this.activityRefs;
                webViewDetailActivity.maxScrollDepth = Math.max(webViewDetailActivity.maxScrollDepth, rect.bottom);
                return;
            }
            // Once the first visible item is past position 0, the whole web view height counts as
            // reached.
            this.activityRefs.onScrolledDown();
            WebView webView2 = this.activityRefs.webView;
            if (webView2 == null) {
                height = 0;
            } else {
                height = webView2.getHeight();
            }
            ActivityRefs webViewDetailActivity2 = this.activityRefs;
            // Math.max keeps the depth from shrinking. For example, a stored 1200 with a current
            // 800 stays 1200.
            webViewDetailActivity2.maxScrollDepth = Math.max(webViewDetailActivity2.maxScrollDepth, height);
        }
    }
}
