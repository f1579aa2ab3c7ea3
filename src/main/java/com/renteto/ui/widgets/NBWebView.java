/*
 * Sets up a WebView for app pages and routes URL loads through a path that decides per URL whether
 * pages may open windows and get the app cookie, then rewrites the URL and fills request headers.
 * Each LoadParams holds a URL plus a URL transform and a header consumer, and viewParam's
 * consumers are chained with the per-load ones via andThen. Both loadUrl overloads go through
 * createParams and then loadWithParams. Draw, scroll and touch hooks feed a content-ready
 * callback, first-scroll analytics and a bottom touch band that keeps ancestors from intercepting.
 */
package com.renteto.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityRefs;
import unnamed.AnalyticsInfo;
import unnamed.AppSettingsManager;
import unnamed.Consumer2;
import unnamed.DimenUtils;
import unnamed.EmptyHeaders;
import unnamed.FullscreenWebChromeClient;
import unnamed.HeadersConsumer;
import unnamed.JsBridge;
import unnamed.LoadViewData;
import unnamed.NoOpConsumer;
import unnamed.RoutingWebViewClient;
import unnamed.TrustedHeaders;
import unnamed.TrustedUrlParams;
import unnamed.WebUtilsKt;

public class NBWebView extends WebView {

    public static final int DEFAULT_FLAG = 0;

    /**
     * View-wide transform and headers, chained with every load's own; getViewParam exposes it, and
     * its transform fields are mutable.
     */
    public final LoadParams viewParam = new LoadParams(null, NoOpConsumer.INSTANCE, EmptyHeaders.INSTANCE);
    public NBPartialWebView.PartialContentListener pageLoadListener;
    public ScrollListener scrollListener;
    public JsBridge nbJsBridge;
    /**
     * Epoch milliseconds when the content first had height; 0 means not yet, and invalidate checks
     * for that 0.
     */
    public long contentInitTime = 0;
    public final FullscreenWebChromeClient chromeClient;
    public final RoutingWebViewClient webClient;
    public boolean disallowIntercept;
    public final Rect visibleRect = new Rect();

    public NBWebView(Context context) {
        super(context);
        chromeClient = new FullscreenWebChromeClient(getContext(), this);
        webClient = new RoutingWebViewClient();
        // The clients must exist before initSettings runs, because it installs them with
        // setWebViewClient and setWebChromeClient.
        initSettings();
    }

