/*
 * Shows one news article as a set of swipeable pages and handles saving, liking and visit
 * analytics for it. onCreate reads the doc id and launch details, either from a deep-link URI or
 * from intent extras, into params. It then resolves news from AppSettingsManager.newsCache and
 * either requests missing content through DocumentContentRequest or posts ShowDetailRunnable at
 * once. initViews needs news and viewType already set; it builds the pager pages chosen by the
 * view type, the page indicator and the action bar buttons, and logs the visit. onStart and onStop
 * bracket the visible time, which onStop reports with the leaveNews event.
 */
package com.renteto.ui.content;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.renteto.ParticleApplication;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.home.HomeActivity;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.ActionSource;
import unnamed.AnalyticsEvent;
import unnamed.ApiRequest;
import unnamed.ApiRequestCallback;
import unnamed.AppExecutors2;
import unnamed.AppForegroundTracker;
import unnamed.AppSettingsManager;
import unnamed.CommentTabSelector;
import unnamed.DelayedInitRunnable;
import unnamed.DetailListener;
import unnamed.DetailRequestListener;
import unnamed.DocIdRegistry;
import unnamed.DocumentContentRequest;
import unnamed.FavoriteUrlRequest;
import unnamed.FeedDataSource;
import unnamed.FeedbackClickListener;
import unnamed.IndicatorColorProvider;
import unnamed.IndicatorDrawable;
import unnamed.IndicatorSizeProvider;
import unnamed.ItemAdapter;
import unnamed.JsonUtils;
import unnamed.LikeClickListener;
import unnamed.LikeNewsRequest;
import unnamed.LoadingView;
import unnamed.NewsDao;
import unnamed.NewsDatabase;
import unnamed.NewsDetailLoadingViewHolder;
import unnamed.NewsIntents;
import unnamed.PageIndicator;
import unnamed.PageState;
import unnamed.PageStateListener;
import unnamed.PagerState;
import unnamed.ArticleQuickViewFragment;
import unnamed.ArticleTabSelector;
import unnamed.BackClickListener;
import unnamed.CommentFragmentFactory;
import unnamed.QuickTabSelector;
import unnamed.RelatedNewsRequest;
import unnamed.SaveCallback;
import unnamed.ShareClickListener;
import unnamed.ShowDetailRunnable;
import unnamed.StateHolder;
import unnamed.StateHolderFactory;
import unnamed.StateSource;
import unnamed.TabBinder;
import unnamed.TextHelper;
import unnamed.WebFragment;
import unnamed.WebTabSelector;
import unnamed.Analytics;
import unnamed.ParticleAppUtils;
import unnamed.PushHelper;
import unnamed.WebUtilsKt;

/**
 * Holds the article state shared by its pages: news and params are filled in onCreate and handed
 * to every page fragment that implements DetailBinder.
 */
public class NewsDetailActivity extends ParticleBaseActivity {
    public static final String TAG = NewsDetailActivity.class.getSimpleName();

    /**
     * Launch details for the article, filled in onCreate from deep-link query parameters or from
     * intent extras. Unset strings stay null; sourceType and style are -1 when their extras are
     * absent, and style stays 0 for deep links.
     */
    public static class ArticleParams {
        public String channelId;
        public String channelName;
        public String subChannelId;
        public String subChannelName;

        public String srcDocId;

        public String from;
        public String city;

        /**
         * Falls back to the cached News.log_meta when the launch gives none; it is sent as impid
         * on the content request and as meta in analytics.
         */
        public String meta;

        public ActionSource actionSource;
        public int sourceType;

        public String pushSrc;
        public String pushId;
        public String pushReqContext;
        public String link;
        /**
         * The whole deep-link query string, URL-encoded again as UTF-8; it stays null when the URI
         * has no query or encoding throws.
         */
        public String encodedQuery;

        public int style;

        /**
         * Raw JSON text that falls back to the cached News.ctx. It is passed to the content
         * request and parsed into a nested object by newsJson.
         */
        public String ctx;
    }

