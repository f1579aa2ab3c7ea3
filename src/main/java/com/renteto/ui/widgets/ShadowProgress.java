/*
 * Draws a skeleton placeholder: shapes gathered in shadowPath are filled with the shadow color,
 * and while the view is attached a gradient highlight sweeps across them. ShapeAppenders in the
 * shapes map add their shapes to the path during layout, each given its rect key, and onLayout
 * also sizes the clip, fill and shader rects. The animator only supplies a horizontal offset that
 * onDraw reads, and onDraw keeps requesting frames while the animator exists.
 */
package com.renteto.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import lite.newsbreak.R;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.DimenUtils;

public class ShadowProgress extends View {

    public interface ShapeAppender {
        void appendShape(Path shadowPath, RectF clipRect, Resources res);
    }

    /**
     * Each row is an avatar circle of radius 22 dp and three text bars 12 dp tall whose tops step
     * by 22 dp, the third ending at 0.65 times the bars' right x coordinate. Rows fit as clip
     * height / 88 dp, so 400 dp gives 4.
     */
    public static ShapeAppender getCommentListStyle() {
        return new ShapeAppender() {
            public final RectF cursorRect = new RectF();

            @Override
            public void appendShape(Path shadow, RectF clip, Resources res) {
                float avatarRadius = DimenUtils.dpToPx(22);
                float commentMargin = DimenUtils.dpToPx(12);
                float padding = DimenUtils.dpToPx(12);
                float lineHeight = avatarRadius * 2;
                float avatarCenterX = clip.left + padding + avatarRadius;
                float textStartX = clip.left + avatarCenterX * 2;
                int repeatTimes = (int) (clip.height() / (avatarRadius * 4));
                float textEndX = clip.right - padding;

                cursorRect.set(textStartX, clip.top, textEndX, clip.top);
                for (int i = 0; i < repeatTimes; i++) {
                    // Each row starts 11 dp below the cursor's last bottom. The inner loop adds
                    // bars until the cursor top reaches 44 dp below the first bar's bottom, which
                    // takes three bars.
                    cursorRect.offset(0, avatarRadius / 2);
                    cursorRect.set(textStartX, cursorRect.bottom, textEndX, cursorRect.bottom
                            + commentMargin);
                    shadow.addCircle(clip.left + padding + avatarRadius, cursorRect.top
                            + avatarRadius, avatarRadius, Path.Direction.CW);

                    float endY = cursorRect.bottom + lineHeight;
                    float roundSize = avatarRadius / 10;
                    for (int j = 0; cursorRect.top < endY; ++j) {
                        RectF lineRect = cursorRect;
                        float right = cursorRect.right;
                        if (j == 1) {
                            right = right * 0.65f;
                        }
                        shadow.addRoundRect(lineRect, roundSize, roundSize,
                                Path.Direction.CW);
                        cursorRect.offset(0, avatarRadius);
                        cursorRect.right = right;
                    }
                }
            }
        };
    }

    public final Map<RectF, ShapeAppender> shapes = new HashMap<>();

    public final Path shadowPath = new Path();
    public final RectF clipRect = new RectF();
    public final RectF shadowRect = new RectF();
    public final RectF shaderRect = new RectF();

    public final Paint shadowPaint = new Paint();
    public final Paint shaderPaint = new Paint();
    public final Matrix shaderMatrix = new Matrix();
    public final RectF mappedRect = new RectF();

    public int shadowColor = Color.GRAY;
    public int shaderColor = Color.WHITE;

    public ValueAnimator animator;
    public float shaderScaleX;
    public float shaderScaleY;

    public ShadowProgress(Context context) {
        super(context);
        new WeakHashMap<>();
        new HashMap<>();
        applyAttributes(context, null, 0, 0);
    }

    public ShadowProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakHashMap<>();
        new HashMap<>();
        applyAttributes(context, attrs, 0, 0);
    }

    public ShadowProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new WeakHashMap<>();
        new HashMap<>();
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    public final void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowProgress, defStyleAttr, defStyleRes);
        if (typedArray != null) {
            shadowColor = typedArray.getColor(R.styleable.ShadowProgress_shadowColor, shadowColor);
            shaderColor = typedArray.getColor(R.styleable.ShadowProgress_shaderColor, shaderColor);
            typedArray.recycle();
        }

        // The gradient bakes in shadowColor, so setShadowColor alone leaves the gradient's color
        // as it was until setShaderColor runs again.
        setShadowColor(shadowColor);
        setShaderColor(shaderColor);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (animator == null) {
            // Runs from -1 to 1 each second, forever; onDraw multiplies the value by the fill
            // width, so the highlight travels from one width left of the fill to one width right.
            animator = ValueAnimator.ofFloat(-1f, 1f);
            animator.setDuration(1000);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animator != null) {
            // Nulling the animator stops onDraw's redraw loop while detached; the next attach
            // starts a fresh one.
            animator.end();
            animator = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saved = canvas.save();
        canvas.clipRect(clipRect);
        // The two clips together confine the fill and the highlight to the shapes inside the
        // padding.
        canvas.clipPath(shadowPath);
        canvas.drawRect(shadowRect, shadowPaint);
        if (animator != null) {
            // Maps the view-space shader rect into the 100-unit shader space, and the canvas scale
            // then expands it back. Example: a 300 × 100 px fill gives scales 3 and 1, and the
            // shader rect, widened to 900 px, maps to 300 units and is drawn 900 px wide.
            shaderMatrix.mapRect(mappedRect, shaderRect);
            canvas.translate((float) animator.getAnimatedValue() * shadowRect.width(), 0);
            canvas.scale(shaderScaleX, shaderScaleY);
            canvas.drawRect(mappedRect, shaderPaint);
            postInvalidate();
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            clipRect.set(getPaddingLeft(), getPaddingTop(), getWidth()
                    - getPaddingRight(), getHeight() - getPaddingBottom());
            shadowRect.set(clipRect);
            shaderRect.set(shadowRect);
            // One fill width of margin on each side keeps the highlight covering the fill when it
            // is shifted a full width either way.
            shaderRect.inset(-shadowRect.width(), 0);
            shaderScaleX = shadowRect.width() / 100;
            shaderScaleY = shaderRect.height() / 100;
            shaderMatrix.setScale(shaderScaleX, shaderScaleY);
            // The matrix is inverted in place, so it maps pixels into shader units.
            shaderMatrix.invert(shaderMatrix);
        }

        for (Map.Entry<RectF, ShapeAppender> entry : shapes.entrySet()) {
            entry.getValue().appendShape(shadowPath, entry.getKey(), getResources());
        }
    }

    public void setShaderColor(int shaderColor) {
        this.shaderColor = shaderColor;
        int shaderEdgeColor = shaderColor;
        // Along the gradient from (50,50) to (100,100), the shader color holds through the first
        // tenth, fades to the shadow color by a quarter, and MIRROR tiling repeats it reflected.
        Shader s = new LinearGradient(50, 50, 100, 100, new int[]{shaderEdgeColor,
                shaderEdgeColor, shadowColor, shadowColor}, new float[]{0, 0.1f,
                0.25f, 1f}, Shader.TileMode.MIRROR);
        shaderPaint.setShader(s);
        postInvalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowPaint.setColor(shadowColor);
        postInvalidate();
    }
}
