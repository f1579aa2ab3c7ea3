/*
 * Moves a tab indicator between two tabs by easing its left and right edges on different sine
 * curves. The edge on the side of travel moves ahead, so the indicator stretches and then shrinks.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class SineTabIndicatorInterpolator extends IndicatorInterpolator {
  @Override
  public void updateIndicator(
      TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
    RectF startBounds = IndicatorInterpolator.getTabBounds(tabLayout, startTitle);
    RectF endBounds = IndicatorInterpolator.getTabBounds(tabLayout, endTitle);
    float endFractionStart;
    float endFractionEnd;
    // When moving right, the right edge uses sin and starts fast, while the left edge eases in. At
    // a fraction of 0.5 the right edge has covered about 0.707 of its distance and the left edge
    // about 0.293.
    if (startBounds.left < endBounds.left) {
      endFractionStart = easeInSine(fraction);
      endFractionEnd = (float) Math.sin(fraction * Math.PI / 2);
    } else {
      endFractionStart = (float) Math.sin(fraction * Math.PI / 2);
      endFractionEnd = easeInSine(fraction);
    }
    // Only the horizontal bounds are interpolated, and the indicator's current top and bottom are
    // kept. The tab edges are truncated to int first.
    indicator.setBounds(
        AnimationMath.lerp((int) startBounds.left, (int) endBounds.left, endFractionStart),
        indicator.getBounds().top,
        AnimationMath.lerp((int) startBounds.right, (int) endBounds.right, endFractionEnd),
        indicator.getBounds().bottom);
  }

  // ease-in-sine
  public static float easeInSine(float value) {
    return (float) (1 - Math.cos(value * Math.PI / 2));
  }
}
