/*
 * Shows one news article inside a view pager of content fragments, and reports reading and load
 * metrics for it. onCreate sets the layout and posts an initializer; initViews, guarded by
 * rootView, inflates the title, bottom bar and loading stubs and then calls setupPagerAdapter.
 * setupPagerAdapter logs the enter events once, then builds either a two-page pager (web page at
 * 0, quick or reader page at 1) for smart and reader views, or a single fragment for other views.
 * Network replies come back through requestListener: content replies merge into news and call
 * initViews and fetchRelatedNews, and related replies go to every content fragment. Stay time
 * builds up across onResume and onPause in resumeTime and stayDuration. reportDocExit sends one
 * exit report per onStart, controlled by exitReportPending.
 */
package com.renteto.ui.content;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renteto.ParticleApplication;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.RelatedNews;
import com.renteto.data.ShareData;
import com.renteto.trackevent.bean.ArticleParams;
import com.renteto.trackevent.bean.ClickDocParams;
import com.renteto.trackevent.bean.WebContentParams;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.home.HomeActivity;
import com.renteto.ui.share.ShareAppActivity;
import com.renteto.ui.widgets.viewpager.ScrollControlViewPager;
import com.renteto.web.monitor.MonitorReportInfo;
import com.particlenews.ui.CustomFontTextView;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import lite.newsbreak.R;

import unnamed.ActionLogger;
import unnamed.ActionSource;
import unnamed.ActivityRefs;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.ApiRequest;
import unnamed.ApiTask;
import unnamed.AppForegroundTracker;
import unnamed.AppSettings;
import unnamed.AppSettingsManager;
import unnamed.AppState;
import unnamed.ArticleQuickViewFragment;
import unnamed.NewsBottomAdapter;
import unnamed.CrashReporter;
import unnamed.NewsDatabase;
import unnamed.DislikeClickListener;
import unnamed.DislikePagerAdapter;
import unnamed.DocIdRegistry;
import unnamed.DocumentContentRequest;
import unnamed.EventRegistry;
import unnamed.EventTracker;
import unnamed.FavoriteUrlRequest;
import unnamed.FeedDataSource;
import unnamed.FetchThrottle;
import com.google.gson.JsonObject;
import unnamed.JsonUtils;
import unnamed.LikeNewsRequest;
import unnamed.LoadingView;
import unnamed.NewsActivityInitializer;
import unnamed.NewsDao;
import unnamed.NewsDetailLoadingViewHolder;
import unnamed.ParticleAppUtils;
import unnamed.PartialLayoutListener;
import unnamed.QuickLoadingViewHolder;
import unnamed.QuickViewFragment;
import unnamed.ReadArticleTask;
import unnamed.RelatedNewsRequest;
import unnamed.RequestContext;
import unnamed.ResetPagerTask;
import unnamed.ShareActionListener;
import unnamed.ShareHelper;
import unnamed.ShareTarget;
import unnamed.ShareTracker;
import unnamed.SmartLoadingViewHolder;
import unnamed.SwipeBackDetector;
import unnamed.TextHelper;
import unnamed.ThumbUpClickListener;
import unnamed.TrackingEvent;
import unnamed.TrackingLogKt;
import unnamed.UrlLoadTask;
import unnamed.WebFragment;
import unnamed.WebUtilsKt;

public class ParticleNewsActivity extends ParticleBaseAppCompatActivity implements NewsBottomAdapter.Delegate, ActivityRefs.ActivityHolder {
    public static final String TAG = ParticleNewsActivity.class.getSimpleName();

    // result_code, startActivityForResult
    private static final int COMMENT_LIST_RESULT_CODE = 0x6f;
    /**
     * Matched only as a request code in onActivityResult. That branch re-reads the system
     * notification setting and logs yes or no as the result.
     */
    private static final int RESULT_CODE_PERSONALIZED_PUSH = 0x8f;

    /**
     * Holds one or two content fragments. Paging is turned on only in smart and reader views, and
     * dispatchTouchEvent turns it off for touches that start near the left edge.
     */
    public ScrollControlViewPager contentPager;

    /**
     * initViews picks the concrete holder: the smart holder for smart and reader views, the quick
     * holder for a quick view that already has content, and the detail holder with a retry button
     * otherwise.
     */
    public LoadingView loadingView; // progress view 加载中页面
    /**
     * Inflated from its stub on the first share only, then reused; onResume hides it again when
     * the share page returns.
     */
    public View maskView; // mask view 阴影

    /**
     * Latched: onFragmentPageLoaded only assigns it while it is still false, so once a load
     * succeeds it stays true for the life of the activity.
     */
    public boolean pageLoadSuccess = false;  // 页面加载是否成功
    /**
     * Set only when a successful load hides the loading view. While it is false, switching pager
     * pages logs a swipe-while-loading event, and returning to the web page shows the loading view
     * again.
     */
    public boolean loadFinished = false;

    /**
     * Only the first positive elapsed time reported by a WebFragment is kept; zero or less means
     * no web load has been reported yet.
     */
    public long pageLoadDuration = 0L;  // 页面加载时间
    /**
     * Same rule as pageLoadDuration, but filled from ArticleQuickViewFragment reports.
     */
    public long quickLoadDuration = 0L;

    /**
     * Every back path and onDestroy unregister it and then set it to null, so whichever runs first
     * does the unregister and the later ones skip it.
     */
    public BroadcastReceiver pushReceiver;

    public String subChannelId; // sub channel的id
    public String subChannelName; // sub channel的name
    public String city; // 城市信息
    public String channelId; // comefrom channel id
    public String channelName; // comefrom channel name
    public String actionBarTitle;
    public String pushSrc; // 统计字段 pushSrc
    public String sourceDocId; // 统计字段 srcDocId
    public String pushId; // 统计字段 pushId
    public String displaySource;
    public String pushReqContext; // 统计字段 req_context
    public String from; // 统计字段 from
    public String extraInfo;

    /**
     * Raw JSON object text. The enter and exit events parse it into a nested ctx object; text that
     * fails to parse is only printed as a stack trace.
     */
    public String ctx;
    /**
     * Fallback address. When the content request fails, onDocumentContentResponse copies it into
     * news.url and switches the article to the Web view type.
     */
    public String webUrl;

    public String deferredLink; // 统计字段 deferredLink

    /**
     * goBack copies it to the shared settings counter unless sourceType is one of four listed
     * values; it is also written to the saved instance state.
     */
    public int index = 0;
    public int sourceType = -1; // 统计字段 srcType
    /**
     * Logged as the style field in both the enter and exit events; -1 when nothing was supplied.
     */
    public int style = -1;
    public int place = 0; // 统计字段 place
    public int position = -1; // 统计字段 position

    /**
     * Read from the launching intent's action_source extra in onCreate. When it is null, no enter
     * or exit event is built, and a single-page WebFragment is told to hide its related list.
     */
    public ActionSource actionSource;
    /**
     * The article on screen. Most handlers return early when it is null, and content responses
     * write fetched fields into this same object rather than replacing it.
     */
    public News news;

    public boolean fromRelatedCard; // 判定from channel还是from related card
    public String fromChannelId; // from channel id
    /**
     * shareArticle uses this as the title when news.title is still null.
     */
    public String newsTitle = null;
    /**
     * When set, comment counts, fetched content and saved counts are also written into the
     * matching item of its news list.
     */
    public FeedDataSource feedDataSource = null;
    /**
     * Copy of the last ACTION_DOWN, made with MotionEvent.obtain so it stays readable after
     * dispatch. onSwipeRight reads its x position to decide whether a swipe closes the page.
     */
    public MotionEvent downEvent = null;
    public TextView commentCountView = null;  // 显示评论的个数
    public ImageView bookmarkButton = null; // 显示收藏状态
    public TextView addressView = null; // 地址栏

    /**
     * onPause adds the span since resumeTime. For example, a resume at 1,000 ms and a pause at
     * 4,000 ms adds 3,000 ms.
     */
    public long stayDuration = 0L;  // activity停留的时间
    public long resumeTime = 0L; // activity进入界面的打点时刻

    /**
     * Counts content responses with code 0 that carry a list. Every one after the first is
     * recorded to the crash reporter together with the docid.
     */
    public int fetchCount = 0;
    public int pendingFlag = 0; // how many times NewsActivityInitializer built the views
    /**
     * Drives fragment choice, the loading view, event names and the action source. In smart views
     * the pager listener switches it between SmartQuick and SmartWeb as pages change.
     */
    public News.ViewType viewType = News.ViewType.QuickView; // 当前维护的新闻展示类型
    public int listIndex = 0;

    /**
     * goBack hands it to the shared settings as pendingKey, unless the refresh period has run out
     * first.
     */
    public String pendingChannel = null;
    public String pendingTag = null;
    public int refreshPeriodSec = -1;
    /**
     * Start of the pending window in ms. If either this or refreshPeriodSec is -1, pendingChannel
     * and pendingTag never expire.
     */
    public long pendingTime = -1L;
    /**
     * Set when the content request fails and cleared when a response arrives with code 0. Reported
     * as Fetch Content Failed in the Article Page event.
     */
    public boolean fetchContentFailed = false;
    public final WebContentParams webContentParams = new WebContentParams(); // 打点阅读内容种比较复杂的参数
    public final MonitorReportInfo monitorReportInfo = new MonitorReportInfo(); // web 统计字段
    public long lastRefreshClickTime = 0L; // refresh webview时防止过快点击

    /**
     * Created once in setupPagerAdapter. Once it is non-null, later calls only rebind existing
     * fragments; they neither log enter events nor create pages again.
     */
    public DislikePagerAdapter pagerAdapter;

    /**
     * Web and quick tabs of the smart title bar. The pager listener and resetSwitchState swap
     * their selected and unselected colours.
     */
    public CustomFontTextView switchWeb;
    public CustomFontTextView switchQuick;
    /**
     * Sliding indicator under the tabs; its translationX follows pager scrolling in
     * onPageScrolled.
     */
    public View switchThumb;
    public View switchRoot;

    public ImageView fontButton; // font image
    public View fontRoot;
    public ImageView fontLarge; // font bar BIG
    public ImageView fontMedium; // font bar MEDIUM
    public ImageView fontSmall; // font bar SMALL

    public ImageView thumbUpButton; // bottom thumbUp
    public ViewGroup rootView; // activity root view

    /**
     * Created on the first touch that arrives after rootView is set.
     */
    public SwipeBackDetector swipeDetector;

    /**
     * True from shareArticle until the next onResume. While it is set, goBack returns at once, so
     * back presses during sharing do nothing here.
     */
    public boolean isSharing = false;

    public long lastActionTime = 0L;