    public final ArticleParams params = new ArticleParams();
    public News news;
    public ViewPager2 pager;

    /**
     * Taken from AppSettingsManager.feedSource on non-deep-link launches, and the shared field is
     * cleared at once, so each hand-off is consumed by one launch; it stays null for deep links.
     */
    public FeedDataSource pendingSource = null;

    /// UI
    public String title;
    public View actionBar;
    public PageIndicator pageIndicator;
    public LoadingView loadingView;
    public PagesAdapter pagerAdapter;
    public ImageView likeButton;
    public ImageView saveButton;

    /**
     * Page to restore after recreation, read from page_position; -1 means none, and the pager then
     * stays on its first page.
     */
    public int pagePosition = -1;

    // 浏览时间 (ms)
    public long startTime = 0;
    /**
     * Sum of visible time over every start/stop cycle; onStop adds each interval and reports the
     * total in whole seconds.
     */
    public long elapsedTime = 0;

    /**
     * Overwritten in onCreate from the view_type extra. It decides both which fields must be
     * present before showing and which pages initViews builds.
     */
    public News.ViewType viewType = News.ViewType.QuickView;

    // 页面构造
    public final StateSource<PagerState> stateSource = new PageStateListener(this);
    /**
     * The four candidate pages each pair a fragment supplier with a tab selector state that shares
     * stateSource. contentPage and smartPage both create WebFragment and differ only in their
     * selector. initViews places a subset in the pager, and the page callback compares holders by
     * identity.
     */
    public final PageHolder contentPage = new PageHolder(WebFragment::new, new PageState(stateSource, ArticleTabSelector.INSTANCE));
    public final PageHolder quickPage = new PageHolder(ArticleQuickViewFragment::new, new PageState(stateSource, QuickTabSelector.INSTANCE));
    public final PageHolder smartPage = new PageHolder(WebFragment::new, new PageState(stateSource, WebTabSelector.INSTANCE));
    public final PageHolder commentPage = new PageHolder(new CommentFragmentFactory(this), new PageState(stateSource, new CommentTabSelector(this)));

    /**
     * Uses the ActionSource derived from the view type, not params.actionSource.
     */
    public static String getSourcePageName(NewsDetailActivity activity) {
        ActionSource context = activity.getActionSource();
        return context == null ? null : context.pageName;
    }

    /**
     * Requests related content for the current doc, with results going to DetailListener. docid,
     * condition and key are sent only when news and its docid are both set, and key is repeated as
     * zip for local news. ctype is sent unless news exists without a docid, and actionSource comes
     * from the view type.
     */
    public final void fetchNewsDetail() {
        RelatedNewsRequest docRequest = new RelatedNewsRequest(new ApiRequestCallback(new DetailListener(this)));
        if (news != null) {
            docRequest.docId = news.docid;
            if (docRequest.docId != null) {
                docRequest.request.params.put("docid", docRequest.docId);
                docRequest.request.params.put("condition", news.internalTag);
                docRequest.request.params.put("key", news.ctxKey);
                if (news.isLocalNews) docRequest.request.params.put("zip", news.ctxKey);
                docRequest.request.params.put("ctype", "news");
            }
        } else {
            docRequest.request.params.put("ctype", "news");
        }

        ActionSource actionSource = getActionSource();
        if (actionSource != null) {
            docRequest.request.params.put("actionSource", actionSource.value);
        }
        docRequest.dispatch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 113 is the login screen started by onSave. On return, whatever the result
        // code, the save is retried; asked_login_bookmark is now true, so the prompt is skipped.
        if (requestCode == 113) {
            onSave(null);
        }
    }

