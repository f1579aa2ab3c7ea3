/*
 * Runnable that starts the fragment with its stored delay and then sets started to true; if the
 * fragment's context is already destroyed it does nothing and started stays unchanged.
 */
package unnamed;

import java.util.Objects;

public class DeferredStart implements Runnable {

    public final ArticleListFragment target;
    public final long delay;

    public DeferredStart(ArticleListFragment target, long delay) {
        this.target = target;
        this.delay = delay;
    }

    @Override
    public void run() {
        if (ContextUtils.isDestroyed(target.context)) {
            return;
        }
        Objects.requireNonNull(target);
        target.start(delay);
        target.started = true;
    }
}