    /**
     * Leaves the article. It stores the index, the current docid and the pending channel and tag
     * in the shared settings, and sends the exit report with reason goBack. Then it either opens
     * the home screen or falls back to the default back handling.
     */
    public void goBack() {
        if (isSharing) return;

        // The index is stored for all source types except these four.
        if (sourceType != 10
                && sourceType != 42
                && sourceType != 11
                && sourceType != 19) {
            AppSettingsManager.getInstance().counter = index;
        }

        if (resumeTime > 0) {
            System.currentTimeMillis();
        }

        if (news != null) {
            AppSettingsManager.getInstance().pendingDocId = news.docid;
        }
        // Sends the exit report before leaving; the true flag also zeroes stayDuration and
        // restarts resumeTime.
        reportDocExit("goBack", true);

        // Expiry check. For example, with refreshPeriodSec 300 and pendingTime 10 minutes ago,
        // 600,000 > 300,000 ms, so both values are cleared before being handed to the shared
        // settings.
        if (pendingTime != -1 && refreshPeriodSec != -1
                && System.currentTimeMillis() - pendingTime > refreshPeriodSec * 1000) {
            // To expire pendingKey and pendingTag if waited too long
            pendingChannel = null;
            pendingTag = null;
        }
        AppSettingsManager.getInstance().pendingTag = pendingTag;
        AppSettingsManager.getInstance().pendingKey = pendingChannel;
        // A cache key older than one day (86,400,000 ms since last_cache_news_list_time) is
        // replaced by top_stories; a fresher one expires throttle entry 5 instead.
        if ("cache".equals(AppSettingsManager.getInstance().pendingKey)) {
            if (System.currentTimeMillis() - WebUtilsKt.getLong("last_cache_news_list_time") > 86400000L) {
                AppSettingsManager.getInstance().pendingKey = "top_stories";
            } else {
                FetchThrottle.expire(5);
            }
        }
        // Any non-empty pending tag also expires throttle entry 17.
        if (!TextUtils.isEmpty(pendingTag)) {
            FetchThrottle.expire(17);
        }
        if ("-999".equals(channelId) &&
                !TextUtils.isEmpty(news.internalTag) &&
                news.isLocalNews &&
                !news.internalTag.contains("localbriefing") &&
                !news.internalTag.contains("localheadline")) {
            AppSettingsManager settingsManager = AppSettingsManager.INSTANCE;
        }

        // Deep-link launches go to the home activity even when they are not the task root, and the
        // root case has no screen beneath it to return to.
        if (actionSource == ActionSource.DEEP_LINK || isTaskRoot()) {
            // jump to HomeActivity if back to root activity
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            // If the default back handling throws, the activity is finished directly, so the press
            // still closes the page.
            try {
                super.onBackPressed();
            } catch (Exception e) {
                finish();
            }
        }
        // Runs on both branches: no enter animation, and the closing page slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Builds the article screen once. The rootView guard makes later calls, such as those from
     * each content response, return immediately, so every view lookup and listener below is set up
     * a single time.
     */
    public final void initViews() {
        if (rootView != null) return;

        // Throws a NullPointerException with this message if the layout has no root view; every
        // later step relies on rootView.
        this.rootView = Objects.requireNonNull(findViewById(R.id.root), "Argument must not be null");

        // Smart and reader views use the smart title layout; every other view type uses the common
        // one.
        ViewStub titleLayoutStub = findViewById(R.id.stub_title);
        if (titleLayoutStub != null) {
            if (isSmartView() || isReaderView()) {
                titleLayoutStub.setLayoutResource(R.layout.layout_title_smart);
            } else {
                titleLayoutStub.setLayoutResource(R.layout.layout_title_common);
            }
            titleLayoutStub.inflate();
        }

        // These switch views are null-checked before listeners are attached, because they may be
        // absent from the inflated title layout.
        switchQuick = findViewById(R.id.switch_quick);
        switchWeb = findViewById(R.id.switch_web);
        switchThumb = findViewById(R.id.switch_thumb);
        switchRoot = findViewById(R.id.switch_root);

        if (switchQuick != null) {
            switchQuick.setOnClickListener(this::onSwitchQuick);
        }
        if (switchWeb != null) {
            switchWeb.setOnClickListener(this::onSwitchWeb);
        }

        addressView = findViewById(R.id.toolbar_address);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);

        fontButton = findViewById(R.id.toolbar_font);
        fontRoot = findViewById(R.id.font_root);
        fontLarge = findViewById(R.id.font_large);
        fontMedium = findViewById(R.id.font_medium);
        fontSmall = findViewById(R.id.font_small);
        contentPager = findViewById(R.id.content_pager);

        // Dislike and share buttons are expected in every title layout and are used without a null
        // check.
        ImageView dislike = findViewById(R.id.toolbar_dislike);
        dislike.setOnClickListener(new DislikeClickListener(this));

        ImageView shareButton = findViewById(R.id.toolbar_action_btn);
        // The icon and the click handler both come from the default share target in app settings.
        ShareTarget target = AppSettings.getInstance().defaultShareTarget;
        shareButton.setImageResource(target.iconRes);
        shareButton.setOnClickListener(new ShareActionListener(this, target));

        // The bottom bar is inflated from its stub with the comment layout; the bookmark button is
        // looked up inside the inflated bar.
        ViewStub toolBarStub = findViewById(R.id.bottom_actions_stub);
        if (toolBarStub != null) {
            toolBarStub.setLayoutResource(R.layout.layout_detail_page_bottom_comment);
            View toolbar = toolBarStub.inflate();
            bookmarkButton = toolbar.findViewById(R.id.button_bookmark);
        }
        commentCountView = findViewById(R.id.comment_count);
        thumbUpButton = findViewById(R.id.button_thumb_up);

        // The thumb-up icon shows the clicked state when the shared settings flag this docid, so
        // news must be set before initViews runs.
        if (thumbUpButton != null) {
            thumbUpButton.setVisibility(View.VISIBLE);
            thumbUpButton.setOnClickListener(new ThumbUpClickListener(this));
            if (thumbUpButton != null) {
                if (AppSettingsManager.getInstance().isPushFlagTrue(news.docid)) {
                    thumbUpButton.setImageResource(R.drawable.ic_thumb_up_clicked_22);
                } else {
                    thumbUpButton.setImageResource(R.drawable.ic_thumb_up_22);
                }
            }
        }


        // Smart and reader views get the smart holder, whose simple-view area jumps to the quick
        // page. A quick view with content gets the quick holder. All other cases get the detail
        // holder, whose retry button rebuilds the pager.
        ViewStub mLoadingStub = findViewById(R.id.loading_stub);
        if (mLoadingStub != null) {
            if (isSmartView() || isReaderView()) {
                loadingView = SmartLoadingViewHolder.FACTORY.create(mLoadingStub);

                SmartLoadingViewHolder vh = (SmartLoadingViewHolder) loadingView;
                vh.simpleViewArea.setOnClickListener(this::onClickSimpleView);
                // Reader view keeps the smart layout but hides its hint text.
                if (isReaderView()) {
                    vh.smartLoadingHint.setVisibility(View.INVISIBLE);
                }
            } else {
                if (viewType == News.ViewType.QuickView && news != null && !TextUtils.isEmpty(news.content)) {
                    loadingView = QuickLoadingViewHolder.FACTORY.create(mLoadingStub);
                } else {
                    loadingView = NewsDetailLoadingViewHolder.FACTORY.create(mLoadingStub);
                    ((NewsDetailLoadingViewHolder) loadingView).retryButton.setOnClickListener(this::onClickRetry);
                }
            }
        }
        // Loading is shown at once. onFragmentPageLoaded hides it on success, and selecting the
        // quick page hides it too.
        if (loadingView != null) {
            loadingView.showLoading();
        }

        if (actionBarTitle != null && toolbarTitle != null) {
            toolbarTitle.setText(actionBarTitle);
        }

        // Built after loadingView is set, because the pager listener calls loadingView.hide when
        // page 1 is selected.
        setupPagerAdapter();
        updateCommentAndBookmark();

        // init switch position
        if ((isSmartView() || isReaderView()) && switchRoot != null) {
            switchRoot.setVisibility(View.VISIBLE);
            if (viewType != News.ViewType.SmartQuick) {
                Resources resource = getResources();
                int switchWidth = resource.getDimensionPixelOffset(R.dimen.switch_bg);
                int thumbWidth = resource.getDimensionPixelOffset(R.dimen.switch_thumb);
                int offset = thumbWidth - switchWidth;
                switchThumb.setTranslationX(offset);

                switchQuick.setTextColor(resource.getColor(R.color.text_smart_bar_unselected));
                switchWeb.setTextColor(resource.getColor(R.color.text_smart_bar_selected));
            }
        }

        // ReadArticleTask is posted through the root view and runs on the main thread 100 ms
        // later.
        rootView.postDelayed(new ReadArticleTask(this), 100);

        // The address bar is only touched when no custom title was given; it shows the host for
        // Web views and is hidden for other views.
        if (actionBarTitle == null) {
            boolean isWeb = viewType == News.ViewType.Web;
            if (addressView != null && news != null) {
                if (isWeb) {
                    addressView.setVisibility(View.VISIBLE);
                    // show only the host part of the article url
                    String url = news.url;
                    String host;
                    if (url != null && url.length() != 0) {
                        int start = 0;
                        int schemeEnd = url.indexOf("//");
                        if (schemeEnd != -1) {
                            start = schemeEnd + 2;
                        }
                        int pathStart = url.indexOf('/', start);
                        if (pathStart < 0) {
                            pathStart = url.length();
                        }
                        int portStart = url.indexOf(':', start);
                        host = url.substring(start, portStart > 0 && portStart < pathStart ? portStart : pathStart);
                    } else {
                        host = "";
                    }
                    addressView.setText(host);
                } else {
                    addressView.setVisibility(View.GONE);
                }
            }
        }

        // Debug trace of the view name, source docid and action source value; a null action source
        // is written as "null".
        TrackingLogKt.logMessage(viewName + " init doc : " + sourceDocId + " ac : " + (actionSource == null ? "null" : actionSource.value));
    }

    public final boolean isReaderView() {
        return viewType == News.ViewType.ReaderView;
    }

    /**
     * The two smart types; reader view uses the same two-page pager but is tested separately by
     * isReaderView.
     */
    public boolean isSmartView() {
        return viewType == News.ViewType.SmartQuick || viewType == News.ViewType.SmartWeb;
    }

    /**
     * Maps the current view type to the action source that bindFragment gives each fragment. Every
     * other type, ReaderView and AmpView included, falls to the web source.
     */
    public final ActionSource getActionSourceByViewType() {
        if (viewType == News.ViewType.QuickView) {
            return ActionSource.ARTICLE_QUICK_VIEW;
        } else if (viewType == News.ViewType.SmartQuick) {
            return ActionSource.ARTICLE_SMARTQUICK_VIEW;
        } else if (viewType == News.ViewType.SmartWeb) {
            return ActionSource.ARTICLE_SMARTWEB_VIEW;
        } else {
            return ActionSource.ARTICLE_WEB_VIEW;
        }
    }

