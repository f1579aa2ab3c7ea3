/*
 * Describes one keyframe of a motion path: its layout bounds, easing curve, draw order and custom
 * variables. The five-argument constructor places the frame between a start and an end frame as a
 * KeyPosition directs, using one of three placement modes. It stores the frame's progress as
 * sortKey so compareTo can order frames along the transition. getCenter and getPathPosition read
 * interpolated path arrays in which a parallel int array marks each slot as x (1), y (2), width
 * (3) or height (4).
 */
package unnamed;

import java.util.LinkedHashMap;

public class MotionConstraint implements Comparable {
    public static String[] attributeNames = {"position", "x", "y", "width", "height", "pathRotate"};

    public int pathMode = 0;
    /**
     * Frames are ordered by this value, which the KeyPosition constructor sets equal to progress.
     */
    public float sortKey;
    public CurveFitter curveFit;
    public float progress;

    public float layoutX;
    public float layoutY;
    public float layoutWidth;
    public float layoutHeight;

    /**
     * Stays NaN until applySpec copies the frame's key percent.
     */
    public float keyPercent = Float.NaN;
    public int drawOrder = -1;
    public LinkedHashMap<String, CustomVariable> customVariables = new LinkedHashMap<>();
    /**
     * The KeyPosition constructor records which placement branch ran: 1 along the path, 3 within
     * the parent, 2 per axis.
     */
    public int positionType = 0;

    public double[] pathValues = new double[18];
    public double[] pathDeltas = new double[18];

    public MotionConstraint() {

    }

    /**
     * Copies the frame settings of the spec and its custom variables, skipping those of type 5.
     */
    public void applySpec(MotionSpec.SpecBuilder spec) {
        curveFit = CurveFitter.create(spec.frameInfo.curveType);

        MotionSpec.FrameInfo frameInfo = spec.frameInfo;
        drawOrder = frameInfo.order;
        keyPercent = frameInfo.keyPercent;
        pathMode = frameInfo.pathMode;
        float fcurve = spec.timing.duration;
        // Entries with the same name are replaced. The spec's CustomVariable objects are shared,
        // not copied.
        for (String name : spec.customVariables.keySet()) {
            CustomVariable cv = spec.customVariables.get(name);
            if (cv.type == 5) {
                continue;
            }
            customVariables.put(name, cv);
        }
    }

    @Override
    public int compareTo(Object o) {
        MotionConstraint m = (MotionConstraint) o;
        // Float.compare puts NaN after every other value, so a frame with a NaN key sorts last. An
        // argument of another class fails the cast.
        return Float.compare(sortKey, m.sortKey);
    }

    public final boolean diff(float a, float b) {
        // Two NaNs count as equal, and a NaN against a number counts as different. Otherwise the
        // values differ only by more than 1e-6, so diff(1f, 1.0000005f) is false and diff(0f, 1f)
        // is true.
        return (Float.isNaN(a) || Float.isNaN(b)) ? (Float.isNaN(a) != Float.isNaN(b)) : Math.abs(a - b) > 0.000001f;
    }

    /**
     * Writes the center of the bounds to center[offset] and center[offset + 1]; entries of path
     * marked 1 (x), 2 (y), 3 (width) or 4 (height) replace the layout values.
     */
    public void getCenter(int[] pathMotionArc, double[] path, float[] center, int offset) {
        float pathX = layoutX;
        float pathY = layoutY;
        float pathWidth = layoutWidth;
        float pathHeight = layoutHeight;
        // Unmarked slots keep the layout value, and if a mark repeats, the later slot wins.
        // Example: layout (10, 20, 100, 50) with marks [3] and path [60] gives width 60 and center
        // (40, 45). path must be at least as long as pathMotionArc.
        for (int j = 0; j < pathMotionArc.length; j++) {
            float value = (float) path[j];
            switch (pathMotionArc[j]) {
                case 1:
                    pathX = value;
                    break;
                case 2:
                    pathY = value;
                    break;
                case 3:
                    pathWidth = value;
                    break;
                case 4:
                    pathHeight = value;
                    break;
            }
        }
        center[offset] = pathWidth / 2f + pathX + 0;
        center[offset + 1] = pathHeight / 2f + pathY + 0;
    }

    public void setBounds(float x, float y, float w, float h) {
        layoutX = x;
        layoutY = y;
        layoutWidth = w;
        layoutHeight = h;
    }

    /**
     * Interpolates from the position towards the position moved by the size, weighting x by
     * duration and y by progress.
     */
    public void getPathPosition(float duration, float progress, float[] mPathMotionArc, int[] pathMotionArc, double[] path, double[] velocity) {
        float x = 0f, y = 0f, width = 0f, height = 0f;
        // Unlike getCenter, unmarked slots stay 0 instead of falling back to the layout bounds.
        for (int i = 0; i < pathMotionArc.length; i++) {
            float value = (float) path[i];
            double velocityValue = velocity[i];
            switch (pathMotionArc[i]) {
                case 1:
                    x = value;
                    break;
                case 2:
                    y = value;
                    break;
                case 3:
                    width = value;
                    break;
                case 4:
                    height = value;
                    break;
            }
        }

        float path_width = width;
        float path_height = height;
        x = x - 0 * width / 2f;
        y = y - 0 * height / 2f;

        // Each line reduces to the start plus the size times its weight. Example: x 10, width 20
        // and duration 0.25 give 10 + 20 * 0.25 = 15.
        mPathMotionArc[0] = (1 - duration) * x + (x + 1 * path_width) * duration + 0;
        mPathMotionArc[1] = (1 - progress) * y + (y + 1 * path_height) * progress + 0;
    }

