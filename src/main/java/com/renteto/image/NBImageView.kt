/*
 * Displays a rounded, optionally bordered image that is fetched as a bitmap through one shared
 * Glide request, which is built on first use. The constructor reads the styled attributes to set
 * the corner radii, the border and a fallback source. It also layers placeholder and error
 * drawables onto that shared request. loadImage builds the final URL, stamps loadStartTime, adds a
 * cross-fade on newer platforms and starts the load into this view. The request listener reports
 * success or failure to mDelegate, and records size and failure statistics only when the finished
 * load matches the URL last requested. onDestroy cancels any pending load and drops the drawable.
 */
package com.renteto.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import lite.newsbreak.R
import unnamed.CrashReporter
import unnamed.ImageLoadListener
import unnamed.ImageUrlBuilder
import unnamed.NetworkStatsTracker
import unnamed.OperationCallback
import unnamed.ParticleAppUtils

open class NBImageView : ShapeableImageView {

    /**
     * Told of every finished load, success or failure, whatever URL the load was for; may be null.
     */
    var mDelegate: OperationCallback? = null
    /**
     * Per-corner radii in the order top left, top right, bottom right, bottom left. While
     * attributes are being read, a value below zero means that corner was not set.
     */
    private val cornerRadii = floatArrayOf(0f, 0f, 0f, 0f)

    private var enableFadeIn = true
    /**
     * URL from the most recent loadImage call. The listener compares a finished load's model
     * against it to tell the current load from stale ones.
     */
    private var imageUrl: String? = null
    @JvmField
    var loadStartTime: Long = 0

