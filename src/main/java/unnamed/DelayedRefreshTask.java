/*
 * Runnable that refreshes the article list with false, unless ContextUtils judges the fragment's
 * context invalid.
 */
package unnamed;

public class DelayedRefreshTask implements Runnable {
    public final ArticleListFragment fragment;

    public DelayedRefreshTask(ArticleListFragment articleListFragment) {
        this.fragment = articleListFragment;
    }

    @Override
    public void run() {
        if (ContextUtils.isInvalid(fragment.context)) {
            return;
        }
        fragment.refresh(false);
    }
}