    @Override
    public void onBackPressed() {
        // For deep-link launches, or when this activity is the task root, HomeActivity is started
        // before the back press finishes this one.
        this.returnHomeIfNeeded();
        super.onBackPressed();
        // No enter animation for the revealed screen, and this one slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager's own state saving is turned off in initViews, so this bundle value is the
        // only way the page position comes back.
        if (savedInstanceState != null)
            pagePosition = savedInstanceState.getInt("page_position", -1);
        setContentView(R.layout.activity_news_detail);

        Intent intent = getIntent();
        this.viewType = News.ViewType.valueFrom(intent.getStringExtra("view_type"));
        String docId = null;
        // Deep links carry everything in the URI; every other launch reads extras and the
        // handed-off feed source.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) { // from deep links
            Uri data = intent.getData();
            if (data != null) {
                this.title = TextHelper.getHomeTabName();
                // The doc id is looked up in this order: the docid query parameter, a number in a
                // path matching NEWS_URL_PATTERN, the second path segment, then the id query
                // parameter. The first non-empty result wins.
                String parsedId = data.getQueryParameter("docid");
                if (TextUtils.isEmpty(parsedId)) {
                    Matcher matcher = NewsIntents.NEWS_URL_PATTERN.matcher(data.getPath());
                    if (matcher.matches() && matcher.groupCount() >= 1) {
                        String number = matcher.group(1);
                        parsedId = null;
                        // A group that is not a valid integer throws here, which leaves parsedId
                        // null so the later fallbacks run.
                        try {
                            // re-encode the numeric id in base 63, padded to 8 characters
                            StringBuilder builder = new StringBuilder();
                            // Digits come out least significant first, get '0' padding at the end,
                            // and are then reversed, so the padding becomes leading zeros. For 64:
                            // 64 mod 63 = 1 and 64/63 = 1, then 1 mod 63 = 1, giving 11, padded to
                            // 11000000 and reversed to 00000011. An input of 0 yields 00000000.
                            BigInteger base = new BigInteger("63");
                            for (BigInteger rest = new BigInteger(number); rest.compareTo(BigInteger.ZERO) > 0; rest = rest.divide(base)) {
                                builder.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_"
                                        .charAt(rest.mod(base).intValue()));
                            }
                            // Padding is skipped whenever any digit is '_' (value 62), so such ids
                            // keep their natural length.
                            if (builder.indexOf("_") < 0) {
                                while (builder.length() < 8) {
                                    builder.append("0");
                                }
                            }
                            parsedId = builder.reverse().toString();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (TextUtils.isEmpty(parsedId)) {
                    List<String> segments = new ArrayList<>(data.getPathSegments());
                    // The second segment is used only when the path has at least two segments.
                    if (segments.size() > 1) {
                        parsedId = segments.get(1);
                    }
                }
                if (TextUtils.isEmpty(parsedId)) {
                    parsedId = data.getQueryParameter("id");
                }
                if (!TextUtils.isEmpty(parsedId)) {
                    docId = parsedId;
                }
                // Every deep link records DEEP_LINK and source type 11 whatever the URI holds;
                // DEEP_LINK also makes returnHomeIfNeeded open the home screen.
                params.actionSource = ActionSource.DEEP_LINK;
                params.sourceType = 11;
                params.link = data.toString();
                params.from = data.getQueryParameter("s");
                params.channelId = data.getQueryParameter("srcChannelId");
                params.channelName = data.getQueryParameter("srcChannelName");
                params.subChannelId = data.getQueryParameter("subChannelId");
                params.subChannelName = data.getQueryParameter("subChannelName");
                params.city = data.getQueryParameter("city");
                params.meta = data.getQueryParameter("meta");

                String query = data.getQuery();
                if (query != null) {
                    try {
                        // If encoding throws, encodedQuery stays null and the launch continues.
                        params.encodedQuery = URLEncoder.encode(query, "UTF-8");
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            this.title = intent.getStringExtra("actionBarTitle");

            docId = intent.getStringExtra("doc_id");
            params.sourceType = intent.getIntExtra("source_type", -1);
            params.actionSource = (ActionSource) intent.getSerializableExtra("action_source");
            params.channelId = intent.getStringExtra("channelid");
            params.channelName = intent.getStringExtra("channel_name");
            params.subChannelId = intent.getStringExtra("sub_channel_id");
            params.subChannelName = intent.getStringExtra("sub_channel_name");
            params.srcDocId = intent.getStringExtra("srcDocId");
            params.pushId = intent.getStringExtra("pushId");
            params.pushSrc = intent.getStringExtra("pushSrc");
            params.pushReqContext = intent.getStringExtra("pushReqContext");
            params.style = intent.getIntExtra("style", -1);
            params.ctx = intent.getStringExtra("ctx");

            pendingSource = AppSettingsManager.getInstance().feedSource;
            // Cleared at once so a later detail launch does not pick up this feed source again.
            AppSettingsManager.getInstance().feedSource = null;
        }

        if (!TextUtils.isEmpty(docId)) {
            // On a cache hit, the cached ctx and log_meta fill any params the launch left empty.
            // On a miss, the result is a stub holding only docid, so every view type handled by
            // the switch below sees empty content or url and fetches.
            news = AppSettingsManager.newsCache.get(docId);
            if (news == null) {
                news = new News();
                news.docid = docId;
            } else {
                if (TextUtils.isEmpty(params.ctx)) {
                    params.ctx = news.ctx;
                }
                if (TextUtils.isEmpty(params.meta)) {
                    params.meta = news.log_meta;
                }
            }

            // Global launch context that the content request below reads back as action_from and
            // action_context for push launches; actionFrom becomes an empty string when there is
            // no action source.
            AppSettingsManager.getInstance().pendingDocId = docId;
            AppSettingsManager.getInstance().actionFrom = params.actionSource != null ? params.actionSource.value : "";
            if (!TextUtils.isEmpty(params.pushSrc)) {
                AppSettingsManager.getInstance().actionContext = params.pushSrc;
            }

            if (!TextUtils.isEmpty(params.pushId)) {
                PushHelper.onPushClicked(params.pushId);
            }
        }

        // news is null only when no doc id was found. The launch is then logged as News Detail
        // Fail with its source fields, home is opened if needed, and the activity closes before
        // any view is built.
        if (news == null) {
            JSONObject object = new JSONObject();
            if (params.actionSource != null) {
                JsonUtils.putString(object, "Source Page", params.actionSource.pageName);
            }
            JsonUtils.putString(object, "link", params.link);
            JsonUtils.putString(object, "from", params.from);
            JsonUtils.putString(object, "Channel Name", params.channelName);
            JsonUtils.putString(object, "Channel ID", params.channelId);
            JsonUtils.putString(object, "Sub Channel", params.subChannelName);
            JsonUtils.putString(object, "Sub Channel ID", params.subChannelId);
            JsonUtils.putString(object, "Push ID", params.pushId);
            JsonUtils.putString(object, "Push Source", params.pushSrc);
            JsonUtils.putString(object, "city", params.city);
            Analytics.logEvent("News Detail Fail", object, false);
            returnHomeIfNeeded();
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
            return;
        }

        boolean needFetchNewsDetail;
        // These ordinal groups match the page sets built in initViews. Ordinal 1 needs content; 3
        // and 4 need both content and url; 0, 2 and 5 need url. Other ordinals never fetch, and a
        // null view type always fetches.
        if (this.viewType != null) {
            switch (this.viewType.ordinal()) {
                case 1:
                    needFetchNewsDetail = TextUtils.isEmpty(news.content);
                    break;
                case 3:
                case 4:
                    needFetchNewsDetail = TextUtils.isEmpty(news.content) || TextUtils.isEmpty(news.url);
                    break;
                case 0:
                case 2:
                case 5:
                    needFetchNewsDetail = TextUtils.isEmpty(news.url);
                    break;
                default:
                    needFetchNewsDetail = false;
                    break;
            }
        } else {
            needFetchNewsDetail = true;
        }

        if (needFetchNewsDetail) {
            // Content arrives through DetailRequestListener. When news has no docid, no request is
            // sent and nothing further happens here.
            DocumentContentRequest request = new DocumentContentRequest(new ApiRequestCallback(new DetailRequestListener(this)));
            if (news != null) {
                String docIdValue = news.docid;
                if (docIdValue != null) {
                    request.configure(new String[]{docIdValue}, false, false, params.ctx);
                    if (params.meta != null) request.request.params.put("impid", params.meta);
                    // Push launches also forward the global action fields set above, plus
                    // AppSettingsManager.pendingKey as downgrade_action.
                    if (!TextUtils.isEmpty(params.pushSrc)) {
                        request.request.params.put("action_from", AppSettingsManager.getInstance().actionFrom);
                        request.request.params.put("action_context", AppSettingsManager.getInstance().actionContext);
                        request.request.params.put("downgrade_action", AppSettingsManager.getInstance().pendingKey);
                    }
                    if (params.actionSource != null) {
                        request.request.params.put("actionSource", params.actionSource.value);
                    }
                    request.dispatch();
                }
            }
        } else {
            // Posted to the main handler, so it runs after onCreate returns.
            AppExecutors2.mainHandler.post(new ShowDetailRunnable(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettingsManager.getInstance();
    }

    @TargetApi(11)
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads both registries on every return to the front so the icons match the current
        // saved and liked state.
        updateSaveState();
        updateLikeState();
        if (pageIndicator != null && news != null) {
            // Runs only once initViews has created the indicator; it selects the comment page in
            // the indicator's selector.
            pageIndicator.iconAdapter.getSelector().select(commentPage);
        }
    }

    /**
     * Toggles the bookmark for news. The direction comes from DocIdRegistry before any request is
     * sent, and is followed by a server request, an analytics event and local database
     * bookkeeping.
     */
    public void onSave(View unused) {
        if (news == null || news.docid == null) return;
        // A logged-out user (userId 0) is sent to login only once. The asked_login_bookmark
        // preference and hasPendingFlag both stop later prompts, and the login result re-enters
        // here through onActivityResult with code 113.
        if (!ParticleApplication.instance.hasPendingFlag && AppSettingsManager.getInstance().getConfigStore().userId == 0
                && !WebUtilsKt.getBooleanOr("asked_login_bookmark", Boolean.FALSE)) {
            startActivityForResult(ParticleAppUtils.buildLoginIntent("Save Button", R.string.bookmark_login), 113);
            WebUtilsKt.putBoolean2("asked_login_bookmark", true);
            ParticleApplication.instance.hasPendingFlag = true;
            return;
        }
        boolean selected = DocIdRegistry.containsId(news.docid);

        // Ids starting with http are saved as a URL favorite with url and title. Other ids go
        // through LikeNewsRequest, whose result reaches SaveCallback. Both requests are kept in
        // weakListeners.
        if (!news.docid.startsWith("http")) {
            LikeNewsRequest request = new LikeNewsRequest(new ApiRequestCallback(new SaveCallback(this)), this.news);
            request.populateParams(news.docid, params.channelId, news.displayType, params.sourceType, true, null, params.meta);
            weakListeners.add(new WeakReference<>(request));
            request.dispatch();
        } else {
            ApiRequest request = new FavoriteUrlRequest(null);
            String url = news.url;
            String newsTitle = news.title;
            // Both values are URL-encoded only when the title is non-null; with an empty url,
            // neither parameter is sent.
            if (!TextUtils.isEmpty(url)) {
                if (newsTitle != null) {
                    try {
                        newsTitle = URLEncoder.encode(newsTitle, "UTF-8");
                        url = URLEncoder.encode(url, "UTF-8");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                request.request.params.put("url", url);
                request.request.params.put("title", newsTitle);
            }
            weakListeners.add(new WeakReference<>(request));
            request.dispatch();
        }

        // Logs the state after the toggle: selected true means the doc is being saved. Without a
        // view type, the source page is Null Page.
        String referrerPage = viewType != null ? viewType.value : "Null Page";
        JSONObject event = new JSONObject();
        JsonUtils.putString(event, "Source Page", referrerPage);
        try {
            event.put("selected", !selected);
        } catch (Exception ignored) {
        }
        Analytics.logEvent("Favorite Button", event, false);

        // Unsaving decrements savedCount and removes the stored row. Saving increments it, writes
        // the row if a writable database is available, and shows a tip.
        if (selected) {
            ParticleAppUtils.logLikeDoc(news, params.channelId, "newsContentView", false, params.pushId);
            news.savedCount--;
            NewsDao.removeNews(news);
        } else {
            ParticleAppUtils.logLikeDoc(news, params.channelId, "newsContentView", true, params.pushId);
            news.savedCount++;
            SQLiteDatabase db = NewsDatabase.getWritableDatabase();
            if (db != null) {
                NewsDao.saveNews(news, db);
            }
            ParticleAppUtils.showToastRes(R.string.feedback_like_tip, true);
        }
        updateSaveState();
        // Clamped after the icon refresh: unsaving with savedCount 0 gives -1, which is reset here
        // to 0.
        if (news.savedCount < 0) news.savedCount = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only once initViews has created the pager; before that, the restored value stays
        // -1.
        if (pager != null) outState.putInt("page_position", pager.getCurrentItem());
    }

    @Override
    public void onStart() {
        super.onStart();
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Adds this visible interval to the running total. Start at 1000 and stop at 6000 gives
        // 5000; a later visit from 10000 to 13000 gives 8000, logged as timeElapsed 8 after
        // integer division.
        this.elapsedTime = (this.elapsedTime + System.currentTimeMillis()) - this.startTime;

        // gotoBackground is used when the app as a whole is no longer in the foreground; otherwise
        // the reason is other.
        String reason = AppForegroundTracker.Holder.INSTANCE.foreground ? "other" : "gotoBackground";

        JSONObject obj = newsJson(this.news, this.params, this.viewType, null);
        try {
            obj.put("timeElapsed", this.elapsedTime / 1000);
        } catch (Exception ignored) {
        }
        JsonUtils.putString(obj, "reason", reason);
        ActionLogger.log(AnalyticsEvent.leaveNews, obj);
    }

    /**
     * QuickView, SmartQuick and SmartWeb map to their own sources; every other view type,
     * including null, maps to ARTICLE_WEB_VIEW.
     */
    public final ActionSource getActionSource() {
        if (this.viewType == News.ViewType.QuickView) {
            return ActionSource.ARTICLE_QUICK_VIEW;
        } else if (this.viewType == News.ViewType.SmartQuick) {
            return ActionSource.ARTICLE_SMARTQUICK_VIEW;
        } else if (this.viewType == News.ViewType.SmartWeb) {
            return ActionSource.ARTICLE_SMARTWEB_VIEW;
        }
        return ActionSource.ARTICLE_WEB_VIEW;
    }

    /**
     * Requires news to be non-null and viewType to be set, since its ordinal selects the pages.
     */
    public final void initViews() {
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));

        actionBar = findViewById(R.id.bar_action);
        likeButton = actionBar.findViewById(R.id.btn_like);
        likeButton.setOnClickListener(new LikeClickListener(this));
        saveButton = actionBar.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this::onSave);
        actionBar.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
        actionBar.findViewById(R.id.btn_feedback).setOnClickListener(new FeedbackClickListener(this));

        // Fragments restored by the fragment manager after recreation are not built through
        // createFragment, so they receive news and params here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DetailBinder) {
                ((DetailBinder) fragment).bind(news, params);
            }
        }

        pager = findViewById(R.id.content_pager);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The action bar with like, save, share and feedback shows only on the content and
                // quick pages.
                PageHolder holder = pagerAdapter.pages.get(position);
                actionBar.setVisibility(holder == contentPage || holder == quickPage ? View.VISIBLE : View.GONE);
            }
        });
        // Pager state saving is off; the current page is kept through page_position instead.
        pager.setSaveEnabled(false);
        pager.setSaveFromParentEnabled(false);
        PageHolder[] pages;
        // Page sets per ordinal match the fetch groups in onCreate; an unmatched ordinal gives an
        // empty pager and indicator.
        switch (viewType.ordinal()) {
            case 1:
                pages = new PageHolder[]{quickPage, commentPage};
                break;
            case 3:
            case 4:
                pages = new PageHolder[]{contentPage, quickPage, commentPage};
                break;
            case 0:
            case 2:
            case 5:
                pages = new PageHolder[]{contentPage, commentPage};
                break;
            default:
                pages = new PageHolder[0];
                break;
        }
        pagerAdapter = new PagesAdapter(this, pages);
        pager.setAdapter(pagerAdapter);
        if (pagePosition >= 0) pager.setCurrentItem(pagePosition);

        pageIndicator = PageIndicator.FACTORY.create(findViewById(R.id.page_icons));
        pageIndicator.init();
        // Stacking from the end keeps the few indicator icons aligned to the end of their list.
        RecyclerView.LayoutManager layoutManager = pageIndicator.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setStackFromEnd(true);
        }
        // The indicator gets the same PageHolder array as the pager, so icon index and page index
        // line up.
        ItemAdapter.Updater updater = pageIndicator.iconAdapter.beginUpdate();
        updater.setItems(Arrays.asList(pages), TabBinder.INSTANCE);
        updater.apply();

