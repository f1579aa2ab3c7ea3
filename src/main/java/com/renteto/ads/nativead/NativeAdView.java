/*
 * Container view that binds a NativeAd to its child views and runs impression tracking while it is
 * attached to a window. setNativeAd stores the ad and binds at once if attached;
 * onAttachedToWindow binds the stored ad, and onDetachedFromWindow unbinds it. Binding and
 * unbinding both go through a NativeAdHelper, built lazily on first use, which holds the bound ad,
 * a view listener and an ImpressionTracker. isBound keeps the two paths paired, so the tracker's
 * pre-draw listener is added and removed in matching steps.
 */
package com.renteto.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FragmentProvider;
import unnamed.ImpressionTracker;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.NativeAd;
import unnamed.NativeAdData;
import unnamed.NativeAdHelper;
import unnamed.OmPreconditions;
import unnamed.VisibilityBits;
import unnamed.VisibilityState;

public final class NativeAdView extends FrameLayout {

    /**
     * Builds the NativeAdHelper on the first getValue call, so the helper exists only once binding
     * or unbinding first needs it, not at construction.
     */
    public final Lazy adHelperLazy;
    public @Nullable View advertiserView;
    public @Nullable View bodyView;
    public @Nullable View callToActionView;
    public @Nullable View headlineView;
    public @Nullable View iconView;
    public @Nullable MediaView mediaView;
    public @Nullable View starRatingView;

    /**
     * Last ad given to setNativeAd; it survives a detach, so reattaching binds it again.
     */
    public @Nullable NativeAd nativeAd;

    /**
     * Set by bindNativeAd and cleared by unbindNativeAd; every bind and unbind step is skipped
     * when this flag already has the target value.
     */
    public boolean isBound;

    public NativeAdView(@NonNull Context context) {
        this(context, null);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        adHelperLazy = OmPreconditions.lazy(new HelperInitializer());
    }

    private @NonNull NativeAdHelper getAdHelper() {
        return (NativeAdHelper) adHelperLazy.getValue();
    }

    /**
     * isBound makes repeated calls with the same ad no-ops until onDetachedFromWindow clears it. A
     * different ad set while already bound first unbinds the previous one and is then shown.
     */
    public final void bindNativeAd(NativeAd nativeAd) {
        // Compares by reference with the helper's current ad. A different instance is unbound
        // first, so the old ad's tracking state is reset before the new ad is shown.
        if (isBound && getAdHelper().nativeAd != nativeAd) {
            unbindNativeAd();
        }
        if (!isBound) {
            isBound = true;
            NativeAdHelper adHelper = getAdHelper();
            // Registers the helper's own listener again, undoing the null that unbindNativeAd
            // sets.
            adHelper.setViewListener(adHelper.viewListener);
            // Only the first image is loaded; an ad with no images leaves the media view
            // untouched.
            if (!((ArrayList) nativeAd.getImages()).isEmpty()) {
                MediaView mediaView = adHelper.adView.getMediaView();
                if (mediaView != null) {
                    mediaView.setImageUri(((NativeAdData.Image) ((ArrayList) nativeAd.getImages()).get(0)).getUri());
                }
            }
            adHelper.nativeAd = nativeAd;
            // start impression tracking
            ImpressionTracker tracker = adHelper.impressionTracker;
            // started stops the pre-draw listener from being added a second time if tracking is
            // already running.
            if (!tracker.started) {
                tracker.started = true;
                ViewTreeObserver viewTreeObserver = tracker.view.getViewTreeObserver();
                // A dead observer cannot take listeners, so the listener is skipped, but the
                // immediate visibility check below still runs.
                if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnPreDrawListener(tracker.preDrawListener);
                }
                // Checks visibility once right away instead of waiting for the next draw.
                tracker.checkVisibility();
            }
        }
    }

    public final View getAdvertiserView() {
        return this.advertiserView;
    }

    public final View getBodyView() {
        return this.bodyView;
    }

    public final View getCallToActionView() {
        return this.callToActionView;
    }

    public final View getHeadlineView() {
        return this.headlineView;
    }

    public final View getIconView() {
        return this.iconView;
    }

    public final @Nullable MediaView getMediaView() {
        return this.mediaView;
    }

    public final View getStarRatingView() {
        return this.starRatingView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Binds an ad that was set earlier, including one that was unbound by a previous detach.
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            bindNativeAd(nativeAd);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the pre-draw listener and clears visibility data, so a detached view does not keep
        // counting toward an impression.
        unbindNativeAd();
    }

    /**
     * Reverses bindNativeAd step by step and does nothing when not bound, so both
     * onDetachedFromWindow and a rebind with a new ad can call it.
     */
    private void unbindNativeAd() {
        if (isBound) {
            isBound = false;
            NativeAdHelper adHelper = getAdHelper();
            adHelper.setViewListener(null);
            MediaView mediaView = adHelper.adView.getMediaView();
            if (mediaView != null) {
                // A null URL makes MediaView ask Glide to load nothing, which clears the previous
                // ad's image while the activity is alive.
                mediaView.setImageUri(null);
            }
            // stop impression tracking and reset the collected visibility data
            ImpressionTracker tracker = adHelper.impressionTracker;
            if (tracker.started) {
                tracker.started = false;
                ViewTreeObserver viewTreeObserver = tracker.view.getViewTreeObserver();
                if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(tracker.preDrawListener);
                }
                // Drops any pending message with what 0 on the tracker's handler, so a scheduled
                // check cannot run after unbinding.
                tracker.handler.removeMessages(0);
                tracker.scheduled = false;
                // Resets visibility so the next bind measures from zero; for example, 800 ms of
                // visibility gathered for the old ad does not carry over.
                VisibilityState visibilityState = tracker.visibilityState;
                visibilityState.visible = false;
                visibilityState.visibleSince = null;
                VisibilityBits bits = visibilityState.bits;
                long[] startTimes = bits.startTimes;
                Arrays.fill(startTimes, 0, startTimes.length, 0L);
                long[] durations = bits.durations;
                Arrays.fill(durations, 0, durations.length, 0L);
            }
            // Only the helper's reference is cleared; this.nativeAd is kept so that reattaching
            // binds the same ad.
            adHelper.nativeAd = null;
        }
    }

    public final void setAdvertiserView(View view) {
        this.advertiserView = view;
    }

    public final void setBodyView(View view) {
        this.bodyView = view;
    }

    public final void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public final void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public final void setIconView(View view) {
        this.iconView = view;
    }

    public final void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    /**
     * Data that is not a NativeAd is ignored without error, leaving any earlier ad in place.
     */
    public final void setNativeAd(NativeAdData tempNativeAd) {
        if (tempNativeAd instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) tempNativeAd;
            this.nativeAd = nativeAd;

            // When detached, the ad is only stored, and onAttachedToWindow binds it later.
            if (isAttachedToWindow()) {
                bindNativeAd(nativeAd);
            }
        }
    }

    public final void setStarRatingView(View view) {
        this.starRatingView = view;
    }

    /**
     * Factory that adHelperLazy calls to build the helper for the enclosing view.
     */
    private final class HelperInitializer extends Lambda implements FragmentProvider {
        HelperInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new NativeAdHelper(NativeAdView.this);
        }
    }
}
