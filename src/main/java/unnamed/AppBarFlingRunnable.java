/*
 * Captures a behavior, coordinator layout, app bar, target view and offset at construction. When a
 * nested fling arrives, it hands them with a new two-element zero array to the behavior's P method
 * and ignores the fling's own target and flinger.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingRunnable implements NestedFlingHandler {
  public final AppBarLayout.BaseBehavior behavior;
  public final CoordinatorLayout coordinatorLayout;
  public final AppBarLayout appBarLayout;
  public final View targetView;
  public final int offset;

  public AppBarFlingRunnable(AppBarLayout.BaseBehavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View targetView, int offset) {
    this.behavior = behavior;
    this.coordinatorLayout = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.targetView = targetView;
    this.offset = offset;
  }

  @Override
  public boolean onNestedFling(View target, NestedFlingHandler.Callback flinger) {
    this.behavior.P(this.coordinatorLayout, this.appBarLayout, this.targetView, this.offset, new int[]{0, 0});
    // The fling is reported as handled whatever P did.
    return true;
  }
}
