/*
 * Gives a corner size that scales with the shape's bounds height. For example, a fraction of 0.25
 * on a 40px tall rect gives 10px. Two instances are equal when their fractions compare equal with
 * ==.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/** Uses the fraction as a height % value */
public final class HeightFractionSize implements CornerSize {
  public final float fraction;

  public HeightFractionSize(float fraction) {
    this.fraction = fraction;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return bounds.height() * fraction;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HeightFractionSize)) {
      return false;
    }
    HeightFractionSize that = (HeightFractionSize) o;
    return fraction == that.fraction;
  }

  @Override
  public int hashCode() {
    // The float is boxed so its hash comes from Float.hashCode.
    return Arrays.hashCode(new Object[] {fraction});
  }
}
