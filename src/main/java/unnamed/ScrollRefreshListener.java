/*
 * On each scroll change, enables pull-to-refresh only when the channel needs it, the web view sits
 * at scrollY 0, and the channel type is not tag_channel. The constant-first equals also handles a
 * null type.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollRefreshListener implements ViewTreeObserver.OnScrollChangedListener {
    public final UrlChannelFragment holder;

    public ScrollRefreshListener(UrlChannelFragment fragment) {
        this.holder = fragment;
    }

    @Override
    public final void onScrollChanged() {
        this.holder.refreshLayout.setEnabled(this.holder.channel.needPullRefresh() && this.holder.webView.getScrollY() == 0 && !"tag_channel".equals(this.holder.channel.type));
    }
}
