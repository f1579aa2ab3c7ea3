/*
 * Process-wide activity callbacks that keep counters on a ProcessLifecycleOwner. Each pause or
 * stop decrements one counter, and reaching zero either schedules the owner's delayed runnable or
 * dispatches ON_STOP. On API 29 and later each activity also gets a PostCallbacks before creation,
 * for post-resume and post-start events.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public class ActivityCallbacks extends ActivityCallbacksBase {
  public final ProcessLifecycleOwner owner;

  public ActivityCallbacks(ProcessLifecycleOwner processLifecycleOwner) {
    super();
    this.owner = processLifecycleOwner;
  }

  @Override public void onActivityCreated(Activity activity, Bundle bundle) {
    // Below API 29 the tagged report fragment is given the owner's l instead.
    if (Build.VERSION.SDK_INT < 29) {
      int i = ReportFragment.d;
      ReportFragment fragment = (ReportFragment) activity.getFragmentManager()
        .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
      fragment.e = this.owner.l;
    }
  }

  @Override public void onActivityPreCreated(Activity activity, Bundle bundle) {
    activity.registerActivityLifecycleCallbacks(new PostCallbacks(this));
  }

  @Override public void onActivityPaused(Activity activity) {
    ProcessLifecycleOwner owner = this.owner;
    int size = owner.f - 1;
    owner.f = size;
    if (size == 0) {
      // Example: if f drops from 1 to 0, owner.k is posted on i to run 700 ms later; any count
      // above zero posts nothing.
      this.owner.i.postDelayed(owner.k, 700);
    }
  }

  @Override public void onActivityStopped(Activity activity) {
    ProcessLifecycleOwner owner = this.owner;
    int size = owner.e - 1;
    owner.e = size;
    if (size == 0 && this.owner.g) {
      this.owner.j.e(Lifecycle.Event.ON_STOP);
      owner.h = true;
    }
  }
}