        // The indicator shape is drawn at this drawable's intrinsic size, and a missing resource
        // throws.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.indicator_news_detail_page);
        if (drawable == null) {
            throw new RuntimeException("Must set a drawable");
        }
        Rect bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        IndicatorDrawable indicator = new IndicatorDrawable(drawable, bounds, IndicatorSizeProvider.INSTANCE, IndicatorColorProvider.INSTANCE);
        indicator.recyclerView = pageIndicator.recyclerView;
        indicator.recyclerView.addItemDecoration(indicator.decoration);
        // The decoration draws on the indicator list, and its pageCallback follows pager
        // scrolling.
        pager.registerOnPageChangeCallback(indicator.pageCallback);
        updateSaveState();
        updateLikeState();

        loadingView = NewsDetailLoadingViewHolder.FACTORY.create(findViewById(R.id.loading));
        loadingView.hide();

        // Only contextTags of type debugTag are collected; they go into both the enterNews event
        // and the Article Page event.
        List<String> tags = new ArrayList<>();
        if (news.contextTags != null && news.contextTags.size() > 0) {
            for (NewsTag item : news.contextTags) {
                if ("debugTag".equals(item.type)) {
                    tags.add(item.name);
                }
            }
        }
        ActionLogger.log(AnalyticsEvent.enterNews, newsJson(news, params, viewType, tags));

