package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.ViewUtils;

/**
 * Adds system insets into the given RelativePadding itself and applies the result as relative
 * padding. The constructor argument is not used.
 */
public class BottomNavPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {

  public BottomNavPaddingListener(BottomNavigationView bottomNavigationView) {
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(
      View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
    // Always apply the bottom inset as padding to the bottom of the view.
    initialPadding.bottom += windowInsets.getSystemWindowInsetBottom();

    // Check the layout direction of the view, LTR vs RTL.
    boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    int leftInset = windowInsets.getSystemWindowInsetLeft();
    int rightInset = windowInsets.getSystemWindowInsetRight();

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
