/*
 * Binds one native ad into a card's child views and opens a measurement session for it. Each
 * constructor hooks an observer onto a FragmentActivity's lifecycle, and its onDestroy unbinds the
 * ad and finishes the session, also stopping the shared trackers when no active session is left.
 * setItemData looks up the child views on its first call and sizes the media view by display type.
 * It then fills the text, hands the views to NativeAdView and, if the ad has images, activates the
 * shared SDK state if needed, builds a NativeAdSession, attaches the ad view and publishes the
 * loaded and impression events in that order. State shared with other cards lives in static
 * holders such as OmSdkHolder.sdkState, AdSessionRegistry and ViewabilityTracker.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renteto.ads.nativead.MediaView;
import com.renteto.ads.nativead.NativeAdView;
import com.renteto.data.card.NativeAdCard;
import com.renteto.nbui.compo.view.textview.NBUIFontTextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lite.newsbreak.R;

import unnamed.ActivityTracker;
import unnamed.AdContextType;
import unnamed.AdEvents;
import unnamed.AdSession;
import unnamed.AdSessionConfiguration;
import unnamed.AdSessionContext;
import unnamed.AdSessionRegistry;
import unnamed.AdSessionState;
import unnamed.AdViewWrapper;
import unnamed.CreativeType;
import unnamed.DeviceVolumeReader;
import unnamed.DisplayUtils;
import unnamed.ImpressionType;
import unnamed.JsBridge;
import unnamed.LifecycleDefaults;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;
import unnamed.ActionSource;
import unnamed.NativeAdData;
import unnamed.NativeAdSession;
import unnamed.OmContextHolder;
import unnamed.OmPartner;
import unnamed.OmPreconditions;
import unnamed.OmSdkController;
import unnamed.OmSdkHolder;
import unnamed.OmSdkState;
import unnamed.Owner;
import unnamed.ScreenMetrics;
import unnamed.SessionCleanupTask;
import unnamed.VerificationScriptResource;
import unnamed.ViewabilityTracker;
import unnamed.VolumeObserver;

public class NovaNativeAdCardView extends FrameLayout {

    /**
     * These view references stay null until the first setItemData call with non-null data looks
     * them up, and are reused on every later bind.
     */
    public NativeAdView nativeAdView;
    public TextView titleView;
    public TextView bodyView;
    public TextView buttonView;
    public TextView socialContextView;

    /**
     * The ad currently bound, compared by identity in setItemData to skip rebinding and cleared on
     * destroy.
     */
    public NativeAdData nativeAdData;

    /**
     * Starts at -1 and takes cellPosition on each bind; it is written into the ad's extras only
     * when non-negative.
     */
    public int position;

    public NBUIFontTextView iconView;
    public View callToActionView;
    public View titleFrame;

    /**
     * Guards the findViewById lookups so they run only on the first bind.
     */
    public boolean viewsInitialized = false;
    /**
     * Session for the bound ad; null before any ad with images is bound, when building the session
     * hit an IOException, or after destroy.
     */
    public AdSession adSession;

    /**
     * Values copied from the card and the ad on each bind.
     */
    public int displayType;
    public String headline;
    public String body;
    public String buttonText;
    public String socialContext;

    /**
     * Every constructor marks the position unset and registers the destroy observer.
     */
    public NovaNativeAdCardView(Context context) {
        super(context);
        position = -1;
        bindLifecycle(context);
    }

    public NovaNativeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        position = -1;
        bindLifecycle(context);
    }

    public NovaNativeAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        position = -1;
        bindLifecycle(context);
    }

    /**
     * Empty body: the id passed in is ignored.
     */
    public void setDocId(String docId) {
    }

    /**
     * Only a FragmentActivity context gets an observer; with any other context nothing here
     * finishes the session.
     */
    public final void bindLifecycle(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentContext = (FragmentActivity) context;
            fragmentContext.getLifecycle().a(new LifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    // The ad is detached from the view before the data reference is dropped.
                    if (nativeAdView != null) {
                        nativeAdView.setNativeAd(null);
                    }

                    nativeAdData = null;

                    if (adSession != null) {
                        NativeAdSession session = (NativeAdSession) adSession;
                        // The finished flag makes this teardown run at most once per session, even
                        // if destroy reaches the same session again.
                        if (!session.finished) {
                            session.adViewRef.clear();
                            if (!session.finished) {
                                session.obstructions.clear();
                            }
                            session.finished = true;
                            AdSessionState sessionState = session.sessionState;
                            // Tells the session's web view, through JsBridge, to run finishSession
                            // while the session state still exists.
                            JsBridge.INSTANCE.callMethod(sessionState.getWebView(), "finishSession");
                            AdSessionRegistry registry = AdSessionRegistry.INSTANCE;
                            // Taken before the removals so the cleanup below runs only when this
                            // removal takes the count of active sessions from some to none.
                            boolean hadActiveSessions = registry.hasActiveSessions();
                            registry.allSessions.remove(session);
                            registry.activeSessions.remove(session);
                            // the last active session is gone: stop tracking and release the observers
                            if (hadActiveSessions && !registry.hasActiveSessions()) {
                                OmSdkController controller = OmSdkController.getInstance();
                                ViewabilityTracker tracker = ViewabilityTracker.INSTANCE;
                                Handler backgroundHandler = ViewabilityTracker.backgroundHandler;
                                // Stops the background tick loop and drops its handler so the next
                                // tracking run must create a fresh one.
                                if (backgroundHandler != null) {
                                    backgroundHandler.removeCallbacks(ViewabilityTracker.tickRunnable);
                                    ViewabilityTracker.backgroundHandler = null;
                                }
                                tracker.trackedViews.clear();
                                // The rest of the tracker cleanup is posted to the main handler
                                // rather than run inline.
                                ViewabilityTracker.mainHandler.post(new SessionCleanupTask(tracker));
                                ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                                activityTracker.tracking = false;
                                activityTracker.foreground = false;
                                activityTracker.callback = null;
                                VolumeObserver volumeObserver = controller.volumeObserver;
                                // Releases the volume observer created when the SDK state was
                                // activated.
                                volumeObserver.context.getContentResolver().unregisterContentObserver(volumeObserver);
                            }
                            // The session state is destroyed only after finishSession above has
                            // used its web view.
                            session.sessionState.destroy();
                            session.sessionState = null;
                        }
                        // Cleared whether or not this call did the teardown.
                        adSession = null;
                    }
                }

                @Override
                public void onCreate(LifecycleOwner owner) {
                    // The remaining lifecycle callbacks only delegate to LifecycleDefaults.
                    LifecycleDefaults.onCreate(this, owner);
                }

                @Override
                public void onStart(LifecycleOwner owner) {
                    LifecycleDefaults.onStart(this, owner);
                }

                @Override
                public void onResume(LifecycleOwner owner) {
                    LifecycleDefaults.onResume(this, owner);
                }

                @Override
                public void onPause(LifecycleOwner owner) {
                    LifecycleDefaults.onPause(this, owner);
                }

                @Override
                public void onStop(LifecycleOwner owner) {
                    LifecycleDefaults.onStop(this, owner);
                }
            });
        }
    }

    /**
     * Expects a non-null card, since card.displayType is read unguarded, and a layout holding the
     * ad ids looked up below.
     */
    public void setItemData(NativeAdCard card, NativeAdData itemData, int cellPosition,
                            ActionSource nativeAdContext, String docid, String channelId,
                            String fromId, String meta) {
        // Null data leaves the current binding and session untouched.
        if (itemData == null) return;

        // Identity check: a different object with equal content still rebinds and builds a new
        // session.
        if (itemData == nativeAdData) {
            // the same ad data is already bound
            return;
        }

        nativeAdData = itemData;

        // Views are looked up once, so a recycled card reuses the same references.
        if (!viewsInitialized) {
            viewsInitialized = true;
            nativeAdView = findViewById(R.id.nova_content_ad);
            titleView = nativeAdView.findViewById(R.id.ad_title);
            bodyView = nativeAdView.findViewById(R.id.ad_text);
            buttonView = nativeAdView.findViewById(R.id.ad_button);
            mediaView = nativeAdView.findViewById(R.id.ad_media);
            socialContextView = nativeAdView.findViewById(R.id.ad_social_context);
            titleFrame = nativeAdView.findViewById(R.id.ad_title_frame);
            callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
            iconView = nativeAdView.findViewById(R.id.ad_icon);
        }

        position = cellPosition;
        displayType = card.displayType;
        headline = nativeAdData.getHeadline();
        body = nativeAdData.getBody();
        buttonText = nativeAdData.getButtonText();
        socialContext = nativeAdData.getSocialContext();

        // The icon is hidden only when the social context equals the partner name string used
        // below; any other value, including null, shows it.
        if (iconView != null) {
            if ("Acmefeed".equals(socialContext)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
            }
        }

        // Full-width media with height 0.5225 of the width, e.g. a 1080 px screen gives 1080 ×
        // 0.5225 = 564.3, cast to 564 px.
        if (card.displayType == 2) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            int imgWith = DisplayUtils.getScreenWidth();
            mediaView.getLayoutParams().width = imgWith;
            mediaView.getLayoutParams().height = (int) (imgWith * 0.5225f);
        } else if (card.displayType == 1) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

            float screenWidth = DisplayUtils.getScreenWidth();
            int margin = OmPreconditions.dpToPx(2);
            float leftRightPadding = DisplayUtils.getDimenPx(R.dimen.big_card_cell_padding);

            int imgWith = (int) (screenWidth - leftRightPadding * 2 - margin * 4) / 3;
            mediaView.getLayoutParams().width = imgWith;
            mediaView.getLayoutParams().height = (int) (imgWith * 0.5225f);
        }

        titleView.setText(headline);
        bodyView.setText(body);

        if (position >= 0) {
            nativeAdData.setExtra("position", position);
        }

        int fontStyle = NBUIFontTextView.defaultFontStyle;

        if (socialContextView != null) {
            socialContextView.setText(socialContext);
        }

        buttonView.setText(buttonText);

        // The child views are registered first and the ad is set last, after the views it renders
        // into are known.
        nativeAdView.setHeadlineView(titleView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setNativeAd(nativeAdData);

        // A measurement session is built only when the ad has images; otherwise adSession keeps
        // whatever it held before.
        List<NativeAdData.ImageAsset> imageAssetList = itemData.getImages();
        if (imageAssetList != null && imageAssetList.size() > 0) {
            List<String> adImageUrls = new ArrayList<>();
            for (NativeAdData.ImageAsset asset : imageAssetList) {
                adImageUrls.add(asset.getUrl());
            }

            Context context = getContext().getApplicationContext();
            OmSdkState sdkState = OmSdkHolder.sdkState;
            Context appContext = context.getApplicationContext();
            OmPreconditions.checkNotNull(appContext, "Application Context cannot be null");
            // activate the measurement SDK only once
            if (!sdkState.activated) {
                sdkState.activated = true;
                OmSdkController controller = OmSdkController.getInstance();
                DeviceVolumeReader volumeReader = new DeviceVolumeReader();
                Handler handler = new Handler();
                controller.volumeObserver = new VolumeObserver(handler, appContext, volumeReader, controller);
                ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                if (appContext instanceof Application) {
                    ((Application) appContext).registerActivityLifecycleCallbacks(activityTracker);
                }
                WindowManager previousWindowManager = ScreenMetrics.windowManager;
                // Screen density and the window manager are captured once for the SDK's screen
                // metrics.
                ScreenMetrics.density = appContext.getResources().getDisplayMetrics().density;
                ScreenMetrics.windowManager = (WindowManager) appContext.getSystemService("window");
                OmContextHolder.INSTANCE.context = appContext.getApplicationContext();
            }

            NativeAdSession session = null;

            // The flag was set just above, so this branch runs whenever images are present.
            if (OmSdkHolder.sdkState.activated) {
                CreativeType creativeType = CreativeType.NATIVE_DISPLAY;
                ImpressionType impressionType = ImpressionType.VIEWABLE;
                Owner impressionOwner = Owner.NATIVE;
                Owner mediaEventsOwner = Owner.NONE;
                OmPreconditions.checkNotNull(creativeType, "CreativeType is null");
                OmPreconditions.checkNotNull(impressionType, "ImpressionType is null");
                OmPreconditions.checkNotNull(impressionOwner, "Impression owner is null");
                // Native display creative with a viewable impression owned by the native side and
                // no media-events owner.
                AdSessionConfiguration adSessionConfiguration = new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner, false);

                // Any IOException below is swallowed by the catch, leaving session null so no
                // events are sent.
                try {
                    if (TextUtils.isEmpty("Acmefeed")) {
                        throw new IllegalArgumentException("Name is null or empty");
                    }
                    if (TextUtils.isEmpty("3.0.5")) {
                        throw new IllegalArgumentException("Version is null or empty");
                    }
                    OmPartner partner = new OmPartner("Acmefeed", "3.0.5");
                    InputStream inputStream = context.getResources().openRawResource(R.raw.omsdk_v1);
                    String omSdkJsScriptContent;
                    try {
                        // The script is read with a single read into a buffer sized by
                        // available().
                        byte[] buffer = new byte[inputStream.available()];
                        int bytesRead = inputStream.read(buffer);
                        omSdkJsScriptContent = new String(buffer, 0, bytesRead, "UTF-8");
                    } finally {
                        inputStream.close();
                    }

                    ArrayList<VerificationScriptResource> verificationScriptResources = new ArrayList<>();
                    // Each image URL becomes a verification resource; a malformed URL throws
                    // MalformedURLException, an IOException, so the whole session is skipped.
                    for (String urlString : adImageUrls) {
                        URL url = new URL(urlString);
                        OmPreconditions.checkNotNull(url, "ResourceURL is null");
                        verificationScriptResources.add(new VerificationScriptResource(null, url, null));
                    }

                    OmPreconditions.checkNotNull(partner, "Partner is null");
                    OmPreconditions.checkNotNull(omSdkJsScriptContent, "OM SDK JS script content is null");
                    OmPreconditions.checkNotNull(verificationScriptResources, "VerificationScriptResources is null");
                    AdSessionContext adSessionContext = new AdSessionContext(partner, null, omSdkJsScriptContent,
                            verificationScriptResources, null, "", AdContextType.NATIVE);

                    if (!OmSdkHolder.sdkState.activated) {
                        throw new IllegalStateException("Method called before OM SDK activation");
                    }
                    OmPreconditions.checkNotNull(adSessionConfiguration, "AdSessionConfiguration is null");
                    OmPreconditions.checkNotNull(adSessionContext, "AdSessionContext is null");
                    session = new NativeAdSession(adSessionConfiguration, adSessionContext);
                } catch (IOException e) {
                }
            }

            // Assigned even when null, so a failed build clears the previous session reference.
            adSession = session;
            if (adSession != null) {
                // register the ad view and take it away from any other session tracking it
                if (!session.finished) {
                    OmPreconditions.checkNotNull(nativeAdView, "AdView is null");
                    if (session.getAdView() != nativeAdView) {
                        session.adViewRef = new AdViewWrapper(nativeAdView);
                        AdSessionState viewState = session.sessionState;
                        viewState.stateTimestamp = System.nanoTime();
                        viewState.state = AdSessionState.AdState.AD_STATE_IDLE;
                        Collection<NativeAdSession> sessions = AdSessionRegistry.INSTANCE.getAdSessions();
                        if (sessions != null && !sessions.isEmpty()) {
                            for (NativeAdSession other : sessions) {
                                if (other != session && other.getAdView() == nativeAdView) {
                                    other.adViewRef.clear();
                                }
                            }
                        }
                    }
                }
                // The session must be started before the loaded event, whose check below requires
                // started.
                adSession.start();
                NativeAdSession nativeAdSession = (NativeAdSession) adSession;
                OmPreconditions.checkNotNull(adSession, "AdSession is null");
                AdSessionState sessionState = nativeAdSession.sessionState;
                // Only one AdEvents may be attached per session.
                if (sessionState.adEvents != null) {
                    throw new IllegalStateException("AdEvents already exists for AdSession");
                }
                // The flag is read once here and the same value is checked again before the loaded
                // event.
                boolean finished = nativeAdSession.finished;
                if (finished) {
                    throw new IllegalStateException("AdSession is finished");
                }
                AdEvents adEvents = new AdEvents(nativeAdSession);
                sessionState.adEvents = adEvents;

                // loaded event
                if (!nativeAdSession.started) {
                    throw new IllegalStateException("AdSession is not started");
                }
                if (finished) {
                    throw new IllegalStateException("AdSession is finished");
                }
                OmPreconditions.checkNativeImpressionOwner(nativeAdSession);
                if (nativeAdSession.loadedSent) {
                    throw new IllegalStateException("Loaded event can only be sent once");
                }
                JsBridge.INSTANCE.callMethod(nativeAdSession.sessionState.getWebView(), "publishLoadedEvent");
                nativeAdSession.loadedSent = true;

                // impression event
                OmPreconditions.checkNotFinished(nativeAdSession);
                OmPreconditions.checkNativeImpressionOwner(nativeAdSession);
                if (!nativeAdSession.isActive()) {
                    try {
                        nativeAdSession.start();
                    } catch (Exception e) {
                    }
                }
                if (adEvents.adSession.isActive()) {
                    NativeAdSession eventSession = adEvents.adSession;
                    if (eventSession.impressionSent) {
                        throw new IllegalStateException("Impression event can only be sent once");
                    }
                    JsBridge.INSTANCE.callMethod(eventSession.sessionState.getWebView(), "publishImpressionEvent");
                    eventSession.impressionSent = true;
                }
            }
        }
    }

    /**
     * Assigned during the first bind along with the other child views.
     */
    public MediaView mediaView;

}