    /**
     * Single builder reused by every load. Placeholder, error and transition options build up on
     * it, so each setting stays in force for later loadImage calls.
     */
    private var glideRequest: RequestBuilder<Bitmap>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NBImageView, defStyle, 0)
        // Index 2 is used only as a fallback radius for all four corners.
        val defaultRadius = array.getDimension(2, -1f)
        // Corner order: top left, top right, bottom right, bottom left
        cornerRadii[0] = array.getDimension(5, -1f)
        cornerRadii[1] = array.getDimension(6, -1f)
        cornerRadii[2] = array.getDimension(4, -1f)
        cornerRadii[3] = array.getDimension(3, -1f)

        // Unset (negative) corners become 0; the uniform radius applies only when no corner is set
        var hasCorner = false
        cornerRadii.forEachIndexed { index, radius ->
            if (radius < 0f) {
                cornerRadii[index] = 0f
            } else {
                hasCorner = true
            }
        }
        // For example, if only top left is set to 8, the result is 8,0,0,0 and the uniform radius
        // is ignored. If no corners are set and the uniform radius is 4, every corner becomes 4.
        if (!hasCorner && !(defaultRadius < 0f)) {
            cornerRadii.forEachIndexed { index, _ ->
                cornerRadii[index] = defaultRadius
            }
            hasCorner = true
        }
        // With neither per-corner values nor a uniform radius, the inherited shape model is left
        // untouched.
        if (hasCorner) {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadii[0])
                .setTopRightCorner(CornerFamily.ROUNDED, cornerRadii[1])
                .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadii[3])
                .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadii[2])
                .build()
        }

        val borderWidth = array.getDimension(1, -1f)
        // A width of zero, or an absent attribute read as -1, keeps the inherited stroke width.
        if (borderWidth > 0f) {
            setStrokeWidth(borderWidth)
        }
        val borderColor = array.getColorStateList(0)
        if (borderColor != null) {
            setStrokeColor(borderColor)
        }

        val srcRes = array.getResourceId(9, -1)
        val placeholderRes = array.getResourceId(8, -1)
        val errorRes = array.getResourceId(7, -1)
        // Resource ids are applied only when positive, so an absent attribute (read as -1) or 0
        // leaves that option off.
        if (srcRes > 0) {
            setImageResource(srcRes)
        }
        if (placeholderRes > 0) {
            glideRequest = createGlideRequest()?.placeholder(placeholderRes)
        }
        if (errorRes > 0) {
            // Chains onto the builder that may already carry the placeholder, so both settings are
            // kept.
            glideRequest = createGlideRequest()?.error(errorRes)
        }
        array.recycle()
    }

    /**
     * Cancels this view's pending or finished Glide load, then clears the drawable. If clearing
     * the load fails, the error is recorded and the drawable is still cleared.
     */
    fun onDestroy() {
        try {
            ParticleAppUtils.getRequestManager(this).clear(this)
        } catch (error: Exception) {
            CrashReporter.getInstance().recordException(error)
        }

        setImageDrawable(null)
    }

    /**
     * Builds the shared request with the listener attached on first use and returns the same
     * instance afterwards. If the context is an Activity that is already destroyed, it records the
     * condition and returns null, so every caller's chained option or load is skipped.
     */
    private fun createGlideRequest(): RequestBuilder<Bitmap>? {
        if (glideRequest == null) {
            val ctx: Context = context
            if (ctx is Activity) {
                val activity = ctx
                if (activity.isDestroyed) {
                    CrashReporter.getInstance()
                        .recordException(Throwable("Activity is destroy when glide init"))
                    return null
                }
            }

            val request: RequestBuilder<Bitmap> =
                ParticleAppUtils.getRequestManager(this).asBitmap()
                    .listener(mRequestListener)
            glideRequest = request
        }
        return glideRequest!!
    }

    /** Shown while a load runs; applied to the shared request like the placeholder attribute. */
    fun setPlaceholder(resId: Int) {
        glideRequest = createGlideRequest()?.placeholder(resId)
    }

    /** Shown when a load fails; applied to the shared request like the error attribute. */
    fun setError(resId: Int) {
        glideRequest = createGlideRequest()?.error(resId)
    }

    /**
     * Derives the URL from url and imageSize, records the start time and loads the URL into this
     * view through the shared request. If the request cannot be built, nothing is loaded and the
     * listener is never called.
     */
    fun loadImage(url: String?, imageSize: Int) {
        imageUrl = ImageUrlBuilder.buildImageUrl(
            url,
            imageSize,
            0,
            0,
            -1,
            -1
        )
        // Overwritten on every call, so it reflects only the latest request.
        loadStartTime = System.currentTimeMillis()

        if (enableFadeIn) {
            // The cross-fade is applied only above SDK 23. Each call reapplies it to the same
            // builder.
            if (Build.VERSION.SDK_INT > 23) {
                val request = createGlideRequest()
                glideRequest = request?.transition(
                    BitmapTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build()
                    )
                )
            }
        }

        val request = createGlideRequest()
        request?.load(imageUrl)?.into(this)
    }

    private val mRequestListener: RequestListener<Bitmap> =
        object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                val thisUrl = imageUrl
                // A load for an earlier URL can finish after the view has been given a new one.
                // Only a load matching the current URL gets size reporting through
                // ImageLoadListener.
                if (thisUrl != null && thisUrl == (model)) {
                    if (target != null) {
                        target.getSize(
                            ImageLoadListener(
                                thisUrl,
                                this@NBImageView,
                                target, dataSource
                            )
                        )
                    }
                }

                // The delegate is notified even when the URL did not match.
                val delegate = mDelegate
                delegate?.onSuccess()
                // Returning false lets Glide go on to set the bitmap on the target.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                val thisUrl = imageUrl

                // The failure is queued and flushed for statistics only when it belongs to the
                // current URL.
                if (thisUrl != null && thisUrl == (model)) {
                    NetworkStatsTracker.pendingRecords.add(
                        NetworkStatsTracker.ResourceRecord(
                            "failure",
                            thisUrl,
                            -1L,
                            e!!.message,
                            0,
                            0,
                            0L
                        )
                    )
                    NetworkStatsTracker.INSTANCE.flush(
                        false
                    )
                }

                val delegate = mDelegate
                delegate?.onError()
                // Returning false lets Glide still apply its own failure handling, such as the
                // error drawable.
                return false
            }
        }
}
