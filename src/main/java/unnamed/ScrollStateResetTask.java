/*
 * Runnable that clears the target's update-scheduled flag and then forces an update on it.
 */
package unnamed;

public class ScrollStateResetTask implements Runnable {
  public final ArticleListFragment target;

  public ScrollStateResetTask(ArticleListFragment target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.updateScheduled.set(false);
    target.update(true);
  }
}
