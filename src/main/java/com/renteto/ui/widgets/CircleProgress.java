/*
 * Draws a circular progress indicator: a translucent full circle as the track and a blue arc whose
 * sweep is the progress as a fraction of 360 degrees. The sweep comes from the XML progress and
 * max attributes in the constructor and is recomputed in setProgress, which then asks the main
 * thread to redraw. The arc bounds and diameter are worked out on the first onDraw and reused on
 * every later draw.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.renteto.ParticleApplication;

public class CircleProgress extends ProgressBar {

    public final Paint paint = new Paint();
    public int strokeWidth = 10;
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so -90 starts the arc at 12 o'clock.
     */
    public float startAngle = -90;
    public float sweepAngle = 0;
    public float diameter = 0.0f;

    public RectF arcBounds = null;

    public CircleProgress(final Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public CircleProgress(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final String ns = "http://schemas.android.com/apk/res/android";
            int progress = attrs.getAttributeIntValue(ns, "progress", 0);
            int max = attrs.getAttributeIntValue(ns, "max", getMax());
            // Example: progress 25 with max 100 gives 0.25 * 360 = 90 degrees, a quarter ring.
            sweepAngle = ((float)progress/(float)max) * 360.0f;
        }
    }

    /**
     * The diameter comes from the height minus the vertical padding, so the ring sits at the left
     * edge of the padded area. With diameter 100 and stroke 10, strokeWidth/2 is 5 in integer
     * division and the arc box is 5..95. That keeps the whole stroke inside the diameter.
     */
    @Override
    public synchronized void onDraw(final Canvas canvas) {
        if(arcBounds == null)
        {
            diameter = getHeight() - getPaddingTop() - getPaddingBottom();
            arcBounds = new RectF(strokeWidth/2, strokeWidth/2, diameter - strokeWidth/2, diameter - strokeWidth/2);
        }
        // Shifts the origin to the padded corner so the bounds above can start at 0.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.argb(96, 0, 0, 0));

        // A radius of (diameter - stroke) / 2 puts the track's stroke centre on the arc's path:
        // (100 - 10) / 2 = 45, centred at 50.
        canvas.drawCircle(diameter /2, diameter /2, (diameter - strokeWidth)/2, paint);

        paint.setColor(Color.rgb(0x31, 0x7a, 0xd4));
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The sweep follows the argument and the current max, e.g. 50 of 100 gives 180 degrees.
        sweepAngle = ((float)progress/getMax()) * 360.0f;
        // The redraw is posted to the main thread, so setProgress may be called from a thread that
        // cannot touch the view directly.
        ParticleApplication.instance
                .postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                });
    }

    public void setStartAngle(float angle) {
        startAngle = angle;
    }
}
