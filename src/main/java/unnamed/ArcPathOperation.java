/*
 * Builds a corner as one straight segment: the path starts f3*f2 along the y-axis and ends f3*f2
 * away from the corner in the direction set by angle f.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcPathOperation extends CornerTreatment {
    @Override
    public void getCornerPath(ShapePath pathBuilder, float f, float f2, float f3) {
        pathBuilder.reset(0.0f, f3 * f2, 180.0f, 180.0f - f);
        float sin = (float) (Math.sin(Math.toRadians((double) f)) * f3 * f2);
        // sin(90 - f) equals cos(f), so the endpoint stays at distance f3*f2; with f = 90 it lands
        // on (f3*f2, 0).
        float sin2 = (float) (Math.sin(Math.toRadians((double) (90.0f - f))) * f3 * f2);
        pathBuilder.lineTo(sin, sin2);
    }
}
