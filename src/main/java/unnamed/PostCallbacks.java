/*
 * Per-activity callbacks added in ActivityCallbacks.onActivityPreCreated that forward post-resume
 * to the owner's a() and post-start to its b().
 */
package unnamed;

import android.app.Activity;

public class PostCallbacks extends ActivityCallbacksBase {

  public final ActivityCallbacks activityCallbacks;

  public PostCallbacks(ActivityCallbacks activityCallbacks) {
    super();
    this.activityCallbacks = activityCallbacks;
  }

  @Override
  public void onActivityPostResumed(Activity activity) {
      activityCallbacks.owner.a();
  }

  @Override
  public void onActivityPostStarted(Activity activity) {
      activityCallbacks.owner.b();
  }
}
