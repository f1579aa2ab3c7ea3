package unnamed;

import java.util.function.Supplier;

/**
 * The state one page of the article screen reports to its tab: a count to show beside the tab's
 * name, -1 while the page has none.
 */
public class PagerState {
    /** The state of a page that has reported nothing yet. */
    public static final Supplier<PagerState> FACTORY = PagerState::new;

    public int count = -1;
}