        // The Article Page event carries the failure event's fields plus docid, dtype, condition,
        // view type and tags.
        JSONObject object = new JSONObject();
        JsonUtils.putString(object, "docid", news.docid);
        try {
            object.put("dtype", news.displayType);
        } catch (Exception ignored) {
        }
        JsonUtils.putString(object, "condition", news.internalTag);
        JsonUtils.putString(object, "View Type", viewType.value);
        if (params.actionSource != null) {
            JsonUtils.putString(object, "Source Page", params.actionSource.pageName);
        }
        JsonUtils.putString(object, "link", params.link);
        JsonUtils.putString(object, "from", params.from);
        JsonUtils.putString(object, "Channel Name", params.channelName);
        JsonUtils.putString(object, "Channel ID", params.channelId);
        JsonUtils.putString(object, "Sub Channel", params.subChannelName);
        JsonUtils.putString(object, "Sub Channel ID", params.subChannelId);
        JsonUtils.putString(object, "Push ID", params.pushId);
        JsonUtils.putString(object, "Push Source", params.pushSrc);
        JsonUtils.putString(object, "city", params.city);
        JsonUtils.putStringArray(object, "tag", tags.toArray(new String[0]));
        Analytics.logEvent("Article Page", object, false);

        // DelayedInitRunnable runs 100 ms later on the main handler.
        AppExecutors2.mainHandler.postDelayed(new DelayedInitRunnable(this), 100L);
    }

    /**
     * Fixed page list for the pager. It is an inner class so createFragment can bind each new
     * fragment to the activity's current news and params.
     */
    public class PagesAdapter extends FragmentStateAdapter {
        public final List<PageHolder> pages;

        public PagesAdapter(FragmentActivity fragmentActivity, PageHolder[] pages) {
            super(fragmentActivity);
            // Copied into its own list, so changes to the passed array do not reach the adapter.
            this.pages = new ArrayList<>(Arrays.asList(pages));
        }

        @Override
        public int getItemCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Each call asks the page's supplier for a new fragment, which is bound before being
            // returned when it implements DetailBinder.
            Fragment fragment = pages.get(position).fragmentFactory.get();
            if (fragment instanceof DetailBinder) {
                DetailBinder binder = (DetailBinder) fragment;
                binder.bind(news, params);
            }
            return fragment;
        }
    }

    /**
     * Pairs a fragment supplier with a StateHolder built from PagerState.FACTORY and the page's
     * state source.
     */
    public static class PageHolder {
        public final Supplier<Fragment> fragmentFactory;
        public final StateHolder pageState;

        public PageHolder(Supplier<Fragment> fragmentFactory, StateSource<PagerState> source) {
            this.pageState = StateHolderFactory.create(PagerState.FACTORY, source);
            this.fragmentFactory = fragmentFactory;
        }
    }

    /**
     * Implemented by page fragments that need the article. bind is called from createFragment for
     * new fragments and from initViews for restored ones.
     */
    public interface DetailBinder {
        void bind(News news, ArticleParams params);
    }

    /**
     * The article's fields for the enterNews and leaveNews events: the doc, where it was opened
     * from and how it is shown.
     */
    public static JSONObject newsJson(News news, ArticleParams params, News.ViewType viewType, List<String> tags) {
        JSONObject json = new JSONObject();
        // A null news gives an empty object; params must be non-null.
        if (news == null) {
            return json;
        }
        JsonUtils.putString(json, "docid", news.docid);
        JsonUtils.putString(json, "srcChannelid", params.channelId);
        JsonUtils.putString(json, "srcChannelName", params.channelName);
        JsonUtils.putString(json, "srcDocid", params.srcDocId);
        JsonUtils.putString(json, "actionSrc", params.actionSource == null ? null : params.actionSource.value);
        JsonUtils.putString(json, "push_id", params.pushId);
        JsonUtils.putString(json, "pushSrc", params.pushSrc);
        JsonUtils.putString(json, "from", params.from);
        JsonUtils.putString(json, "subChannelId", params.subChannelId);
        JsonUtils.putString(json, "subChannelName", params.subChannelName);
        JsonUtils.putString(json, "viewType", viewType == null ? null : viewType.value);
        JsonUtils.putString(json, "meta", params.meta);
        JsonUtils.putString(json, "req_context", params.pushReqContext);
        // The numeric fields and ctx share one try with ctx last, so invalid ctx JSON drops only
        // the ctx entry.
        try {
            json.put("srcType", params.sourceType);
            json.put("dtype", news.displayType);
            json.put("style", params.style);
            if (!TextUtils.isEmpty(params.ctx)) {
                json.put("ctx", new JSONObject(params.ctx));
            }
        } catch (Exception ignored) {
        }
        // tags is null for leaveNews, so only enterNews carries the tag array.
        if (tags != null) {
            JsonUtils.putStringArray(json, "tag", tags.toArray(new String[0]));
        }
        return json;
    }

    public final void returnHomeIfNeeded() {
        if (this.params.actionSource == ActionSource.DEEP_LINK || isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    public final void updateLikeState() {
        if (likeButton != null && news != null) {
            // The liked state is read through isPushFlagTrue, keyed by docid.
            boolean selected = AppSettingsManager.getInstance().isPushFlagTrue(news.docid);
            likeButton.setImageResource(selected ? R.drawable.ic_thumb_up_clicked_22 : R.drawable.ic_thumb_up_22);
        }
    }

    public final void updateSaveState() {
        if (saveButton != null && news != null) {
            // Uses the same DocIdRegistry check that onSave uses to choose the toggle direction.
            boolean selected = DocIdRegistry.containsId(news.docid);
            saveButton.setImageResource(selected ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
        }
    }
}