    public NBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chromeClient = new FullscreenWebChromeClient(getContext(), this);
        webClient = new RoutingWebViewClient();
        initSettings();
    }

    public NBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chromeClient = new FullscreenWebChromeClient(getContext(), this);
        webClient = new RoutingWebViewClient();
        initSettings();
    }

    /**
     * Untrusted URLs get a no-op transform and null headers; loadUrl with a header map relies on
     * that null to make the caller's headers the only ones.
     */
    public static LoadParams createParams(String url) {
        if (WebUtilsKt.isTrustedUrl(url)) {
            return new LoadParams(url, TrustedUrlParams.INSTANCE, TrustedHeaders.INSTANCE);
        } else {
            return new LoadParams(url, NoOpConsumer.INSTANCE, null);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initSettings() {
        // Set web view setting, support java script
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Set the app's user agent string
        final String oldUA = webSettings.getUserAgentString();
        final StringBuilder customUa = new StringBuilder();
        // Keeps the app token exactly once: an empty default becomes the token alone, a string
        // already holding it stays unchanged, and any other gets a space and the token appended.
        if (TextUtils.isEmpty(oldUA)) {
            customUa.append("newsbreak_lite/2.0.5");
        } else if (oldUA.contains("newsbreak_lite/2.0.5")) {
            customUa.append(oldUA);
        } else {
            customUa.append(oldUA).append(" ").append("newsbreak_lite/2.0.5");
        }
        webSettings.setUserAgentString(customUa.toString());

        // Set zoom in/out
        webSettings.setTextZoom(100);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Guard window.open
        nbJsBridge = JsBridge.attach(this);
        setWebViewClient(webClient);
        setWebChromeClient(chromeClient);
        // Windows start disabled; loadWithParams enables them only for trusted URLs.
        getSettings().setSupportMultipleWindows(false);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    }

    public void loadWithParams(LoadParams params) {
        // Guard window.open
        boolean trustUrl = WebUtilsKt.isTrustedUrl(params.url);
        // These settings persist on the view, so the untrusted branch must reset them, or a
        // trusted page's window permission would carry into the next load.
        if (trustUrl) {
            // Trusted pages may open windows
            getSettings().setSupportMultipleWindows(true);
            getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Trusted URLs get the app's cookie
            CookieManager cookieManager = CookieManager.getInstance();
            // The cookie is set before the request starts, so the trusted page's first request
            // already carries it.
            cookieManager.setCookie(params.url, AppSettingsManager.getInstance().cookie);
        } else {
            getSettings().setSupportMultipleWindows(false);
            getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }

        // params.url must not be null, since StringBuilder throws NullPointerException on a null
        // string.
        StringBuilder sb = new StringBuilder(params.url);
        Map<String, String> map = new HashMap<>();

        // The chained consumers edit the builder and the map in place.
        Consumer2<StringBuilder> ufAll = viewParam.urlTransform.andThen(params.urlTransform);
        if (ufAll != null) {
            ufAll.accept(sb);
        }
        Consumer2<Map<String, String>> afAll = viewParam.headers.andThen(params.headers);
        if (afAll != null) {
            afAll.accept(map);
        }

        // Calls the superclass, since this class's own loadUrl overrides lead back here and would
        // recurse.
        super.loadUrl(sb.toString(), map);
    }

    /**
     * Same trust and transform steps as loadWithParams; the transformed URL then serves as the
     * base URL for the inline data.
     */
    public void loadDataWithParams(LoadParams params, String data, String mimeType, String encoding, String historyUrl) {
        // Guard window.open
        boolean trustUrl = WebUtilsKt.isTrustedUrl(params.url);
        if (trustUrl) {
            // Trusted pages may open windows
            getSettings().setSupportMultipleWindows(true);
            getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Trusted URLs get the app's cookie
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(params.url, AppSettingsManager.getInstance().cookie);
        } else {
            getSettings().setSupportMultipleWindows(false);
            getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }

        StringBuilder sb = new StringBuilder(params.url);
        Map<String, String> map = new HashMap<>();

        Consumer2<StringBuilder> ufAll = viewParam.urlTransform.andThen(params.urlTransform);
        if (ufAll != null) {
            ufAll.accept(sb);
        }
        Consumer2<Map<String, String>> afAll = viewParam.headers.andThen(params.headers);
        if (afAll != null) {
            afAll.accept(map);
        }

        super.loadDataWithBaseURL(sb.toString(), data, mimeType, encoding, historyUrl);
    }

    public long getContentInitTime() {
        return contentInitTime;
    }

    public JsBridge getNBJsBridge() {
        return nbJsBridge;
    }

    public LoadParams getViewParam() {
        return viewParam;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The first invalidate that sees a nonzero content height while contentInitTime is 0
        // stamps the time and notifies the listener; later calls skip because the stamp is set.
        if (contentInitTime == 0
                && getContentHeight() != 0
        ) {
            contentInitTime = System.currentTimeMillis();
            if (pageLoadListener != null) {
                pageLoadListener.onContentReady();
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        loadWithParams(createParams(url));
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only ActivityRefs objects may be registered, because of this cast. firstScrollTime
            // is set once, in milliseconds since the document opened: opened at 10,000 and first
            // scrolled at 12,500 gives 2,500.
            AnalyticsInfo ai = ((ActivityRefs) scrollListener).ai;
            if (ai != null) {
                LoadViewData viewData = ai.currentLoadViewData;
                if (viewData != null && viewData.firstScrollTime == 0) {
                    viewData.firstScrollTime = System.currentTimeMillis() - ai.timeOfOpenDocument;
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disallowIntercept) {
            getGlobalVisibleRect(visibleRect);
            int top = visibleRect.top;
            int bottom = visibleRect.bottom;
            // The band is the lowest 50 dp of the on-screen visible rect: with top 200, bottom
            // 1000 and 50 dp = 150 px, the band is 850 < y < 1000.
            if (event.getRawY() < bottom && event.getRawY() > top && event.getRawY() > bottom - DimenUtils.dpToPx(50)) {
                ViewParent parentY = getParent();
                // Every ancestor up to the root is told not to intercept this gesture.
                while (parentY != null) {
                    parentY.requestDisallowInterceptTouchEvent(true);
                    parentY = parentY.getParent();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    public void setNBWebViewListener(NBPartialWebView.PartialContentListener listener) {
        pageLoadListener = listener;
    }

    @Override
    public void setOverScrollMode(int mode) {
        // View construction calls setOverScrollMode, so a missing or unloadable WebView package
        // can fail here; only those three markers are logged and swallowed, and anything else is
        // rethrown.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable th) {
            String trace = Log.getStackTraceString(th);
            if (trace.contains("android.content.pm.PackageManager$NameNotFoundException") ||
                    trace.contains("java.lang.RuntimeException: Cannot load WebView") ||
                    trace.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")
            ) {
                th.printStackTrace();
            } else {
                throw th;
            }
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {}

    @Override
    public FullscreenWebChromeClient getWebChromeClient() {
        return chromeClient;
    }

    @Override
    public RoutingWebViewClient getWebViewClient() {
        return webClient;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        LoadParams p = createParams(url);
        if (additionalHttpHeaders != null) {
            Consumer2<Map<String, String>> callerHeaders = new HeadersConsumer(additionalHttpHeaders);
            // Trusted loads keep their own headers and add the caller's through andThen.
            p.headers = p.headers != null ? p.headers.andThen(callerHeaders) : callerHeaders;
        }
        loadWithParams(p);
    }

    /**
     * Holds one load's URL plus consumers that edit the URL builder and the header map; headers is
     * mutable so loadUrl can add caller headers after createParams.
     */
    public static class LoadParams {

        public final String url;
        public Consumer2<StringBuilder> urlTransform;
        public Consumer2<Map<String, String>> headers;

        public LoadParams(String url, Consumer2<StringBuilder> urlTransform, Consumer2<Map<String, String>> headers) {
            this.url = url;
            this.urlTransform = urlTransform;
            this.headers = headers;
        }
    }
}