    /**
     * Sends pageLoadDetail, clickDoc and leaveNews for this article. exitReportPending limits this
     * to one report per start: onStart arms it and the first call here disarms it, so onStop after
     * goBack adds nothing. With resetStay the activity and fragment stay counters restart;
     * openComment passes false to keep them.
     */
    public void reportDocExit(String reason, boolean resetStay) {
        if (!exitReportPending) return;
        exitReportPending = false;

        // Stay time is the banked total plus the running span. For example, stayDuration 5,000 and
        // a resume 2,000 ms ago give 7,000 ms, which is logged as timeElapsed 7.
        long mStayInActivityTime = stayDuration;
        if (resumeTime > 0) {
            mStayInActivityTime += System.currentTimeMillis() - resumeTime;
        }
        // Without a doc or an action source no event is built, but the stay reset at the end still
        // runs.
        if (news != null && actionSource != null) {
            ClickDocParams params = new ClickDocParams();
            params.doc = news;
            params.timeElapsed = mStayInActivityTime;
            params.isPageLoadSuccessful = pageLoadSuccess;
            params.jsLoadDuration = 0L;
            params.pageLoadDuration = pageLoadDuration;
            params.quickLoadDuration = quickLoadDuration;
            params.reason = reason;
            params.pushReqContext = pushReqContext;
            params.chnNumber = 0;

            // 判断是否跳转过视频
            ActivityRefs visibleFragment = null;
            try {
                // getItem throws when the adapter or pager is not built yet; the exception is
                // swallowed and the fragment stays null.
                visibleFragment = (ActivityRefs) pagerAdapter.getItem(contentPager.getCurrentItem());
            } catch (Exception ignore) {
            }
            // isJumpToVideo is written false only when the current page resolves to a fragment;
            // otherwise it keeps whatever value ClickDocParams starts with.
            if (visibleFragment != null) {
                params.isJumpToVideo = false;
            }

            // 初始化article
            ArticleParams aParams = new ArticleParams();
            params.articleParams = aParams;
            aParams.docid = params.doc.docid;
            aParams.channelId = fromChannelId;
            aParams.channelName = channelName;
            aParams.srcDocId = sourceDocId;
            aParams.pushId = pushId;
            aParams.actionSrc = actionSource;
            aParams.meta = news.log_meta;
            aParams.srcType = sourceType;
            aParams.tags = null;
            aParams.from = from;
            aParams.subChannelId = subChannelId;
            aParams.subChannelName = subChannelName;
            aParams.viewType = getViewTypeName();

            aParams.pushSrc = pushSrc;
            aParams.dtype = news.displayType;
            aParams.ctx = ctx;
            aParams.style = style;

            ActivityRefs contentFragment = null;
            try {
                contentFragment = (ActivityRefs) pagerAdapter.getItem(contentPager.getCurrentItem());
            } catch (Exception ignore) {
            }
            if (contentFragment != null) {
                webContentParams.isReadMore = contentFragment.isReadMore;
                webContentParams.hasReadMore = contentFragment.readFullShown;
                webContentParams.maxScrollHeight = contentFragment.maxScrollDepth;
                // -1 means no scroll depth was recorded, so the bottom of the web view's visible
                // rect is used; a view showing 0 to 1,800 px gives 1,800.
                if (webContentParams.maxScrollHeight == -1 && contentFragment.webView != null) {
                    Rect r = new Rect();
                    contentFragment.webView.getLocalVisibleRect(r);
                    webContentParams.maxScrollHeight = r.bottom;
                }
                webContentParams.isLoadSuccess = contentFragment.webView != null && contentFragment.webView.contentReady;
                webContentParams.quiteHeight = contentFragment.webView != null ? contentFragment.webView.getHeight() : -1;
                contentFragment.recordStay();
                webContentParams.stayTime = contentFragment.stayTime;
                webContentParams.calculatedProgress();
                if (contentFragment instanceof WebFragment) {
                    webContentParams.isUseCache = false;
                }
                // Restarts the fragment's stay counters so the next report only counts time after
                // this one.
                if (resetStay) {
                    contentFragment.stayTime = 0L;
                    contentFragment.stayResumeTime = -1L;
                }
            }
            params.contentParams = webContentParams;
            params.webMonitorParams = monitorReportInfo;

            // page_load_time
            if (isSmartView() || isReaderView()) {
                if (contentPager != null) {
                    params.webMonitorParams.user_wait_time = contentPager.getCurrentItem() == 0 ? params.webMonitorParams.user_wait_time_old_web : params.webMonitorParams.user_wait_time_old_quick;
                    params.webMonitorParams.start_load_time = contentPager.getCurrentItem() == 0 ? params.webMonitorParams.start_load_time_web : params.webMonitorParams.start_load_time_quick;
                }
            } else {
                params.webMonitorParams.user_wait_time = viewType == News.ViewType.QuickView ? params.webMonitorParams.user_wait_time_old_quick : params.webMonitorParams.user_wait_time_old_web;
                params.webMonitorParams.start_load_time = viewType == News.ViewType.QuickView ? params.webMonitorParams.start_load_time_quick : params.webMonitorParams.start_load_time_web;
            }
            params.webMonitorParams.is_load_success = params.contentParams.isLoadSuccess;
            params.webMonitorParams.is_load_success_old = pageLoadSuccess;
            ActivityRefs currentFragment = null;
            try {
                currentFragment = (ActivityRefs) pagerAdapter.getItem(contentPager.getCurrentItem());
            } catch (Exception ignore) {
            }
            // Replaces the load-success values set just above with the current fragment's own
            // state. elapsedSince turns negative spans into -1: a content init at 1,200 with
            // markUrlStart 1,500 gives -1, not -300.
            if (currentFragment != null && params.webMonitorParams != null) {
                params.webMonitorParams.npx_time = elapsedSince(currentFragment.webView != null ? currentFragment.webView.getContentInitTime() : -1, params.webMonitorParams.markUrlStart);
                params.webMonitorParams.is_load_success = currentFragment.webView != null ? currentFragment.webView.contentReady : false;
                params.webMonitorParams.is_load_success_old = pageLoadSuccess;
                params.webMonitorParams.stay_time = elapsedSince(System.currentTimeMillis(), currentFragment.stayStartTime);
                params.webMonitorParams.isUseCache = false;
                params.webMonitorParams.isReadMore = currentFragment.isReadMore;
                params.webMonitorParams.useCacheCnt = 0;
            }

            // Builds the payload shared by clickDoc and leaveNews. Each put sits in a try block
            // because JSONObject.put declares JSONException.
            ArticleParams articleInfo = params.articleParams;
            JSONObject nfInfo = new JSONObject();
            JsonUtils.putString(nfInfo, "docid", articleInfo.docid);
            JsonUtils.putString(nfInfo, "srcChannelid", articleInfo.channelId);
            JsonUtils.putString(nfInfo, "srcChannelName", articleInfo.channelName);
            JsonUtils.putString(nfInfo, "srcDocid", articleInfo.srcDocId);
            JsonUtils.putString(nfInfo, "actionSrc", articleInfo.actionSrc == null ? "unknown" : articleInfo.actionSrc.value);
            JsonUtils.putString(nfInfo, "push_id", articleInfo.pushId);
            JsonUtils.putString(nfInfo, "from", articleInfo.from);
            JsonUtils.putString(nfInfo, "subChannelId", articleInfo.subChannelId);
            JsonUtils.putString(nfInfo, "subChannelName", articleInfo.subChannelName);
            JsonUtils.putString(nfInfo, "viewType", articleInfo.viewType);
            JsonUtils.putString(nfInfo, "pushSrc", articleInfo.pushSrc);
            JsonUtils.putString(nfInfo, "meta", articleInfo.meta);
            try {
                nfInfo.put("srcType", articleInfo.srcType);
            } catch (Exception ignore) {
            }
            try {
                nfInfo.put("dtype", articleInfo.dtype);
            } catch (Exception ignore) {
            }
            try {
                nfInfo.put("style", articleInfo.style);
            } catch (Exception ignore) {
            }
            // ctx must be JSON object text; invalid text only prints a stack trace and leaves ctx
            // out of the payload.
            if (!TextUtils.isEmpty(articleInfo.ctx)) {
                try {
                    nfInfo.putOpt("ctx", new JSONObject(articleInfo.ctx));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (articleInfo.tags != null) {
                JsonUtils.putStringArray(nfInfo, "tag", (String[]) articleInfo.tags.toArray(new String[articleInfo.tags.size()]));
            }
            WebContentParams contentParams = params.contentParams;
            if (contentParams != null) {
                try {
                    nfInfo.put("readmore_capable", contentParams.hasReadMore);
                } catch (Exception ignore) {
                }
                // is_readmore is only sent when read-more was offered, and is_preload only when it
                // is true.
                if (contentParams.hasReadMore) {
                    try {
                        nfInfo.put("is_readmore", contentParams.isReadMore);
                    } catch (Exception ignore) {
                    }
                }
                if (contentParams.isUseCache) {
                    try {
                        nfInfo.put("is_preload", contentParams.isUseCache);
                    } catch (Exception ignore) {
                    }
                }
                try {
                    nfInfo.put("content_staytime", contentParams.stayTime);
                } catch (Exception ignore) {
                }
                try {
                    nfInfo.put("content_init_height", contentParams.initHeight);
                } catch (Exception ignore) {
                }
                try {
                    nfInfo.put("content_quit_height", contentParams.quiteHeight);
                } catch (Exception ignore) {
                }
                try {
                    nfInfo.put("max_scroll_height", contentParams.maxScrollHeight);
                } catch (Exception ignore) {
                }
                // Four decimals with the English locale so the separator is always a dot: 0.5
                // becomes "0.5000".
                JsonUtils.putString(nfInfo, "progress", String.format(Locale.ENGLISH, "%.4f", contentParams.progress));
            }
            try {
                // Milliseconds become whole seconds by truncating division: 7,999 ms is logged as
                // 7.
                nfInfo.put("timeElapsed", params.timeElapsed / 1000);
            } catch (Exception ignore) {
            }
            try {
                nfInfo.put("isLoadSuccess", params.isPageLoadSuccessful);
            } catch (Exception ignore) {
            }
            try {
                nfInfo.put("jsLoadDuration", params.jsLoadDuration);
            } catch (Exception ignore) {
            }
            try {
                nfInfo.put("pageLoadDuration", params.pageLoadDuration);
            } catch (Exception ignore) {
            }
            try {
                nfInfo.put("quickLoadDuration", params.quickLoadDuration);
            } catch (Exception ignore) {
            }
            JsonUtils.putString(nfInfo, "reason", params.reason);
            if (params.doc != null) {
                JsonUtils.putString(nfInfo, "domain", params.doc.source);
                boolean hasVideoXpath = params.doc.videoXpath != null && !params.doc.videoXpath.isEmpty();
                try {
                    nfInfo.put("has_xpath", hasVideoXpath);
                } catch (Exception ignore) {
                }
                // A non-empty downgradeAction is added as ctx.failover; ctx is created when the
                // parse above did not add one.
                try {
                    if (!TextUtils.isEmpty(params.doc.downgradeAction)) {
                        JSONObject ctxInfo = nfInfo.optJSONObject("ctx");
                        if (ctxInfo == null) {
                            ctxInfo = new JSONObject();
                            nfInfo.put("ctx", ctxInfo);
                        }
                        ctxInfo.putOpt("failover", params.doc.downgradeAction);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                nfInfo.put("scroll_status", params.isJumpToVideo);
            } catch (Exception ignore) {
            }
            try {
                nfInfo.put("chn_number", params.chnNumber);
            } catch (Exception ignore) {
            }
            if (!TextUtils.isEmpty(params.pushReqContext)) {
                JsonUtils.putString(nfInfo, "req_context", params.pushReqContext);
            }
            ParticleAppUtils.putNewsCounts(nfInfo, params.doc);
            // Content metrics are copied into the monitor info, and pageLoadDetail is logged
            // before the two doc events.
            if (params.webMonitorParams != null) {
                try {
                    nfInfo.put("page_load_time", params.webMonitorParams.page_load_time);
                } catch (Exception ignore) {
                }
                params.webMonitorParams.viewType = params.articleParams.viewType;
                if (params.doc != null) {
                    params.webMonitorParams.source = params.doc.source;
                }
                if (params.contentParams != null) {
                    params.webMonitorParams.content_staytime = params.contentParams.stayTime;
                    params.webMonitorParams.content_init_height = params.contentParams.initHeight;
                    params.webMonitorParams.content_quit_height = params.contentParams.quiteHeight;
                    params.webMonitorParams.max_scroll_height = params.contentParams.maxScrollHeight;
                }
                AnalyticsEvent pageLoadDetail = AnalyticsEvent.pageLoadDetail;
                JSONObject eJsonObject = new JSONObject();
                JsonUtils.putString(eJsonObject, "docId", params.webMonitorParams.docId);
                JsonUtils.putString(eJsonObject, "domain", params.webMonitorParams.domain);
                JsonUtils.putString(eJsonObject, "source", params.webMonitorParams.source);
                JsonUtils.putString(eJsonObject, "url", params.webMonitorParams.url);
                JsonUtils.putString(eJsonObject, "viewType", params.webMonitorParams.viewType);

                try {
                    eJsonObject.put("start_load_time", params.webMonitorParams.start_load_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("ttfb", params.webMonitorParams.ttfb);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("ttdd", params.webMonitorParams.ttdd);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("tthe", params.webMonitorParams.tthe);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("fcp_time", params.webMonitorParams.fcp_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("fp_time", params.webMonitorParams.fp_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("dom_ready_time", params.webMonitorParams.dom_ready_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("page_load_time", params.webMonitorParams.page_load_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("status_code", params.webMonitorParams.status_code);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("load_progress", params.webMonitorParams.load_progress);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("user_wait_time", params.webMonitorParams.user_wait_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("is_load_success", params.webMonitorParams.is_load_success);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("is_load_success_old", params.webMonitorParams.is_load_success_old);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("stay_time", params.webMonitorParams.stay_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("npx_time", params.webMonitorParams.npx_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("is_preload", params.webMonitorParams.isUseCache);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("is_readmore", params.webMonitorParams.isReadMore);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("preload_file_used_cnt", params.webMonitorParams.useCacheCnt);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("progress_time", params.webMonitorParams.progress_time);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("content_staytime", params.webMonitorParams.content_staytime);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("content_init_height", params.webMonitorParams.content_init_height);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("content_quit_height", params.webMonitorParams.content_quit_height);
                } catch (Exception ignore) {
                }
                try {
                    eJsonObject.put("max_scroll_height", params.webMonitorParams.max_scroll_height);
                } catch (Exception ignore) {
                }
                ActionLogger.log(pageLoadDetail, eJsonObject);
            }
            // Both events are logged with the same JSON object.
            ActionLogger.log(AnalyticsEvent.clickDoc, nfInfo);
            ActionLogger.log(AnalyticsEvent.leaveNews, nfInfo);
        }
        // Runs whenever the report was pending, even if no event was built: the banked stay is
        // zeroed and a new span starts now.
        if (resetStay) {
            stayDuration = 0;
            resumeTime = System.currentTimeMillis();
        }
    }

    /**
     * Unregisters the push receiver, then calls goBack; super.onBackPressed is reached only
     * through goBack.
     */
    @TargetApi(11)
    @Override
    public void onBackPressed() {
        if (pushReceiver != null) {
            unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
        goBack();
    }

    /**
     * Toolbar back button; takes the same path as the system back key.
     */
    public void onBackClicked(View view) {
        if (pushReceiver != null) {
            unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
        goBack();
    }

    //region share related

    /**
     * Article share entrance
     */
    public void onShareClicked(View v) {
        shareArticle(null);
    }

    /**
     * Entrance for article share
     *
     * @param source nullable action source
     */
    public void shareArticle(String source) {
        // Returns early while finishing or when there is no doc.
        if (isFinishing()) return;
        if (news == null) {
            return;
        }
        if (news.title == null) {
            news.title = newsTitle;
        }

        // Cleared in onResume when the share page returns; until then goBack ignores back presses.
        isSharing = true;

        if (maskView == null) {
            maskView = ((ViewStub) findViewById(R.id.mask)).inflate();
        }
        maskView.setVisibility(View.VISIBLE);

        // pop up share page
        Intent shareIntent = new Intent(this, ShareAppActivity.class);
        ShareData ntuItem = news.getShareData();
        // A null source means the article's own share button: the share data says Article Page,
        // and the view type value is tracked as the source.
        ntuItem.sourcePage = source == null ? "Article Page" : source;
        ntuItem.actionButton = "floatShareButton";
        ntuItem.channelId = channelId;
        ntuItem.channelName = channelName;
        ntuItem.subChannelId = subChannelId;
        ntuItem.subChannelName = subChannelName;
        ntuItem.actionSrc = "newsContentView";
        ntuItem.pushId = pushId;
        shareIntent.putExtra("shareData", ntuItem);
        shareIntent.putExtra("sourcePage", ntuItem.sourcePage);
        Analytics.trackShare(source == null ? getViewTypeValue(viewType) : source, news.docid, ntuItem.tag, null, city, subChannelName);
        // Launched with request code 109, which onActivityResult passes to the app callback
        // manager. The page slides in from the bottom.
        startActivityForResult(shareIntent, 109);
        overridePendingTransition(R.anim.slide_in_from_bot, 0);
    }

    /**
     * Share through the toolbar share target
     */
    public final void shareTo(ShareTarget target) {
        if (news == null) {
            return;
        }
        // Shares straight to the target without the share page, so no mask is shown and isSharing
        // stays false; the target's key becomes the action source.
        ShareData shareData = news.getShareData();
        shareData.sourcePage = "Article Page";
        shareData.actionButton = "toolbarChatShareButton";
        shareData.actionSrc = target.key;
        ShareHelper.share(target, this, shareData);
        Analytics.trackShare(getViewTypeValue(viewType), news.docid, shareData.tag, shareData.actionButton, city, subChannelName);
        ShareTracker.track(shareData, target);
    }

    //endregion share related

    public void onFragmentPageLoaded(ActivityRefs contentFragment, long elapsed, boolean isLoadSuccess) {
        if (!pageLoadSuccess) {
            pageLoadSuccess = isLoadSuccess;
            // Re-recorded on each report until one succeeds, so the height at the first successful
            // load is what stays.
            webContentParams.initHeight = contentFragment.webView != null ? contentFragment.webView.getHeight() : -1;
        }
        if (contentFragment instanceof ArticleQuickViewFragment) {
            if (quickLoadDuration <= 0) {
                quickLoadDuration = elapsed;
            }
        } else if (contentFragment instanceof WebFragment) {
            if (pageLoadDuration <= 0) {
                pageLoadDuration = elapsed;
            }
        }

        if (loadingView != null) {
            // Reads as (not smart and not reader) or web fragment: in the two-page pager, only the
            // web page controls the loading view.
            if (!isSmartView() && !isReaderView() || contentFragment instanceof WebFragment) {
                if (pageLoadSuccess) {
                    // progress_time is measured from markUrlStart; a negative span becomes -1.
                    monitorReportInfo.progress_time = elapsedSince(System.currentTimeMillis(), monitorReportInfo.markUrlStart);
                    loadingView.hide();
                    loadFinished = true;
                } else {
                    // A failed load shows a network toast and switches the loading view to its
                    // error state, where the detail holder offers retry.
                    ParticleAppUtils.showToastRes(R.string.network_error, false);
                    loadingView.showError();
                }
            }
        }
    }

    /**
     * Jumps to page 1, the quick page, with animation; onPageSelected then swaps tab colours and
     * sets the view type.
     */
    public void onClickSimpleView(View v) {
        contentPager.setCurrentItem(1, true);
        ActionLogger.track(TrackingEvent.SMART_VIEW_LOAD_SIMPLE, new JsonObject(), true);
    }

    /**
     * Because pagerAdapter already exists, setupPagerAdapter only rebinds and reinitialises the
     * attached fragments here; no new pages are created.
     */
    public void onClickRetry(View v) {
        if (loadingView != null) loadingView.showLoading();
        setupPagerAdapter();
    }


    /**
     * Debounced. Clicks at 1,000 and 1,150 ms: the second is dropped (150 is not over 200), and a
     * click at 1,250 ms is accepted.
     */
    public void onClickRefresh(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRefreshClickTime > 200) {
            lastRefreshClickTime = currentTime;
        } else {
            return;
        }

        boolean isReadMore = false;
        // Every attached WebFragment reloads; isReadMore ends up holding the flag of the last one
        // visited.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment) {
                WebFragment webFragment = (WebFragment) fragment;
                webFragment.lastRefreshTime = System.currentTimeMillis();
                if (webFragment.webView != null) {
                    webFragment.webView.reload();
                }
                isReadMore = webFragment.isReadMore;
                loadingView.showLoading();
            }
        }

        {
            String docId = news.docid;
            String url = news.url;
            String domain = news.source;
            boolean isLoadSuccess = pageLoadSuccess;
            String sourcePageName = actionSource == null ? "null" : actionSource.value;
            try {
                JSONObject sJsonObject = new JSONObject();
                JsonUtils.putString(sJsonObject, "docid", docId);
                JsonUtils.putString(sJsonObject, "url", url);
                JsonUtils.putString(sJsonObject, "source", domain);
                try {
                    sJsonObject.put("is_readmore", isReadMore);
                } catch (Exception ignore) {
                }
                try {
                    sJsonObject.put("is_preload", false);
                } catch (Exception ignore) {
                }
                try {
                    sJsonObject.put("is_loadsuccess", isLoadSuccess);
                } catch (Exception ignore) {
                }
                JsonUtils.putString(sJsonObject, "Source Page", sourcePageName);
                Analytics.logEvent("Click WebView Refresh", sJsonObject, false);
            } catch (Exception ignore) {
            }
        }

        {
            String docId = news.docid;
            String url = news.url;
            String domain = news.source;
            boolean isLoadSuccess = pageLoadSuccess;
            String sourcePage = actionSource == null ? "null" : actionSource.value;
            try {
                JSONObject sJsonObject = new JSONObject();
                JsonUtils.putString(sJsonObject, "uid", "" + AppSettingsManager.getInstance().getConfigStore().userId);
                JsonUtils.putString(sJsonObject, "docid", docId);
                JsonUtils.putString(sJsonObject, "url", url);
                JsonUtils.putString(sJsonObject, "source", domain);
                try {
                    sJsonObject.put("is_readmore", isReadMore);
                } catch (Exception ignore) {
                }
                try {
                    sJsonObject.put("is_preload", false);
                } catch (Exception ignore) {
                }
                try {
                    sJsonObject.put("is_loadsuccess", isLoadSuccess);
                } catch (Exception ignore) {
                }
                JsonUtils.putString(sJsonObject, "sourcepage", sourcePage);
                ActionLogger.log(AnalyticsEvent.clickWebViewRefresh, sJsonObject);
            } catch (Exception ignore) {
            }
        }
    }


    /**
     * 收藏/评论布局
     */
    public final void updateCommentAndBookmark() {
        // set comment count
        if (commentCountView != null) {
            // No doc, or a count of zero or less, hides the counter; otherwise the count is
            // formatted by TextHelper.
            if (news != null) {
                int commentCount = news.commentCount;
                if (commentCount > 0) {
                    commentCountView.setText(TextHelper.formatCount(commentCount));
                    commentCountView.setVisibility(View.VISIBLE);
                } else {
                    commentCountView.setVisibility(View.GONE);
                }
            } else {
                commentCountView.setVisibility(View.GONE);
            }
        }

        // set saved state
        if (news != null && bookmarkButton != null) {
            // The bookmark state is read from the saved-id registry, not from a field of news, so
            // it reflects saves made elsewhere.
            boolean bookmarked = DocIdRegistry.containsId(news.docid);
            bookmarkButton.setImageResource(bookmarked ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
        }
    }

    /**
     * Views handle the event first, then the swipe-back detector sees it. The original handled
     * result is returned unchanged, so the detector never consumes touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // Before initViews there are no views to navigate, so the detector is skipped.
        if (rootView == null) {
            return handled;
        }
        if (swipeDetector == null) {
            swipeDetector = new SwipeBackDetector(this, new SwipeBackDetector.Callback() {
                @Override
                public void onSwipeLeft() {
                    // A left swipe on the web page of the pager opens the quick page; the null
                    // view makes onSwitchQuick log it as a swipe.
                    if (viewType == News.ViewType.SmartWeb || viewType == News.ViewType.ReaderView) {
                        onSwitchQuick(null);
                    }
                }

                @Override
                public void onSwipeRight() {
                    // a swipe starting away from the left edge does not leave the quick/reader page
                    if (downEvent != null && (viewType == News.ViewType.SmartQuick || isReaderView())
                            && downEvent.getX() > 100.0F) {
                        return;
                    }
                    // Same receiver cleanup as the back button before leaving.
                    if (pushReceiver != null) {
                        unregisterReceiver(pushReceiver);
                        pushReceiver = null;
                    }
                    goBack();
                }
            });
        }
        // A touch that starts within 100 px of the left edge turns pager scrolling off, so the
        // gesture goes to swipe-back. Up or cancel in smart and reader views posts ResetPagerTask.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downEvent = MotionEvent.obtain(event);
            // touches near the left edge are kept for the swipe-back gesture
            if (event.getX() <= 100.0F) {
                if (contentPager != null) {
                    contentPager.setScrollEnabled(false);
                }
            }
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && contentPager != null && (isSmartView() || isReaderView())) {
            contentPager.post(new ResetPagerTask(this));
        }
        // Every event reaches the detector, including those the views already handled.
        swipeDetector.onTouchEvent(event);
        return handled;
    }

    /**
     * Called from initViews and onClickRetry. Step 1 runs on every call, so fragments restored by
     * the fragment manager get this activity and the article again. Everything after step 2 runs
     * once per adapter.
     */
    public final void setupPagerAdapter() {
        // 1. Bind fragments that have already been created
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityRefs) {
                ActivityRefs contentFragment = (ActivityRefs) fragment;
                bindFragment(contentFragment);
                initFragmentContent(contentFragment);
            }
        }

        // 2. If page adapter has been setup, return
        if (pagerAdapter != null) return;

        // 3. Data Tracker
        List<String> tags = new ArrayList<>();
        // Only context tags of type debugTag are sent as the tag list.
        if (news != null && news.contextTags != null && news.contextTags.size() > 0) {
            for (NewsTag tag : news.contextTags) {
                if ("debugTag".equals(tag.type)) {
                    tags.add(tag.name);
                }
            }
        }
        int displayType = news == null ? -1 : news.displayType;
        // A non-empty displaySource takes priority over news.source as the reported domain.
        String source = TextUtils.isEmpty(displaySource) ? news == null ? null : news.source : displaySource;
        if (news != null && actionSource != null) {
            String docId = news.docid;
            String downgradeAction = news == null ? "" : news.downgradeAction;

            String[] tagList = tags.toArray(new String[tags.size()]);

            JSONObject uJsonObject = new JSONObject();
            JsonUtils.putString(uJsonObject, "docid", docId);
            JsonUtils.putString(uJsonObject, "srcChannelid", fromChannelId);
            JsonUtils.putString(uJsonObject, "srcChannelName", channelName);
            JsonUtils.putString(uJsonObject, "srcDocid", sourceDocId);
            JsonUtils.putString(uJsonObject, "actionSrc", actionSource.value);
            JsonUtils.putString(uJsonObject, "push_id", pushId);
            JsonUtils.putString(uJsonObject, "from", from);
            JsonUtils.putString(uJsonObject, "subChannelId", subChannelId);
            JsonUtils.putString(uJsonObject, "subChannelName", subChannelName);
            JsonUtils.putString(uJsonObject, "viewType", getViewTypeName());
            JsonUtils.putString(uJsonObject, "pushSrc", pushSrc);
            JsonUtils.putString(uJsonObject, "meta", news.log_meta);
            try {
                uJsonObject.put("srcType", sourceType);
            } catch (Exception ignore) {
            }
            try {
                uJsonObject.put("dtype", displayType);
            } catch (Exception ignore) {
            }
            try {
                uJsonObject.put("style", style);
            } catch (Exception ignore) {
            }
            // Parsed ctx gets failover only when downgradeAction is non-empty. With no ctx, a new
            // object gets failover, which putOpt skips when the value is null.
            try {
                if (!TextUtils.isEmpty(ctx)) {
                    JSONObject obj = new JSONObject(ctx);
                    if (!TextUtils.isEmpty(downgradeAction)) {
                        obj.putOpt("failover", downgradeAction);
                    }
                    uJsonObject.putOpt("ctx", obj);
                } else {
                    JSONObject obj = new JSONObject();
                    obj.putOpt("failover", downgradeAction);
                    uJsonObject.putOpt("ctx", obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonUtils.putStringArray(uJsonObject, "tag", tagList);
            if (!TextUtils.isEmpty(deferredLink)) {
                JsonUtils.putString(uJsonObject, "deferredLink", deferredLink);
            }
            if (!TextUtils.isEmpty(pushReqContext)) {
                JsonUtils.putString(uJsonObject, "req_context", pushReqContext);
            }
            JsonUtils.putString(uJsonObject, "domain", source);

            // place is left out when it is 0.
            if (place != 0) {
                try {
                    uJsonObject.put("place", place);
                } catch (Exception ignore) {
                }
            }
            ParticleAppUtils.putNewsCounts(uJsonObject, news);
            // First of the two enter events; the second uses readable key names and goes to
            // analytics.
            ActionLogger.log(AnalyticsEvent.enterNews, uJsonObject);

            // mark news as local news if channel is local or a postal code channel
            boolean islocal = channelId != null
                    && (channelId.equals("k1174") || AppSettingsManager.getInstance().hasLocation(channelId));

            JSONObject pageJsonObject = new JSONObject();
            try {
                pageJsonObject.put("has_video", news.hasVideo);
            } catch (Exception ignore) {
            }
            JsonUtils.putString(pageJsonObject, "condition", news.internalTag);
            JsonUtils.putString(pageJsonObject, "mp_source_type", news.mpSourceType);
            if (!TextUtils.isEmpty(news.ctx) && news.ctx.contains("3rd_video")) {
                try {
                    pageJsonObject.put("3rd_video", true);
                } catch (Exception ignore) {
                }
            }
            JsonUtils.putStringArray(pageJsonObject, "tag", tags.toArray(new String[0]));
            JsonUtils.putString(pageJsonObject, "docid", news.docid);
            if (actionSource != null) {
                JsonUtils.putString(pageJsonObject, "Source Page", actionSource.value);
            }
            if (place != 0) {
                try {
                    pageJsonObject.put("place", place);
                } catch (Exception ignore) {
                }
            }
            JsonUtils.putString(pageJsonObject, "from", from);
            try {
                pageJsonObject.put("islocal", islocal);
            } catch (Exception ignore) {
            }
            JsonUtils.putString(pageJsonObject, "Sub Channel", subChannelName);
            JsonUtils.putString(pageJsonObject, "View Type", getViewTypeName());
            JsonUtils.putString(pageJsonObject, "Push Source", pushSrc);
            try {
                pageJsonObject.put("Position", position);
            } catch (Exception ignore) {
            }
            try {
                pageJsonObject.put("dtype", displayType);
            } catch (Exception ignore) {
            }
            JsonUtils.putString(pageJsonObject, "Channel Name", channelName);
            // True when the account's buckets include android_new_bucket.
            boolean bucketTest = AppSettingsManager.getInstance().getBuckets().contains("android_new_bucket");
            try {
                pageJsonObject.put("bucket test", bucketTest);
            } catch (Exception ignore) {
            }
            try {
                pageJsonObject.put("hasSource", news.relatedChannel != null);
            } catch (Exception ignore) {
            }
            JsonUtils.putString(pageJsonObject, "domain", source);
            try {
                pageJsonObject.put("isRelatedNews", fromRelatedCard);
            } catch (Exception ignore) {
            }
            JsonUtils.putString(pageJsonObject, "city", city);
            if (!TextUtils.isEmpty(pushReqContext)) {
                JsonUtils.putString(pageJsonObject, "Push Req Context", pushReqContext);
            }
            JsonUtils.putString(pageJsonObject, "mpPostType", news.mpPostType);
            try {
                pageJsonObject.put("isMpFullArticle", news.mp_full_article);
            } catch (Exception ignore) {
            }
            JsonUtils.putString(pageJsonObject, "Scenario", news.downgradeAction);
            try {
                pageJsonObject.put("Fetch Content Failed", fetchContentFailed);
            } catch (Exception ignore) {
            }
            JsonUtils.putString(pageJsonObject, "ctype", "news");
            Analytics.logEvent("Article Page", pageJsonObject, false);
        }

        // 4. Create a view pager adapter
        if (isSmartView() || isReaderView()) {
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> mFragments = new ArrayList<>();
            WebFragment webFragment = new WebFragment();
            bindFragment(webFragment);
            initFragmentContent(webFragment);
            mFragments.add(webFragment);
            if (isReaderView()) {
                QuickViewFragment quickViewFragment = new QuickViewFragment();
                bindFragment(quickViewFragment);
                initFragmentContent(quickViewFragment);
                mFragments.add(quickViewFragment);
            } else {
                ArticleQuickViewFragment articleFragment = new ArticleQuickViewFragment();
                bindFragment(articleFragment);
                initFragmentContent(articleFragment);
                mFragments.add(articleFragment);
            }
            pagerAdapter = new DislikePagerAdapter(fm, mFragments);
            contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                // Thumb position follows the scroll. With switchWidth 100 and thumbWidth 40,
                // halfway between pages (position 0, offset 0.5) gives 30 px, and fully on page 1
                // gives 60 px.
                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    int switchWidth = getResources().getDimensionPixelOffset(R.dimen.switch_bg);
                    int thumbWidth = getResources().getDimensionPixelOffset(R.dimen.switch_thumb);
                    if (switchThumb != null) {
                        switchThumb.setTranslationX((position + offset) * (switchWidth - thumbWidth));
                    }
                }

                // Page 0 restores the web state through resetSwitchState. Page 1 shows the font
                // button, hides loading, colours the quick tab, sets SmartQuick for smart views
                // (reader keeps ReaderView), and moves stay timing to the quick fragment.
                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        resetSwitchState();
                    }

                    if (position == 1) {
                        if (fontButton != null) {
                            fontButton.setVisibility(View.VISIBLE);
                        }
                        loadingView.hide();
                        switchWeb.setTextColor(getResources().getColor(R.color.text_smart_bar_unselected));
                        switchQuick.setTextColor(getResources().getColor(R.color.text_smart_bar_selected));
                        if (isSmartView()) {
                            viewType = News.ViewType.SmartQuick;
                        }
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof ArticleQuickViewFragment) {
                                ArticleQuickViewFragment articleFragment = (ArticleQuickViewFragment) fragment;
                                articleFragment.resumeStay();
                            } else if (fragment instanceof WebFragment) {
                                WebFragment webFragment = (WebFragment) fragment;
                                webFragment.recordStay();
                            }
                        }
                        // Logs that the user moved to the quick page before the web page finished
                        // loading.
                        if (!loadFinished) {
                            JsonObject eventData = new JsonObject();
                            eventData.addProperty("swipe_to_quick", 1);
                            ActionLogger.track(TrackingEvent.SMART_VIEW_SWIPE_WHEN_LOADING, eventData, true);
                        }
                    }
                }
            });
            contentPager.setAdapter(pagerAdapter);
            // SmartQuick opens on the quick page without animation; every other smart or reader
            // type opens on the web page.
            if (viewType == News.ViewType.SmartQuick) {
                contentPager.setCurrentItem(1, false);
            } else {
                contentPager.setCurrentItem(0, false);
            }
            contentPager.setScrollEnabled(true);
        } else {
            // Single page: QuickView gets the article quick fragment and every other type gets a
            // WebFragment. Paging stays off, so only the one page is reachable.
            News.ViewType currentType = viewType;
            List<Fragment> mFragments = new ArrayList<>();
            ActivityRefs contentFragment;
            if (currentType == News.ViewType.QuickView) {
                contentFragment = new ArticleQuickViewFragment();
            } else {
                contentFragment = new WebFragment();
            }
            bindFragment(contentFragment);
            initFragmentContent(contentFragment);
            if (actionSource == null && contentFragment instanceof WebFragment) {
                WebFragment webFragment = (WebFragment) contentFragment;
                webFragment.showRelated = false;
            }
            mFragments.add(contentFragment);
            FragmentManager fm = getSupportFragmentManager();
            pagerAdapter = new DislikePagerAdapter(fm, mFragments);
            contentPager.setAdapter(pagerAdapter);
            // The font button is shown only for a single-page quick view; web pages have no font
            // bar.
            if (viewType == News.ViewType.QuickView) {
                if (fontButton != null) {
                    fontButton.setVisibility(View.VISIBLE);
                }
            }
            contentPager.setScrollEnabled(false);
        }
    }

    /**
     * Points the fragment back at this activity and gives it the action source for the current
     * view type. The list delegate is set only when the list already exists.
     */
    public final void bindFragment(ActivityRefs contentFragment) {
        contentFragment.holder = this;
        if (contentFragment.listView != null) {
            contentFragment.listView.setDelegate(this);
        }
        contentFragment.activity = this;
        contentFragment.actionSource = getActionSourceByViewType();
    }

    /**
     * Does nothing without news. Web fragments are flagged as smart-web for AmpView and SmartWeb
     * before initData receives the article and channel fields.
     */
    public final void initFragmentContent(ActivityRefs contentFragment) {
        if (news != null) {
            if (contentFragment instanceof WebFragment) {
                WebFragment webFragment = (WebFragment) contentFragment;
                webFragment.isSmartWeb = viewType == News.ViewType.AmpView || viewType == News.ViewType.SmartWeb;
            }
            contentFragment.initData(this, news, channelId, channelName, pushId, subChannelId, subChannelName);
        }
    }

    /**
     * Armed in onStart and cleared by the first reportDocExit after it.
     */
    public boolean exitReportPending = false;

    // Activity 不可见时上报退出
    @Override
    public void onStop() {
        super.onStop();
        // The reason is other while the app is still in the foreground, and gotoBackground
        // otherwise.
        reportDocExit(AppForegroundTracker.Holder.INSTANCE.foreground ? "other" : "gotoBackground", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-armed on each start, so returning from comments or another screen allows one new exit
        // report.
        exitReportPending = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_particle_news);
        setToolbar(findViewById(R.id.toolbar));

        // The rest of setup runs in NewsActivityInitializer, posted to the main thread; only the
        // layout and toolbar are set here.
        ParticleApplication.instance.postToMainThread(new NewsActivityInitializer(this, savedInstanceState));
        actionSource = (ActionSource) getIntent().getSerializableExtra("action_source");
        // Registers the two tracking events that onClickSimpleView and the pager listener send
        // later.
        EventRegistry.register(TrackingEvent.SMART_VIEW_LOAD_SIMPLE);
        EventRegistry.register(TrackingEvent.SMART_VIEW_SWIPE_WHEN_LOADING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears lastPushTime and removes this article from the shared news cache. Unregisters the
        // receiver if no back path has done so.
        AppSettingsManager.getInstance().lastPushTime = 0L;
        if (news != null) {
            AppSettingsManager.newsCache.remove(news.docid);
        }
        if (pushReceiver != null) {
            unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
    }

    /**
     * Marks every content fragment as read-more and puts its web view into partial display with
     * the value -1. A layout pass is requested, and PartialLayoutListener is attached for the next
     * global layout.
     */
    public void showPartialWebViews() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityRefs) {
                ActivityRefs contentFragment = (ActivityRefs) fragment;
                contentFragment.isReadMore = true;
                if (contentFragment.webView != null) {
                    contentFragment.webView.setShowPartial(-1.0F);
                    contentFragment.webView.requestLayout();
                    contentFragment.webView.getViewTreeObserver().addOnGlobalLayoutListener(new PartialLayoutListener(contentFragment));
                }
            }
        }
    }

    /**
     * Returns the smart bar to the web page. It hides the font bar and button, colours web as
     * selected, sets SmartWeb for smart views and moves stay timing from the quick fragment to the
     * web fragment. If loading is unfinished, it shows loading again and logs the swipe.
     */
    public final void resetSwitchState() {
        fontRoot.setVisibility(View.GONE);
        if (fontButton != null) {
            fontButton.setVisibility(View.INVISIBLE);
            fontButton.setImageResource(R.drawable.ic_font);
        }
        switchWeb.setTextColor(getResources().getColor(R.color.text_smart_bar_selected));
        switchQuick.setTextColor(getResources().getColor(R.color.text_smart_bar_unselected));

        if (isSmartView()) {
            viewType = News.ViewType.SmartWeb;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArticleQuickViewFragment) {
                ArticleQuickViewFragment articleFragment = (ArticleQuickViewFragment) fragment;
                articleFragment.recordStay();
            } else if (fragment instanceof WebFragment) {
                WebFragment webFragment = (WebFragment) fragment;
                webFragment.resumeStay();
            }
        }
        if (!loadFinished && loadingView != null) {
            loadingView.showLoading();

            JsonObject eventData = new JsonObject();
            eventData.addProperty("swipe_to_quick", 0);
            ActionLogger.track(TrackingEvent.SMART_VIEW_SWIPE_WHEN_LOADING, eventData, true);
        }
    }

    /**
     * Always logs the switch, but moves the pager to page 0 only from SmartQuick; in reader view
     * this only logs.
     */
    public void onSwitchWeb(View v) {
        String mDocid = news != null ? news.docid : null;
        String domain = TextUtils.isEmpty(displaySource) ? news == null ? null : news.source : displaySource;
        JSONObject sJsonObject = new JSONObject();
        JsonUtils.putString(sJsonObject, "docid", mDocid);
        JsonUtils.putString(sJsonObject, "domain", domain);
        boolean isReaderView = isReaderView();
        try {
            sJsonObject.put("isReaderView", isReaderView);
        } catch (Exception ignore) {
        }
        Analytics.logEvent("Switch Web View", sJsonObject, false);

        if (viewType == News.ViewType.SmartQuick) {
            contentPager.setCurrentItem(0, true);
            resetSwitchState();
        }
    }

    /**
     * Clears the one-time guide flag and logs how the switch happened (a null view means a swipe,
     * otherwise a tab tap). Moves to page 1 unless already on SmartQuick, which includes reader
     * view.
     */
    public void onSwitchQuick(View v) {
        if (WebUtilsKt.getBooleanOr("guide_smart_view_slided", Boolean.TRUE)) {
            WebUtilsKt.putBoolean2("guide_smart_view_slided", false);
        }
        String mDocid = news != null ? news.docid : null;
        String domain = TextUtils.isEmpty(displaySource) ? news == null ? null : news.source : displaySource;
        String swipeFrom = v == null ? "swipe" : "tab";
        JSONObject sJsonObject = new JSONObject();
        JsonUtils.putString(sJsonObject, "docid", mDocid);
        JsonUtils.putString(sJsonObject, "domain", domain);
        JsonUtils.putString(sJsonObject, "from", swipeFrom);
        boolean isReaderView = isReaderView();
        try {
            sJsonObject.put("isReaderView", isReaderView);
        } catch (Exception ignore) {
        }
        Analytics.logEvent("Switch Quick View", sJsonObject, false);
        if (viewType != News.ViewType.SmartQuick) {
            contentPager.setCurrentItem(1, true);
        }
    }

    @Override
    public void onPause() {
        // Banks the span since resume and zeroes resumeTime, so reportDocExit does not count the
        // same time again while the activity is paused.
        super.onPause();
        if (resumeTime > 0) {
            stayDuration += System.currentTimeMillis() - resumeTime;
            resumeTime = 0;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the launch fields and, for the two-page pager, the current page as smart_position.
        super.onSaveInstanceState(outState);
        outState.putString("channelid", channelId);
        outState.putString("channel_name", channelName);
        outState.putString("sub_channel_name", subChannelName);
        outState.putString("actionBarTitle", actionBarTitle);
        outState.putString("sourceDocId", sourceDocId);
        outState.putString("pushId", pushId);
        outState.putString("displaySource", displaySource);
        outState.putString("pushReqContext", pushReqContext);
        outState.putInt("source_type", sourceType);
        outState.putInt("index", index);
        outState.putSerializable("news", news);
        outState.putSerializable("action_source", actionSource);
        outState.putString("web_url", webUrl);
        outState.putString("srcDocId", sourceDocId);
        outState.putString("pushSrc", pushSrc);
        outState.putString("ctx", ctx);
        outState.putInt("style", style);
        if ((isSmartView() || isReaderView()) && contentPager != null) {
            outState.putInt("smart_position", contentPager.getCurrentItem());
        }
    }

    /**
     * Opens the comment list with the add-comment editor launched, then logs Click Comment Edit.
     */
    public void onPostComment(View view) {
        if (news == null) {
            return;
        }

        openComment(null, true);
        String sourcePage = getActionSourceName();
        String docId = news.docid;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putString(jsonObject, "Source Page", sourcePage);
        JsonUtils.putString(jsonObject, "docid", docId);
        Analytics.logEvent("Click Comment Edit", jsonObject, false);
    }

    /**
     * Opens the comment list without the editor, then logs Click Comment Entrance.
     */
    public void onWriteComment(View view) {
        if (news == null) {
            return;
        }

        openComment(null, false);
        String sourcePage = getActionSourceName();
        String docId = news.docid;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putString(jsonObject, "Source Page", sourcePage);
        JsonUtils.putString(jsonObject, "docid", docId);
        Analytics.logEvent("Click Comment Entrance", jsonObject, false);
    }

    /**
     * Sends the exit report with reason comment but keeps the stay counters. onStop then finds the
     * report already sent, and the next report after onStart still counts the time before the
     * comment screen.
     */
    public void openComment(String commentId, boolean launchAddComment) {
        if (news == null) {
            return;
        }

        reportDocExit("comment", false);
        ParticleAppUtils.logEventWithSource("addComment", "newsContentView");

        Intent intent = ParticleAppUtils.createDocCommentListIntent(this);
        intent.putExtra("docid", news.docid);
        intent.putExtra("news", news);
        intent.putExtra("web_requestId", (String) null);
        intent.putExtra("launch_add_comment", launchAddComment);
        intent.putExtra("actionSrc", getActionSourceName());
        intent.putExtra("channelId", fromChannelId);
        intent.putExtra("channelName", channelName);
        intent.putExtra("subChannelId", subChannelId);
        intent.putExtra("subChannelName", subChannelName);
        if (!TextUtils.isEmpty(pushId)) {
            intent.putExtra("pushId", pushId);
        }
        // onActivityResult reads the updated comment_count from this request.
        startActivityForResult(intent, COMMENT_LIST_RESULT_CODE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 113) {
            onSave(null);
        } else if (requestCode == COMMENT_LIST_RESULT_CODE
                && data != null) {
            // -1 means no count came back. Otherwise the article and the matching feed item are
            // updated, and the scan ends at the first match.
            int commentCount = data.getIntExtra("comment_count", -1);
            if (commentCount != -1 && news != null) {
                news.commentCount = commentCount;
                if (feedDataSource != null) {
                    String docid = news.docid;
                    if (feedDataSource.newsList != null) {
                        for (int i = 0; i < feedDataSource.newsList.size(); i++) {
                            News item = feedDataSource.newsList.get(i);
                            if (item == null) {
                                return;
                            }
                            if (TextUtils.equals(item.docid, docid)) {
                                item.commentCount = commentCount;
                                return;
                            }
                        }
                    }
                }
            }
        } else if (requestCode == RESULT_CODE_PERSONALIZED_PUSH) {
            AppState.updatePushEnabled("sync_system");
            boolean push_on = AppState.notificationsEnabled;
            JSONObject actionJson = new JSONObject();
            if (push_on) {
                JsonUtils.putString(actionJson, "action", "yes");
            } else {
                JsonUtils.putString(actionJson, "action", "no");
            }
            Analytics.logEvent("Result Enable Push Hint", actionJson, true);
        } else {
            // All other request codes, including the share page's 109, go to the app callback
            // manager.
            AppState.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Toggles the bookmark. Users with account type 0 who were never asked are sent to login once.
     * After that, savedNow (the state before the toggle) decides whether the doc is removed or
     * saved locally.
     */
    public void onSave(View v) {
        if (news == null || news.docid == null) return;

        if (!ParticleApplication.instance.hasPendingFlag &&
                AppSettingsManager.getInstance().getConfigStore().accountType == 0 &&
                !WebUtilsKt.getBooleanOr("asked_login_bookmark", Boolean.FALSE)) {
            Intent intent = ParticleAppUtils.buildLoginIntent("Save Button", R.string.bookmark_login);
            startActivityForResult(intent, 113);
            WebUtilsKt.putBoolean2("asked_login_bookmark", true);
            ParticleApplication.instance.hasPendingFlag = true;
            return;
        }

        // mark favorite and upload to remote log
        boolean savedNow = DocIdRegistry.containsId(news.getDocId());
        // Docids starting with http go through the favorite-url request. url and title are
        // URL-encoded as UTF-8 only when a title exists.
        if (!news.docid.startsWith("http")) {
            // a normal newsapi doc
            LikeNewsRequest likeRequest = new LikeNewsRequest(requestListener, news);
            likeRequest.populateParams(news.docid, channelId, news.displayType, sourceType, true, null, news.log_meta);
            weakListeners.add(new WeakReference(likeRequest));
            likeRequest.waitForSlot();
        } else {
            // fake a url doc
            ApiRequest favoriteRequest = new FavoriteUrlRequest(null);
            String url = news.url;
            String title = news.title;
            if (!TextUtils.isEmpty(url)) {
                if (title != null) {
                    try {
                        title = URLEncoder.encode(title, "UTF-8");
                        url = URLEncoder.encode(url, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                favoriteRequest.request.params.put("url", url);
                favoriteRequest.request.params.put("title", title);
            }
            weakListeners.add(new WeakReference(favoriteRequest));
            favoriteRequest.waitForSlot();
        }

        // selected reports the new state, the opposite of savedNow.
        String sourcePage = getViewTypeValue(viewType);
        JSONObject sJsonObject = new JSONObject();
        JsonUtils.putString(sJsonObject, "Source Page", sourcePage);
        try {
            sJsonObject.put("selected", !savedNow);
        } catch (Exception ignore) {
        }
        Analytics.logEvent("Favorite Button", sJsonObject, false);
        // savedCount can go below zero here; for example, 0 becomes -1 on un-save and is clamped
        // back to 0 at the end.
        if (savedNow) {
            ParticleAppUtils.logLikeDoc(news, channelId, "newsContentView", false, pushId);
            news.savedCount--;
            NewsDao.removeNews(news);
        } else {
            ParticleAppUtils.logLikeDoc(news, channelId, "newsContentView", true, pushId);
            news.savedCount++;
            SQLiteDatabase db = NewsDatabase.getWritableDatabase();
            if (db != null) {
                NewsDao.saveNews(news, db);
            }
            ParticleAppUtils.showToastRes(R.string.feedback_like_tip, true);
        }
        updateCommentAndBookmark();
        if (news.savedCount < 0) news.savedCount = 0;
    }

    /**
     * 0 selects small, 1 medium, and any other value large.
     */
    public final void updateFontSizeIcons() {
        int articleFontSize = ParticleApplication.instance.articleFontSize;
        if (articleFontSize == 0) {
            fontSmall.setImageResource(R.drawable.ic_font_small_select);
            fontMedium.setImageResource(R.drawable.ic_font_medium);
            fontLarge.setImageResource(R.drawable.ic_font_large);
        } else if (articleFontSize == 1) {
            fontSmall.setImageResource(R.drawable.ic_font_small);
            fontMedium.setImageResource(R.drawable.ic_font_medium_select);
            fontLarge.setImageResource(R.drawable.ic_font_large);
        } else {
            fontSmall.setImageResource(R.drawable.ic_font_small);
            fontMedium.setImageResource(R.drawable.ic_font_medium);
            fontLarge.setImageResource(R.drawable.ic_font_large_select);
        }
    }

    /**
     * Stores the size app-wide and in preferences, logs it, and updates the icons. Each quick
     * fragment then runs i_style with f-(size+1); size 2 gives javascript:i_style("f-3"). Web
     * fragments are left unchanged.
     */
    public final void setFontSize(int size) {
        ParticleApplication.instance.articleFontSize = size;
        WebUtilsKt.putInt2("article_font_size", size);
        JsonObject eventData = new JsonObject();
        eventData.addProperty("fontSize", size);
        ActionLogger.logEvent("fontSize", eventData, false);
        String sourcePage = getViewTypeValue(viewType);
        JSONObject sJsonObject = new JSONObject();
        JsonUtils.putString(sJsonObject, "Source Page", sourcePage);
        try {
            sJsonObject.put("fontSize", size);
        } catch (Exception ignore) {
        }
        Analytics.logEvent("Font Size", sJsonObject, false);
        ParticleAppUtils.reportProperty("UserFontSize", size);

        // update font icons
        updateFontSizeIcons();

        // update webview
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArticleQuickViewFragment) {
                ArticleQuickViewFragment articleFragment = (ArticleQuickViewFragment) fragment;

                int fontSize = size + 1;
                // Fragments not yet attached to an activity are skipped.
                if (articleFragment.activity == null) continue;
                String js = "javascript:i_style(\"f-" + fontSize + "\")";
                articleFragment.activity.runOnUiThread(new UrlLoadTask(articleFragment, js));
            }
        }
    }

    /**
     * Toggles the font bar and its button icon, logging show or hide.
     */
    public void onFontClick(View v) {
        if (fontButton == null) return;

        if (fontRoot.getVisibility() == View.VISIBLE) {
            fontRoot.setVisibility(View.GONE);
            fontButton.setImageResource(R.drawable.ic_font);
            Analytics.logPageSource("Hide Font Size", null, null);
        } else {
            fontRoot.setVisibility(View.VISIBLE);
            fontButton.setImageResource(R.drawable.ic_font_select);
            Analytics.logPageSource("Show Font Size", null, null);
        }

        updateFontSizeIcons();
    }

    public void onFontLargeClick(View v) {
        setFontSize(2);
    }

    public void onFontMediumClick(View v) {
        setFontSize(1);
    }

    public void onFontSmallClick(View v) {
        setFontSize(0);
    }

    @TargetApi(11)
    @Override
    public void onResume() {
        super.onResume();
        isSharing = false;
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        resumeTime = System.currentTimeMillis();
        updateCommentAndBookmark();
    }

    /**
     * Local news also sends ctxKey as zip. Push-launched articles (non-empty pushSrc) add the
     * action from and context from shared settings, with pendingKey as downgrade_action.
     */
    public void fetchRelatedNews() {
        if (news != null && news.docid != null) {
            RelatedNewsRequest relatedRequest = new RelatedNewsRequest(requestListener);
            if (news != null) {
                relatedRequest.docId = news.docid;
                if (relatedRequest.docId != null) {
                    relatedRequest.request.params.put("docid", relatedRequest.docId);
                    relatedRequest.request.params.put("condition", news.internalTag);
                    relatedRequest.request.params.put("key", news.ctxKey);
                    if (news.isLocalNews) {
                        relatedRequest.request.params.put("zip", news.ctxKey);
                    }
                    relatedRequest.request.params.put("ctype", "news");
                }
            } else {
                relatedRequest.request.params.put("ctype", "news");
            }
            if (actionSource != null) {
                relatedRequest.request.params.put("actionSource", actionSource.value);
            }
            if (!TextUtils.isEmpty(pushSrc)) {
                relatedRequest.request.params.put("action_from", AppSettingsManager.getInstance().actionFrom);
                relatedRequest.request.params.put("action_context", AppSettingsManager.getInstance().actionContext);
                relatedRequest.request.params.put("downgrade_action", AppSettingsManager.getInstance().pendingKey);
            }
            relatedRequest.waitForSlot();
        }
    }

    /**
     * Callback for the content, related and like requests. It removes the finished task from the
     * listener list, then dispatches by request class; other classes are only removed.
     */
    public RequestContext requestListener = new RequestContext() {
        @Override
        public void onFinished(ApiTask extendedRequest) {
            removeListener(extendedRequest);
            if (extendedRequest instanceof DocumentContentRequest) {
                onDocumentContentResponse((DocumentContentRequest) extendedRequest);
            } else if (extendedRequest instanceof RelatedNewsRequest) {
                onRelatedNewsResponse((RelatedNewsRequest) extendedRequest);
            } else if (extendedRequest instanceof LikeNewsRequest) {
                onLikeNewsResponse((LikeNewsRequest) extendedRequest);
            }
        }
    };

    /**
     * On failure with a webUrl, the article switches to the Web view on that address and builds
     * views if content is no longer missing. A response with code 0 then merges the returned items
     * into news or into the feed.
     */
    private void onDocumentContentResponse(DocumentContentRequest contentRequest) {
        if (!contentRequest.response.success || !contentRequest.status.isOk()) {
            boolean handled = false;
            fetchContentFailed = true;

            // load the web url when no content is found
            if (!TextUtils.isEmpty(webUrl)) {
                if (news != null) {
                    news.url = webUrl;
                    news.viewType = News.ViewType.Web;
                    viewType = news.viewType;

                    // Checked against the new Web view type, so a non-empty url is what lets this
                    // path continue.
                    if (!isContentMissing()) {
                        initViews();
                        fetchRelatedNews();
                        handled = true;
                    }
                }
            }

            if (handled) return;

            // For these two status codes, a network toast is shown only when doc ids were
            // requested.
            if (contentRequest.status.code == 4
                    || contentRequest.status.code == 3) {
                if (contentRequest.docIds != null && contentRequest.docIds.length > 0) {
                    ParticleAppUtils.showToastRes(R.string.network_error, false);
                }
            }
        }
        if (contentRequest.response.code == 0) {
            fetchContentFailed = false;
            LinkedList<News> newsList = contentRequest.newsList;
            if (newsList != null && news != null) {
                fetchCount++;
                // Repeated content fetches are recorded to the crash reporter with the docid.
                if (fetchCount > 1) {
                    CrashReporter.getInstance().recordException(new Throwable("Fetch News times : " + fetchCount + " || docId : " + news.docid));
                }
                int sameCount = 0;
                for (int i = 0; i < newsList.size(); i++) {
                    News item = newsList.get(i);
                    // Server values overwrite most fields. Title, date and summary are filled only
                    // when empty, and url and ampUrl are replaced only by non-empty values.
                    if (item.docid.equals(news.docid)) {
                        news.content = item.content;
                        news.favicon_id = item.favicon_id;
                        news.contentDate = item.date;
                        news.reportTags = item.reportTags;
                        news.commentCount = item.commentCount;
                        news.up = item.up;
                        news.down = item.down;
                        news.image = item.image;
                        news.source = item.source;
                        news.imageUrls = item.imageUrls;
                        news.moreSectionOffset = item.moreSectionOffset;
                        news.referer = item.referer;
                        news.fromMediaPlatform = item.fromMediaPlatform;
                        news.relatedChannel = item.relatedChannel;

                        news.mp_full_article = item.mp_full_article;
                        news.hasVideo = item.hasVideo;
                        news.videoXpath = item.videoXpath;
                        news.feedbackFlag = item.feedbackFlag;
                        news.noAds = item.noAds;

                        if (TextUtils.isEmpty(news.title)) {
                            news.title = item.title;
                        }
                        if (TextUtils.isEmpty(news.date)) {
                            news.date = item.date;
                        }
                        news.contentType = item.contentType;
                        if (TextUtils.isEmpty(news.summary)) {
                            news.summary = item.summary;
                        }
                        if (!TextUtils.isEmpty(item.url)) {
                            news.url = item.url;
                        }
                        if (!TextUtils.isEmpty(item.ampUrl)) {
                            news.ampUrl = item.ampUrl;
                        }

                        // handle negative tag
                        if (news.negativeTags == null || news.negativeTags.size() == 0) {
                            if (item.negativeTags != null) {
                                news.negativeTags = item.negativeTags;
                            }
                        }
                        // If the view type is still null, the item's type is used, and Web is the
                        // final fallback.
                        if (viewType == null) {
                            viewType = item.viewType;
                        }
                        if (viewType == null) {
                            viewType = News.ViewType.Web;
                        }
                        // Duplicate matches are reported, but each one still merges and rebuilds.
                        sameCount++;
                        if (sameCount > 1) {
                            CrashReporter.getInstance().recordException(new Throwable("Same docid num : " + sameCount + " || docid : " + news.docid));
                        }
                        initViews();
                        fetchRelatedNews();
                        updateCommentAndBookmark();
                        // History is saved only when the content type is known.
                        if (news != null && news.contentType != News.ContentType.UNKNOWN) {
                            NewsDatabase.saveHistoryDoc(news);
                        }
                    } else if (feedDataSource != null) {
                        List<News> feedNewsList = feedDataSource.getNewsList();
                        if (feedNewsList != null) {
                            for (News feedNews : feedNewsList) {
                                if (feedNews.docid.equals(item.docid)) {
                                    feedNews.content = item.content;
                                    feedNews.contentDate = item.date;
                                    feedNews.imageUrls = item.imageUrls;
                                    feedNews.noAds = item.noAds;
                                    if (!TextUtils.isEmpty(item.url)) {
                                        feedNews.url = item.url;
                                    }
                                    if (!TextUtils.isEmpty(item.ampUrl)) {
                                        feedNews.ampUrl = item.ampUrl;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                // When launched with share=true, the share page opens after content arrives, and
                // the launching notification is cancelled when notifyId is non-zero.
                if (getIntent().getBooleanExtra("share", false)) {
                    shareArticle("Push Notification");
                    int notifyId = getIntent().getIntExtra("notifyId", 0);
                    if (notifyId != 0) {
                        ((NotificationManager) getSystemService("notification")).cancel(notifyId);
                    }
                }
            }
        }
    }

    /**
     * A successful like for a docid other than the shown article updates the feed's saved count.
     * Any exception is swallowed.
     */
    private void onLikeNewsResponse(LikeNewsRequest likeRequest) {
        try {
            String docid = likeRequest.docId;
            if (likeRequest.status.isOk() && likeRequest.response.success) {
                if (news == null || !TextUtils.equals(news.docid, docid)) {
                    if (feedDataSource != null) {
                        feedDataSource.updateSavedCount(docid, likeRequest.likeCount, true);
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Every content fragment gets the same related result. The list is only refreshed for
     * fragments that have both a list and news, and ads follow that article's noAds.
     */
    private void onRelatedNewsResponse(RelatedNewsRequest relatedRequest) {
        if (relatedRequest != null) {
            RelatedNews relatedNews = relatedRequest.relatedNews;
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ActivityRefs) {
                    ActivityRefs contentFragment = (ActivityRefs) fragment;
                    contentFragment.relatedNews = relatedNews;
                    if (contentFragment.listView != null && contentFragment.news != null) {
                        contentFragment.listView.setPageInfo(contentFragment.getPageInfo());
                        contentFragment.listView.setRelated(relatedNews, contentFragment.news.noAds);
                    }
                }
            }
        }
    }

    /**
     * Uses the view-type action source, not the launching actionSource field.
     */
    public final String getActionSourceName() {
        ActionSource source = getActionSourceByViewType();
        return source == null ? null : source.value;
    }

    /**
     * A null type is reported as "Null Page".
     */
    public final String getViewTypeValue(News.ViewType type) {
        return type != null ? type.value : "Null Page";
    }

    /**
     * Readable label used in events. Web splits by mp_full_article, and QuickView plus any
     * unlisted type fall to Quick View.
     */
    public String getViewTypeName() {
        if (viewType == News.ViewType.Web) {
            if (news != null && news.mp_full_article) {
                return "MP Full Article View";
            } else {
                return "Web View";
            }
        } else if (viewType == News.ViewType.AmpView) {
            return "Amp View";
        } else if (viewType == News.ViewType.SmartQuick) {
            return "SmartQuick View";
        } else if (viewType == News.ViewType.SmartWeb) {
            return "SmartWeb View";
        } else if (viewType == News.ViewType.ReaderView) {
            return "Reader View";
        } else {
            return "Quick View";
        }
    }

    /**
     * True without a view type or news, or for a full MP article without content. Otherwise the
     * enum ordinal decides whether url, content or both must be present, so reordering
     * News.ViewType changes the result.
     */
    public final boolean isContentMissing() {
        if (viewType == null || news == null) return true;

        if (news.mp_full_article && TextUtils.isEmpty(news.content)) return true;
        // checked by the ordinal of the view type
        switch (viewType.ordinal()) {
            case 0:
            case 2:
            case 5:
                return TextUtils.isEmpty(news.url);
            case 1:
                return TextUtils.isEmpty(news.content);
            case 3:
            case 4:
                return TextUtils.isEmpty(news.content) || TextUtils.isEmpty(news.url);
            default:
                return false;
        }
    }

    /**
     * 1,500 - 1,200 gives 300, but 900 - 1,000 gives -1 rather than -100.
     */
    public final long elapsedSince(long now, long markTime) {
        long elapsed = now - markTime;
        return elapsed < 0 ? -1 : elapsed;
    }
}
