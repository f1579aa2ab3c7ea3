package unnamed;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Adds system insets into the given PaddingState itself and applies the result as relative
 * padding. The constructor argument is not used.
 */
public class BottomNavPaddingListener implements InsetsListener {

  public BottomNavPaddingListener(BottomNavigationView bottomNavigationView) {
  }

  @Override
  public WindowInsets onApplyWindowInsets(
      View view, WindowInsets windowInsets, PaddingState initialPadding) {
    // Always apply the bottom inset as padding to the bottom of the view.
    initialPadding.bottom += windowInsets.getBottom();

    // Check the layout direction of the view, LTR vs RTL.
    boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    int leftInset = windowInsets.getLeft();
    int rightInset = windowInsets.getRight();

    // Apply the left inset to the paddingLeft and the right inset to the paddingRight. If the view
    // has RTL layout direction, flip them.
    initialPadding.start += isRtl ? rightInset : leftInset;
    initialPadding.end += isRtl ? leftInset : rightInset;

    // Apply the modified padding to the view.
    view.setPaddingRelative(
        initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);

    // The insets are returned unconsumed.
    return windowInsets;
  }
}
