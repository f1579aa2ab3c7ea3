/*
 * Shows a channel's web page inside a pull-to-refresh layout, reusing web views from a
 * per-activity cache keyed by the channel URL. The page is loaded when the fragment is told to
 * load or becomes visible, and a swipe reloads it. While the page is visible and the app is in
 * front, a check script is run every 3 seconds for media channels. The time from becoming visible
 * to content readiness is logged once. The initialized and logged flags survive recreation through
 * the saved state, and the shared handler carries the posted load and check runnables.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.renteto.data.NewsTag;
import com.renteto.data.PushData;
import com.renteto.data.channel.Channel;
import com.renteto.ui.home.BaseHomeActivity;
import com.renteto.ui.widgets.NBNestedWebView;
import com.renteto.ui.widgets.NBPartialWebView;
import com.renteto.ui.widgets.NBWebView;
import com.renteto.util.LruCacheWebView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Map;
import java.util.Objects;

import lite.newsbreak.R;

public class UrlChannelFragment extends BaseFragment2 implements NBPartialWebView.PartialContentListener {
    /**
     * Shared by every instance and run on the main thread; removeCallbacks works per Runnable
     * object, so each fragment only cancels its own runnables.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public Channel channel;
    public ViewGroup container;
    /**
     * One-shot request from the arguments to load as soon as the view exists; it is cleared once
     * the load is posted.
     */
    public boolean toLoad = false;

    public SwipeRefreshLayout refreshLayout;

    public NBWebView webView;

    public boolean userVisible = false;
    public boolean initialized = false;
    public long visibleStartTime = 0;
    /**
     * visibleStartTime marks when the page last became visible; logged makes the load time be
     * reported only once.
     */
    public boolean logged = false;

    public String channelAction;
    public String channelContext;
    public Map<String, String> extraParams;

    /**
     * Reschedules itself every 3000 ms while visible and in front. Once either condition fails it
     * returns without rescheduling, and setUserVisibleHint or onViewCreated start it again.
     */
    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (!userVisible) return;
            if (!ParticleAppUtils.isAppFront()) return;
            if (NewsTag.isMediaChannel(channel)) {
                webView.loadUrl(UiUtils.PARRA_CHECK_CONDITION);
            }
            mainHandler.postDelayed(this, 3000);
        }
    };

    public final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadChannelUrl(false);
        }
    };

    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (refreshLayout != null) {
                int offset = webView != null ? webView.getScrollY() : 0;
                // Pull-to-refresh is enabled only near the top of the page: scrollY 0 enables it,
                // while 250 disables it so a downward swipe scrolls the page instead.
                refreshLayout.setEnabled(offset < 10);
            }
        }
    };

    @Override
    public void onContentReady() {
        // Logs only while visible and at most once, as the time since the page became visible.
        if (userVisible && !logged) {
            logged = true;
            Analytics.logChannelLoadTime(channel.name, "webview", System.currentTimeMillis() - visibleStartTime);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            initialized = savedInstanceState.getBoolean("isInit", false);
            logged = savedInstanceState.getBoolean("hasLog", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_url_channel, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view stays in the shared cache after this view is gone. So callbacks and a
        // listener that point at this fragment are cleared, and the view is detached from its
        // parent so a later fragment can add it.
        mainHandler.removeCallbacks(checkRunnable);
        webView.getWebViewClient().onPageFinishedCallback = null;
        webView.getWebViewClient().onErrorCallback = null;
        webView.setNBWebViewListener(null);
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            if (webView != null) {
                // Calls the page's onNBPageResume hook; the typeof check makes this a no-op for
                // pages that don't define it.
                webView.loadUrl("javascript:   (function() {       typeof window.onNBPageResume === 'function' && window.onNBPageResume()    }    )();");
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isInit", initialized);
        outState.putBoolean("hasLog", logged);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            channel = (Channel) args.getSerializable("channel");
            toLoad = args.getBoolean("toLoad");
            channelAction = args.getString("channel_action");
            channelContext = args.getString("channel_context");
        }

        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.particle_white);
        refreshLayout.setProgressBackgroundColorSchemeColor(ParticleAppUtils.getControlActivatedColor(view.getContext()));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChannelUrl(false);
            }
        });
        refreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Attaching removes before adding so the listener is never registered twice; detaching
        // drops it while the layout is off-window.
        refreshLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@Nullable View v) {
                refreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                refreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }

            @Override
            public void onViewDetachedFromWindow(@Nullable View v) {
                refreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
        });

        container = refreshLayout;
        LruCacheWebView webViewCache = (LruCacheWebView) LruCacheWebView.lazyInstance.getValue();
        FragmentActivity activity = requireActivity();
        String url = channel.url;
        Objects.requireNonNull(webViewCache);
        Checks.checkParamNotNull(activity, "owner");
        Checks.checkParamNotNull(url, "key");
        // Web views are cached per activity and keyed by channel URL, so returning to a channel
        // reuses its loaded page.
        LruCache<String, NBWebView> cache = webViewCache.webViewCaches.get(activity);
        if (cache != null) {
            webView = cache.get(url);
        } else {
            webView = null;
        }

        if (webView != null) {
            // A view can have only one parent, so a cached view still in an older container is
            // removed first. initialized keeps its restored value, so an already loaded page isn't
            // reloaded when it becomes visible.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            container.addView(webView);
        } else {
            webView = new NBNestedWebView(getActivity());
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

            LruCacheWebView lruCacheWebView = (LruCacheWebView) LruCacheWebView.lazyInstance.getValue();
            LifecycleOwner parent = requireActivity();
            String key = channel.url;
            NBWebView webView = this.webView;
            Objects.requireNonNull(lruCacheWebView);
            Checks.checkParamNotNull(parent, "owner");
            Checks.checkParamNotNull(key, "key");
            Checks.checkParamNotNull(webView, "webView");
            // On an activity's first use, its LruCache is created with room for 4 views and the
            // cache object is registered as a lifecycle observer. Opening a fifth channel URL
            // evicts the least recently used view.
            if (lruCacheWebView.webViewCaches.get(parent) == null) {
                lruCacheWebView.webViewCaches.put(parent, new LruCache<>(4));
                parent.getLifecycle().addObserver(lruCacheWebView);
            }
            LruCache<String, NBWebView> lruCache = lruCacheWebView.webViewCaches.get(parent);
            Checks.checkNotNull(lruCache);
            lruCache.put(key, webView);

            container.addView(this.webView);
            mainHandler.removeCallbacks(loadRunnable);
            // A new web view has no page yet, so initialized is cleared to let setUserVisibleHint
            // load it, after any pending load is dropped.
            initialized = false;
        }

        // The content-init load time is logged by onContentReady, this fragment being the web
        // view's listener (set below).
        this.webView.getWebViewClient().onPageFinishedCallback = new Consumer2<String>() {
            @Override
            public void accept(String url) {
                refreshLayout.setRefreshing(false);
                // The URL tag marks the page as having loaded once; setUserVisibleHint uses a
                // non-null tag to delay its load and its check by 1000 ms.
                webView.setTag(channel.url);
            }
        };

        this.webView.getWebViewClient().onErrorCallback = new Consumer2<String>() {
            @Override
            public void accept(String failingUrl) {
                refreshLayout.setRefreshing(false);
            }
        };
        // Covers a load request or visibility that arrived before the view existed.
        if (toLoad || userVisible) {
            mainHandler.post(loadRunnable);
            toLoad = false;
        }
        if (userVisible) {
            mainHandler.removeCallbacks(checkRunnable);
            mainHandler.post(checkRunnable);
        }
        this.webView.setNBWebViewListener(this);
        // A cached page may already have its content ready, with no onContentReady to follow, so
        // the load time is logged here.
        if (userVisible && webView != null && webView.getContentInitTime() != 0 && !logged) {
            logged = true;
            Analytics.logChannelLoadTime(channel.name, "webview", webView.getContentInitTime() - visibleStartTime);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (channel != null) {
            String tag = channel.url;
        }
        userVisible = isVisibleToUser;

        if (isVisibleToUser) {
            visibleStartTime = System.currentTimeMillis();
            if (webView != null && webView.getContentInitTime() != 0 && !logged) {
                logged = true;
                Analytics.logChannelLoadTime(channel.name, "webview", webView.getContentInitTime() - visibleStartTime);
            }
        }
        mainHandler.removeCallbacks(loadRunnable);
        // Loads only pages not yet loaded: a fresh view loads at once, a tagged one after 1000 ms.
        // The check polling restarts whenever the fragment becomes visible.
        if (isVisibleToUser && webView != null && !initialized) {
            boolean delay = webView.getTag() != null;
            mainHandler.postDelayed(loadRunnable, delay ? 1000 : 0);
        }
        mainHandler.removeCallbacks(checkRunnable);
        if (isVisibleToUser) {
            boolean delay = webView == null || webView.getTag() != null;
            mainHandler.postDelayed(checkRunnable, delay ? 1000 : 0);
        }
    }

    public final void loadChannelUrl(boolean init) {
        if (getActivity() == null || channel == null) return;
        // Returns without loading when the view is detached, which also covers a load posted
        // before onDestroyView detached it.
        if (webView == null || webView.getParent() == null) return;
        String tag = channel.url;
        // Set before loading so later visibility changes don't reload. The spinner, started unless
        // init is true, is stopped by the page-finished or error callback.
        initialized = true;
        if (!init) {
            refreshLayout.setRefreshing(true);
        }
        NBWebView webView = this.webView;
        String url = channel.url;
        StringBuilder sb = new StringBuilder(url);

        Map<String, String> params = extraParams;
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    WebUtilsKt.appendQueryParam(sb, entry.getKey(), entry.getValue());
                }
            }
            // Extra parameters apply to a single load; entries with an empty key are skipped.
            extraParams = null;
        }

        if (getActivity() instanceof BaseHomeActivity) {
            PushData pushData = ((BaseHomeActivity) getActivity()).pushData;
            if (pushData != null) {
                String data = WebUtilsKt.getStringOr("push_channel_params_consume", "");
                // Push parameters are appended once: when the value under
                // push_channel_params_consume contains this channel's id, it is emptied before the
                // push action and context are added.
                if (data.contains(channel.id)) {
                    WebUtilsKt.putString("push_channel_params_consume", "");
                    WebUtilsKt.appendQueryParam(sb, "channel_action", pushData.channelAction);
                    WebUtilsKt.appendQueryParam(sb, "channel_context", pushData.channelContext);
                }
            }
        }

        if (channelAction != null) {
            WebUtilsKt.appendQueryParam(sb, "channel_action", channelAction);
            // Action and context from the arguments are likewise added only to the next load,
            // after any push values.
            channelAction = null;
        }

        if (channelContext != null) {
            WebUtilsKt.appendQueryParam(sb, "channel_context", channelContext);
            channelContext = null;
        }
        webView.loadUrl(sb.toString());
        // Tagging here means a page whose finish callback hasn't fired yet still counts as loaded
        // for the visibility delays.
        this.webView.setTag(channel.url);
    }
}
