package unnamed;

import android.widget.TextView;

/**
 * The state source of one page of the article screen: its selector says what the page's tab
 * shows, and every state the page reports goes on to the screen's shared source.
 */
public class PageState implements StateSource<PagerState> {
    /** Fills a page's tab from the page's state. */
    public interface TabSelector {
        void bind(TextView tab, PagerState state);
    }

    public final StateSource<PagerState> parent;
    public final TabSelector selector;

    public PageState(StateSource<PagerState> parent, TabSelector selector) {
        this.parent = parent;
        this.selector = selector;
    }

    @Override
    public void onStateChanged(PagerState state) {
        parent.onStateChanged(state);
    }
}
