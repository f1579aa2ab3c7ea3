/*
 * Animates one view property along keyframed points, each holding a position from 0 to 100 plus a
 * period, offset and amplitude. Callers add KeyPoint entries and then call setup. setup sorts the
 * points, scales positions to 0–1, fits a curve through the offsets and amplitudes, and prepares
 * an oscillator whose periods are normalized and integrated. getValue returns offset plus wave
 * times amplitude, and getSlope returns its derivative. Each subclass writes getValue to one
 * target, and setup must run before either getter because splineData starts null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ViewSpline {
    /**
     * Built by setup. It stays null until setup runs with at least one key point.
     */
    public SplineData splineData;
    public CustomVariable customAttribute;
    public String type;
    public int waveShape = 0;
    public int mode = 0;
    /**
     * Filled by callers. setup sorts this list in place by position.
     */
    public ArrayList<KeyPoint> keyPoints = new ArrayList<>();

    public static class KeyPoint {
        public int position;
        public float amplitude;
        public float offset;
        public float period;

        /**
         * Arguments arrive as position, period, offset, amplitude, which differs from the field
         * order, so callers must pass them in that order.
         */
        public KeyPoint(int position, float period, float offset, float amplitude) {
            this.position = position;
            this.amplitude = amplitude;
            this.offset = offset;
            this.period = period;
        }
    }

    /**
     * Holds parallel per-point arrays indexed in sorted key-point order. values and slopes are
     * scratch buffers that setup allocates separately.
     */
    public static class SplineData {
        public CurveFit curveFit;
        public Oscillator oscillator = new Oscillator();
        public float[] amplitudes;
        public double[] positions;
        public float[] periods;
        public float[] offsets;
        public double[] values;
        public double[] slopes;

        /**
         * The wave shape sets the oscillator type, and count sizes the per-point arrays.
         */
        public SplineData(int waveShape, int mode, int count) {
            new HashMap();
            this.oscillator.type = waveShape;
            this.amplitudes = new float[count];
            this.positions = new double[count];
            this.periods = new float[count];
            this.offsets = new float[count];
            float[] unusedValues = new float[count];
        }
    }

    /**
     * Returns offset plus oscillator output times amplitude at progress f. Example: offset 10,
     * amplitude 5 and an oscillator value of 0.5 give 12.5.
     */
    public float getValue(float f) {
        SplineData splineData = this.splineData;
        CurveFit curveFit = splineData.curveFit;
        if (curveFit != null) {
            // The fit writes the offset into values[0] and the amplitude into values[1], following
            // the column order setup builds.
            curveFit.getPos(f, splineData.values);
        } else {
            double[] values = splineData.values;
            values[0] = splineData.offsets[0];
            values[1] = splineData.amplitudes[0];
        }
        return (float) (splineData.values[0] + (splineData.oscillator.getValue(f) * splineData.values[1]));
    }

    /**
     * Applies the product rule to offset + wave × amplitude: offset slope + wave × amplitude slope
     * + wave slope × amplitude. Without a curve fit the first two slopes are zero, so only the
     * wave term remains.
     */
    public float getSlope(float f) {
        SplineData splineData = this.splineData;
        CurveFit curveFit = splineData.curveFit;
        double shapeSlope = 0.0d;
        if (curveFit != null) {
            double position = f;
            curveFit.getSlope(position, splineData.slopes);
            // Positions are refreshed as well, because the wave term below needs the current
            // amplitude in values[1].
            splineData.curveFit.getPos(position, splineData.values);
        } else {
            double[] slopes = splineData.slopes;
            slopes[0] = 0.0d;
            slopes[1] = 0.0d;
            splineData.values[0] = splineData.offsets[0];
            splineData.values[1] = splineData.amplitudes[0];
        }
        Oscillator oscillator = splineData.oscillator;
        double d = f;
        double value = oscillator.getValue(d);
        // Derivative of the wave shape at the current phase
        switch (oscillator.type) {
            // Case 1 contributes zero slope. Every other case multiplies getPhaseRate by the
            // shape's derivative with respect to phase.
            case 1:
                break;
            case 2:
                // For phases in 0 to 1, the sign term is positive below 0.25 and above 0.75 and
                // negative in between, giving ±4 times the rate.
                shapeSlope = oscillator.getPhaseRate(d) * 4.0d * Math.signum((((oscillator.getPhase(d) * 4.0d) + 3.0d) % 4.0d) - 2.0d);
                break;
            case 3:
                shapeSlope = oscillator.getPhaseRate(d) * 2.0d;
                break;
            case 4:
                shapeSlope = -oscillator.getPhaseRate(d) * 2.0d;
                break;
            case 5:
                // This is the derivative of cos(2π·phase).
                shapeSlope = oscillator.getPhaseRate(d) * (-6.283185307179586d) * Math.sin(oscillator.getPhase(d) * 6.283185307179586d);
                break;
            case 6:
                // The slope is linear in phase. Example: at phase 0.5, (2 + 2) % 4 − 2 = −2,
                // giving −8 times the rate.
                shapeSlope = oscillator.getPhaseRate(d) * 4.0d * ((((oscillator.getPhase(d) * 4.0d) + 2.0d) % 4.0d) - 2.0d);
                break;
            default:
                // This is the derivative of sin(2π·phase).
                shapeSlope = oscillator.getPhaseRate(d) * 6.283185307179586d * Math.cos(oscillator.getPhase(d) * 6.283185307179586d);
                break;
        }
        double[] slopes = splineData.slopes;
        // Example: wave slope 2, amplitude 3, wave value 0.5, amplitude slope 4 and offset slope 1
        // give 6 + 2 + 1 = 9.
        return (float) ((shapeSlope * splineData.values[1]) + ((value * slopes[1]) + slopes[0]));
    }

    /**
     * With no key points it returns early and leaves splineData as it was.
     */
    @TargetApi(19)
    public void setup(float f) {
        int size = this.keyPoints.size();
        if (size == 0) {
            return;
        }
        // Sorting makes the positions ascending, which the endpoint checks and the curve fit below
        // rely on.
        Collections.sort(this.keyPoints, new Comparator<KeyPoint>() {
            @Override
            public int compare(KeyPoint keyPoint, KeyPoint keyPoint2) {
                return Integer.compare(keyPoint.position, keyPoint2.position);
            }
        });
        double[] periodValues = new double[size];
        double[][] pointValues = (double[][]) Array.newInstance(double.class, size, 2);
        this.splineData = new SplineData(this.waveShape, this.mode, size);
        int i = 0;
        for (KeyPoint keyPoint : this.keyPoints) {
            periodValues[i] = keyPoint.period * 0.01d;
            pointValues[i][0] = keyPoint.amplitude;
            pointValues[i][1] = keyPoint.offset;
            SplineData splineData = this.splineData;
            // Positions are stored as fractions, so key point 50 becomes 0.5.
            splineData.positions[i] = keyPoint.position / 100.0d;
            splineData.periods[i] = keyPoint.period;
            splineData.offsets[i] = keyPoint.offset;
            splineData.amplitudes[i] = keyPoint.amplitude;
            i++;
        }
        SplineData data = this.splineData;
        double[] positions = data.positions;
        int length = positions.length;
        double[][] curveValues = (double[][]) Array.newInstance(double.class, length, 2);
        float[] amplitudes = data.amplitudes;
        // Allocated one slot larger than the point count, so a single key point still has indices
        // 0 and 1 for the getters to write.
        data.values = new double[amplitudes.length + 1];
        data.slopes = new double[amplitudes.length + 1];
        // If the first point starts after 0 or the last ends before 1, an extra oscillator point
        // is added at that end with the nearest period. Example: positions 0.25 and 0.75 add
        // points at 0 and 1.
        if (positions[0] > 0.0d) {
            data.oscillator.addPoint(0.0d, data.periods[0]);
        }
        if (data.positions[length - 1] < 1.0d) {
            data.oscillator.addPoint(1.0d, data.periods[length - 1]);
        }
        // Column 0 of each row gets that point's offset and column 1 its amplitude, matching the
        // values layout read in getValue.
        for (int point = 0; point < curveValues.length; point++) {
            curveValues[point][0] = data.offsets[point];
            int j = 0;
            while (true) {
                float[] pointAmplitudes = data.amplitudes;
                if (j < pointAmplitudes.length) {
                    curveValues[j][1] = pointAmplitudes[j];
                    j++;
                } else {
                    break;
                }
            }
            data.oscillator.addPoint(data.positions[point], data.periods[point]);
        }
        // Normalize the oscillator periods and accumulate their area
        Oscillator oscillator = data.oscillator;
        float[] oscillatorPeriods = oscillator.periods;
        // periodSum is the plain sum of the periods. periodIntegral below is their trapezoid
        // integral over position.
        double periodSum = 0.0d;
        int periodIndex = 0;
        while (true) {
            if (periodIndex >= oscillatorPeriods.length) {
                break;
            }
            periodSum += oscillatorPeriods[periodIndex];
            periodIndex++;
        }
        double periodIntegral = 0.0d;
        int segment = 1;
        while (true) {
            float[] periods = oscillator.periods;
            if (segment >= periods.length) {
                break;
            }
            int segmentStart = segment - 1;
            periodIntegral += ((periods[segmentStart] + periods[segment]) / 2.0f) * (oscillator.positions[segment] - oscillator.positions[segmentStart]);
            segment++;
        }
        for (int j = 0; j < oscillatorPeriods.length; j++) {
            // Scales every period by sum over integral. Example: periods 1 and 1 at positions 0
            // and 1 give sum 2 and integral 1, so both become 2. A zero integral makes the ratio
            // non-finite.
            oscillatorPeriods[j] = (float) (oscillatorPeriods[j] * (periodSum / periodIntegral));
        }
        // area[i] is the running trapezoid integral of the normalized periods up to position i. In
        // the example above, area[1] is 1 × 2 = 2.
        oscillator.area[0] = 0.0d;
        for (int areaIndex = 1; areaIndex < oscillator.periods.length; areaIndex++) {
            int previousIndex = areaIndex - 1;
            float[] periods = oscillator.periods;
            double meanPeriod = (periods[previousIndex] + periods[areaIndex]) / 2.0f;
            double[] oscillatorPositions = oscillator.positions;
            oscillator.area[areaIndex] = ((oscillatorPositions[areaIndex] - oscillatorPositions[previousIndex]) * meanPeriod) + oscillator.area[previousIndex];
        }
        // A single key point leaves curveFit null, so the getters fall back to that point's offset
        // and amplitude.
        if (positions.length > 1) {
            data.curveFit = CurveFit.get(0, positions, curveValues);
        } else {
            data.curveFit = null;
        }
        CurveFit.get(0, periodValues, pointValues);
    }

    public abstract void applyToView(View view, float f);

    /**
     * This subclass and the similar ones below each pass getValue(f) straight to one View setter.
     */
    public static class RotationCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setRotation(getValue(f));
        }
    }

    public static class TranslationXCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setTranslationX(getValue(f));
        }
    }

    public static class TranslationYCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setTranslationY(getValue(f));
        }
    }

    public static class TranslationZCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setTranslationZ(getValue(f));
        }
    }

    public static class ScaleXCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setScaleX(getValue(f));
        }
    }

    public static class ScaleYCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setScaleY(getValue(f));
        }
    }

    public static class AlphaCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setAlpha(getValue(f));
        }
    }

    public static class ElevationCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setElevation(getValue(f));
        }
    }

    public static class RotationXCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setRotationX(getValue(f));
        }
    }

    public static class RotationYCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
            view.setRotationY(getValue(f));
        }
    }

    /**
     * Ignores the progress and changes nothing.
     */
    public static class NoOpCurve extends ViewSpline {
        @Override
        public void applyToView(View view, float f) {
        }
    }

    public static class CustomAttributeCurve extends ViewSpline {
        /**
         * The same array is reused on every call to carry the one interpolated value to the custom
         * attribute.
         */
        public float[] attributeValues = new float[1];

        @Override
        public void applyToView(View view, float f) {
            this.attributeValues[0] = getValue(f);
            this.customAttribute.setInterpolatedValue(view, this.attributeValues);
        }
    }

    public static class ReflectiveProgressCurve extends ViewSpline {
        public boolean methodMissing = false;

        /**
         * A MotionLayout gets setProgress directly. Any other view is searched by reflection for a
         * public setProgress(float).
         */
        @Override
        public void applyToView(View view, float f) {
            Method method;
            if (!(view instanceof MotionLayout)) {
                if (!this.methodMissing) {
                    try {
                        // The lookup repeats on every call while the method exists. Only a missing
                        // method is remembered.
                        method = view.getClass().getMethod("setProgress", Float.TYPE);
                    } catch (NoSuchMethodException unused) {
                        // Once set, later calls on any view return at once without searching
                        // again.
                        this.methodMissing = true;
                        method = null;
                    }
                    if (method != null) {
                        try {
                            method.invoke(view, Float.valueOf(getValue(f)));
                            return;
                        } catch (IllegalAccessException unused2) {
                            return;
                        } catch (InvocationTargetException unused3) {
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            ((MotionLayout) view).setProgress(getValue(f));
        }
    }

    /**
     * Starts from the type and adds "[position , amplitude] " for each key point. The amplitude
     * has at most two decimals, so 1.234 prints as 1.23.
     */
    public String toString() {
        String str = this.type;
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        Iterator<KeyPoint> it = this.keyPoints.iterator();
        while (it.hasNext()) {
            KeyPoint next = it.next();
            str = StringHelper.newBuilderPair(str, "[").append(next.position).append(" , ").append(decimalFormat.format(next.amplitude)).append("] ").toString();
        }
        return str;
    }
}
