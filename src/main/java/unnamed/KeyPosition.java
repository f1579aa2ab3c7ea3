/*
 * Reads the attributes of one key-position XML element into public fields that shape a motion
 * path. readAttributes walks the attributes present in the TypedArray and turns each styleable
 * index into a small case constant through the AttributeMap lookup table. It then stores the value
 * in the matching field, using the field's current value as the default. Attributes left out keep
 * their initial values: NaN for the four percents, -1 for pathMotionArc, and 0 for drawPath and
 * keyPositionType. addValues adds nothing to the given map.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.HashMap;

public class KeyPosition extends KeyFrame {
    public String transitionEasing = null;
    public int pathMotionArc = -1;
    public int drawPath = 0;
    /**
     * The four percent fields start as NaN and stay NaN unless the matching attribute is read.
     */
    public float percentWidth = Float.NaN;
    public float percentHeight = Float.NaN;
    public float percentX = Float.NaN;
    public float percentY = Float.NaN;
    public int keyPositionType = 0;


    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.KeyPosition);
        SparseIntArray attributeIds = AttributeMap.attributeIds;
        // getIndexCount counts only the attributes actually set, so the loop never visits unset
        // ones.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = a.getIndex(i);
            // SparseIntArray.get returns 0 for an unmapped index, which matches no case and ends
            // in default.
            switch (AttributeMap.attributeIds.get(index)) {
                case AttributeMap.TARGET_ID:
                    // When MotionLayout.w is true, the value is read as a resource id first, and
                    // only a result of -1 falls back to reading it as a target name.
                    if (MotionLayout.w) {
                        target = a.getResourceId(index, target);
                        if (target == -1) {
                            targetName = a.getString(index);
                        }
                    } else {
                        // Otherwise the raw value's type decides: a string becomes the target name
                        // and anything else a resource id.
                        if (a.peekValue(index).type == TypedValue.TYPE_STRING) {
                            targetName = a.getString(index);
                        } else {
                            target = a.getResourceId(index, target);
                        }
                    }
                    break;
                case AttributeMap.FRAME_POSITION:
                    framePosition = a.getInt(index, framePosition);
                    break;
                case AttributeMap.TRANSITION_EASING:
                    if (a.peekValue(index).type == TypedValue.TYPE_STRING) {
                        transitionEasing = a.getString(index);
                    } else {
                        // A non-string value is an index into Easing.NAMED_EASING, so 0 selects
                        // its first entry.
                        transitionEasing = Easing.NAMED_EASING[a.getInteger(index, 0)];
                    }
                    break;
                case AttributeMap.CURVE_FIT:
                    curveFit = a.getInteger(index, curveFit);
                    break;
                case AttributeMap.DRAW_PATH:
                    drawPath = a.getInt(index, drawPath);
                    break;
                case AttributeMap.PERCENT_X:
                    percentX = a.getFloat(index, percentX);
                    break;
                case AttributeMap.PERCENT_Y:
                    percentY = a.getFloat(index, percentY);
                    break;
                case AttributeMap.SIZE_PERCENT:
                    // sizePercent sets width and height to the same value, defaulting to the
                    // current height; a percentWidth or percentHeight reached later in the loop
                    // overwrites one of them, and vice versa.
                    percentWidth = percentHeight = a.getFloat(index, percentHeight);
                    break;
                case AttributeMap.KEY_POSITION_TYPE:
                    keyPositionType = a.getInt(index, keyPositionType);
                    break;
                case AttributeMap.PATH_MOTION_ARC:
                    pathMotionArc = a.getInt(index, pathMotionArc);
                    break;
                case AttributeMap.PERCENT_WITH:
                    percentWidth = a.getFloat(index, percentWidth);
                    break;
                case AttributeMap.PERCENT_HEIGHT:
                    percentHeight = a.getFloat(index, percentHeight);
                    break;
                default:
                    Integer.toHexString(index);
                    AttributeMap.attributeIds.get(index);
                    break;
            }
        }
    }

    @Override
    public void addValues(HashMap<String, ViewSpec> splines) {
    }

    /**
     * Translates styleable indexes, which depend on the generated attribute array, into the fixed
     * case constants used by readAttributes.
     */
    public static class AttributeMap {
        public static final int TARGET_ID = 1;
        public static final int FRAME_POSITION = 2;
        public static final int TRANSITION_EASING = 3;
        public static final int CURVE_FIT = 4;
        public static final int DRAW_PATH = 5;
        public static final int PERCENT_X = 6;
        public static final int PERCENT_Y = 7;
        public static final int SIZE_PERCENT = 8;
        private static final int KEY_POSITION_TYPE = 9;
        private static final int PATH_MOTION_ARC = 10;
        private static final int PERCENT_WITH = 11;
        private static final int PERCENT_HEIGHT = 12;
        public static SparseIntArray attributeIds = new SparseIntArray();

        static {
            // Each key is a styleable index and each value the matching case constant written as a
            // number, so sizePercent maps to 8, which is SIZE_PERCENT.
            attributeIds.append(StyleableAttrs.KeyPosition_motionTarget, 1);
            attributeIds.append(StyleableAttrs.KeyPosition_framePosition, 2);
            attributeIds.append(StyleableAttrs.KeyPosition_transitionEasing, 3);
            attributeIds.append(StyleableAttrs.KeyPosition_curveFit, 4);
            attributeIds.append(StyleableAttrs.KeyPosition_drawPath, 5);
            attributeIds.append(StyleableAttrs.KeyPosition_percentX, 6);
            attributeIds.append(StyleableAttrs.KeyPosition_percentY, 7);
            attributeIds.append(StyleableAttrs.KeyPosition_keyPositionType, 9);
            attributeIds.append(StyleableAttrs.KeyPosition_sizePercent, 8);
            attributeIds.append(StyleableAttrs.KeyPosition_percentWidth, 11);
            attributeIds.append(StyleableAttrs.KeyPosition_percentHeight, 12);
            attributeIds.append(StyleableAttrs.KeyPosition_pathMotionArc, 10);
        }
    }
}