    /**
     * Places this frame between start and end as described by the key position.
     */
    public MotionConstraint(int parentWidth, int parentHeight, KeyPosition keyPosition, MotionConstraint start, MotionConstraint end) {
        // The fraction becomes both progress and sortKey.
        float percent = keyPosition.percent / 100;
        progress = percent;
        this.pathMode = keyPosition.drawPath;
        // A NaN size percent falls back to percent, so the size changes at the same pace as the
        // position.
        float scaleWidth = Float.isNaN(keyPosition.percentWidth) ? percent : keyPosition.percentWidth;
        float scaleHeight = Float.isNaN(keyPosition.percentHeight) ? percent : keyPosition.percentHeight;
        sortKey = progress;

        float startX = start.layoutX;
        float startY = start.layoutY;
        float startWidth = start.layoutWidth;
        float startHeight = start.layoutHeight;
        // dx and dy move the start center to the end center, and dWidth and dHeight are the size
        // change scaled by the size percents. Example: start (0, 0, 100, 100), end (200, 0, 50,
        // 100) and scaleWidth 0.5 give dx 175 and dWidth -25.
        float endCenterX = end.layoutWidth / 2f + end.layoutX;
        float endCenterY = end.layoutHeight / 2f + end.layoutY;
        float dx = endCenterX - (startWidth / 2f + startX);
        float dy = endCenterY - (startHeight / 2f + startY);
        float dWidth = (end.layoutWidth - startWidth) * scaleWidth;
        float dHeight = (end.layoutHeight - startHeight) * scaleHeight;

        switch (keyPosition.keyPositionType) {
            case 1: {
                // percentX moves along the line between the centers, percentY moves across it
                float pathPercent = percent;
                if (!Float.isNaN(keyPosition.percentX)) {
                    pathPercent = keyPosition.percentX;
                }
                // Subtracting half the size change keeps the frame centered as it resizes. The int
                // casts truncate toward zero.
                this.layoutX = (float) ((int) (startX + dx * pathPercent - dWidth / 2));
                this.layoutY = (float) ((int) (startY + pathPercent * dy - dHeight / 2));
                this.layoutWidth = (float) ((int) (startWidth + dWidth));
                this.layoutHeight = (float) ((int) (startHeight + dHeight));
                float perpendicular = Float.isNaN(keyPosition.percentY) ? 0 : keyPosition.percentY;
                // (-dy, dx) is the center line turned a quarter turn, so percentY moves the frame
                // sideways by that fraction of the line's length. These offsets are added after
                // the int cast, so they keep their fractions. Example: dx 100, dy 0 and percentY
                // 0.2 add 20 to layoutY.
                float perpendicularX = -dy * perpendicular;
                float perpendicularY = dx * perpendicular;
                positionType = 1;
                this.layoutX = (float) ((int) (startX + dx * pathPercent - dWidth / 2));
                this.layoutY = (float) ((int) (startY + pathPercent * dy - dHeight / 2));
                this.layoutX += perpendicularX;
                this.layoutY += perpendicularY;
                break;
            }
            case 2:
                // percentX and percentY place the frame within the free space of the parent
                this.layoutX = (float) ((int) (dx * percent + startX - dWidth / 2));
                this.layoutY = (float) ((int) (dy * percent + startY - dHeight / 2));
                this.layoutWidth = (float) ((int) (startWidth + dWidth));
                this.layoutHeight = (float) ((int) (startHeight + dHeight));
                positionType = 3;
                // A given percent replaces the interpolated coordinate with a spot in the parent's
                // free space, measured from the parent's edge rather than from the start frame.
                // Example: parentWidth 500, layoutWidth 100 and percentX 0.25 give layoutX 100.
                if (!Float.isNaN(keyPosition.percentX)) {
                    int freeWidth = (int) (parentWidth - this.layoutWidth);
                    this.layoutX = (float) ((int) (keyPosition.percentX * freeWidth));
                }
                if (!Float.isNaN(keyPosition.percentY)) {
                    int freeHeight = (int) (parentHeight - this.layoutHeight);
                    this.layoutY = (float) ((int) (keyPosition.percentY * freeHeight));
                }
                break;
            default: {
                // percentX and percentY scale dx and dy separately
                this.layoutX = (float) ((int) (dx * percent + startX - dWidth / 2));
                this.layoutY = (float) ((int) (dy * percent + startY - dHeight / 2));
                this.layoutWidth = (float) ((int) (startWidth + dWidth));
                this.layoutHeight = (float) ((int) (startHeight + dHeight));
                // Missing axis percents fall back to percent. With xFromY and yFromX at 0, each
                // axis uses only its own delta, so layoutX is startX + scaleX * dx - dWidth / 2,
                // truncated.
                float scaleX = Float.isNaN(keyPosition.percentX) ? percent : keyPosition.percentX;
                float yFromX = 0f;
                float scaleY = !Float.isNaN(keyPosition.percentY) ? keyPosition.percentY : percent;
                float xFromY = 0f;
                positionType = 2;
                this.layoutX = (float) ((int) (xFromY * dy + (scaleX * dx + start.layoutX) - dWidth / 2));
                this.layoutY = (float) ((int) (dy * scaleY + (dx * yFromX + start.layoutY) - dHeight / 2));
                break;
            }
        }
        this.curveFit = CurveFitter.create(keyPosition.transitionEasing);
        this.drawOrder = keyPosition.pathMotionArc;
    }
}
