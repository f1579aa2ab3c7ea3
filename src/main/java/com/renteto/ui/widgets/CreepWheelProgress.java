/*
 * Draws an endless spinner: a grey full circle (the wheel) with a coloured arc (the creep) that
 * circles it while growing and shrinking. Two infinite linear animators drive it. One runs 0 to
 * 360 over wheelDuration and gives the arc's centre angle. The other runs 0 to 1 to 0 over
 * creepDuration and scales creepAngle into the arc's length. Both start on the first onDraw, each
 * onDraw posts another redraw to keep frames coming, and both end when the view is detached.
 * onLayout fits a square into the padded area, and onMeasure falls back to 40dp.
 */
package com.renteto.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import lite.newsbreak.R;


public class CreepWheelProgress extends View {
    public ValueAnimator wheelAnimator;
    public ValueAnimator creepAnimator;
    /**
     * Keeps onDraw from restarting running animators. It is reset on detach, so the next draw
     * after reattaching starts them again.
     */
    public boolean animating = false;

    /**
     * Paint objects for wheel and creep
     */
    public final Paint creepPaint = new Paint();
    public final Paint wheelPaint = new Paint();

    public final RectF clipBounds = new RectF();
    public final RectF arcBounds = new RectF();
    public final Matrix scaleMatrix = new Matrix();

    public long wheelDuration = 1500;
    public long creepDuration = 800;
    /**
     * Largest arc length in degrees, reached when the creep animator is at 1. It is read on every
     * frame, so a new value shows on the next draw.
     */
    public float creepAngle = 150;
    public int creepColor = 0xff0000ff;
    public int wheelColor = 0xff888888;

    public CreepWheelProgress(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public CreepWheelProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public CreepWheelProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle, 0);
    }

    /**
     * resId is passed to obtainStyledAttributes as the default style resource, and every
     * constructor passes 0.
     */
    public final void initView(Context context, AttributeSet attrs, int defStyle, int resId) {
        wheelAnimator = ValueAnimator.ofFloat(0, 360);
        wheelAnimator.setDuration(wheelDuration);
        wheelAnimator.setRepeatMode(ValueAnimator.RESTART);
        wheelAnimator.setRepeatCount(ValueAnimator.INFINITE);
        wheelAnimator.setInterpolator(new LinearInterpolator());

        // The keyframes 0, 1, 0 make the arc grow and then shrink back within each creepDuration
        // cycle.
        creepAnimator = ValueAnimator.ofFloat(0, 1, 0);
        creepAnimator.setDuration(creepDuration);
        creepAnimator.setInterpolator(new LinearInterpolator());
        creepAnimator.setRepeatMode(ValueAnimator.RESTART);
        creepAnimator.setRepeatCount(ValueAnimator.INFINITE);

        wheelPaint.setAntiAlias(true);
        wheelPaint.setStyle(Paint.Style.STROKE);
        creepPaint.setAntiAlias(true);
        creepPaint.setStyle(Paint.Style.STROKE);
        creepPaint.setStrokeCap(Paint.Cap.ROUND);

        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.CreepWheelProgress,
                        defStyle, resId);
        if (a != null) {
            // Indices 0 and 1 are positions in the CreepWheelProgress styleable array, read as
            // creep colour and then wheel colour. The field defaults are kept when an attribute is
            // absent.
            creepColor = a.getColor(0, creepColor);
            wheelColor = a.getColor(1, wheelColor);
            a.recycle();
        }

        creepPaint.setColor(creepColor);
        wheelPaint.setColor(wheelColor);
    }

    /**
     * Get creep angle
     *
     * @return Creep angle
     */
    public float getCreepAngle() {
        return creepAngle;
    }

    /**
     * Get creep animation duration
     *
     * @return Creep animation time duration
     */
    public long getCreepDuration() {
        return creepDuration;
    }

    /**
     * Get wheel animation duration
     *
     * @return Wheel animation time duration
     */
    public long getWheelDuration() {
        return wheelDuration;
    }

    /**
     * Ending both animators stops their updates once the view leaves the window. Clearing the flag
     * lets onDraw start them again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animating) {
            wheelAnimator.end();
            creepAnimator.end();
            animating = false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!animating) {
            wheelAnimator.start();
            creepAnimator.start();
            animating = true;
        }

        // The clip is applied between save and restoreToCount, so it does not leak into drawing
        // done after this view.
        int count = canvas.save();
        canvas.clipRect(clipBounds);

        float wheelAngle = (Float) wheelAnimator.getAnimatedValue();
        // Example: creepAngle 150 with the creep animator at 0.5 gives a 75-degree arc.
        float wheelSweep = creepAngle * (Float) creepAnimator.getAnimatedValue();

        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(),
                arcBounds.width() / 2.0f, wheelPaint);
        // The arc is centred on wheelAngle. At wheelAngle 90 with sweep 75 it spans 52.5 to 127.5
        // degrees.
        canvas.drawArc(arcBounds, wheelAngle - wheelSweep / 2, wheelSweep, false, creepPaint);

        canvas.restoreToCount(count);
        // Each frame schedules the next, so the spinner keeps animating while it is drawn.
        postInvalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example: a padded area of 200 by 100 maps the 100 by 100 box, centred with scale 1, to
        // (50,0,150,100). The stroke is 100/8 = 12.5, and the 6.25 inset keeps the stroke inside
        // the clip.
        if (changed) {
            clipBounds.set(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            arcBounds.set(0, 0, 100, 100);
            scaleMatrix.setRectToRect(arcBounds, clipBounds, Matrix.ScaleToFit.CENTER);
            scaleMatrix.mapRect(arcBounds);
            float strokeWidth = arcBounds.width() / 8.0f;
            arcBounds.inset(strokeWidth / 2, strokeWidth / 2);
            wheelPaint.setStrokeWidth(strokeWidth);
            creepPaint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 40dp is converted to pixels with the display density, e.g. 80px at density 2.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                metrics);

        setMeasuredDimension(getDefaultSize(defaultSize, widthMeasureSpec),
                getDefaultSize(defaultSize, heightMeasureSpec));
    }

    /**
     * This static version replaces View.getDefaultSize for this class. Under AT_MOST it takes the
     * smaller of the default and the limit, so with a default of 80 a limit of 60 gives 60 and a
     * limit of 200 gives 80. Under EXACTLY the spec size wins.
     */
    public static int getDefaultSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;

            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, specSize);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    /**
     * Set creep angle
     *
     * @param creepAngle The creep angle
     */
    public void setCreepAngle(float creepAngle) {
        this.creepAngle = creepAngle;
    }

    /**
     * Set creep color
     *
     * @param color The color for creep
     */
    public void setCreepColor(int color) {
        creepColor = color;
        creepPaint.setColor(color);
    }

    /**
     * Set creep animation duration
     *
     * @param duration The time duration in millis seconds
     */
    public void setCreepDuration(long duration) {
        creepDuration = duration;
        // The duration is pushed into the animator right away, not only stored in the field.
        creepAnimator.setDuration(duration);
    }

    /**
     * Set wheel color
     *
     * @param color The color for wheel
     */
    public void setWheelColor(int color) {
        wheelColor = color;
        wheelPaint.setColor(color);
    }

    /**
     * Set wheel animation duration
     *
     * @param duration The time duration in millis seconds
     */
    public void setWheelDuration(long duration) {
        wheelDuration = duration;
        // The same applies to the wheel animator, whose duration sets the time for one full turn.
        wheelAnimator.setDuration(duration);
    }
}
