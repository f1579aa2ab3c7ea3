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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.renteto.data.News;
import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.home.HomeActivity;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.PendingSource;
import unnamed.LikeClickListener;
import unnamed.ArticleFragment;
import unnamed.PageState;
import unnamed.RequestWrapper;
import unnamed.ShowDetailRunnable;
import unnamed.DocIdPatterns;
import unnamed.ArticleTabSelector;
import unnamed.IdGenerator;
import unnamed.StateSource;
import unnamed.DelayedInitRunnable;
import unnamed.WebArticleFragment;
import unnamed.LoadingController;
import unnamed.BackClickListener;
import unnamed.DetailRequest;
import unnamed.DocRequest;
import unnamed.ExtraItem;
import unnamed.FragmentSupplier;
import unnamed.AppFlags;
import unnamed.UrlBookmarkRequest;
import unnamed.BaseRequest;
import unnamed.DetailRequestListener;
import unnamed.NewsCache;
import unnamed.ShareClickListener;
import unnamed.PageIndicator;
import unnamed.SaveCallback;
import unnamed.FavoriteRequest;
import unnamed.DetailListener;
import unnamed.ResourceCompat;
import unnamed.CommentFragmentFactory;
import unnamed.BookmarkStore;
import unnamed.FeedbackClickListener;
import unnamed.PageStateListener;
import unnamed.QuickTabSelector;
import unnamed.QuickFragment;
import unnamed.WebTabSelector;
import unnamed.PagerState;
import unnamed.IndicatorSizeProvider;
import unnamed.IndicatorColorProvider;
import unnamed.IndicatorDrawable;
import unnamed.PushTracker;
import unnamed.Analytics;
import unnamed.StateHolderFactory;
import unnamed.StateHolder;
import unnamed.Tracker;
import unnamed.DbHelper;
import unnamed.TabBinder;
import unnamed.BookmarkDb;
import unnamed.NativeAdContext;
import unnamed.PrivacyFlags;
import unnamed.OmPreconditions;
import unnamed.ParticleAppUtils;
import unnamed.UiHandlerHolder;
import unnamed.PushLaunchHolder;
import unnamed.JsonUtil;
import unnamed.JsonFactory;
import unnamed.ItemAdapter;
import unnamed.CommentTabSelector;

public class NewsDetailActivity extends ParticleBaseActivity {
    public static final String TAG = NewsDetailActivity.class.getSimpleName();

    public static class ArticleParams {
        public String channelId;
        public String channelName;
        public String subChannelId;
        public String subChannelName;

        public String srcDocId;

        public String from;
        public String city;

        public String meta;

        public NativeAdContext actionSource;
        public int sourceType;

        public String pushSrc;
        public String pushId;
        public String pushReqContext;
        public String link;
        public String encodedQuery;

        public int style;

        public String ctx;
    }

    public final ArticleParams params = new ArticleParams();
    public News news;
    public ViewPager2 pager;

    public PendingSource pendingSource = null;

    /// UI
    public String title;
    public View actionBar;
    public PageIndicator pageIndicator;
    public LoadingController loadingView;
    public PagesAdapter pagerAdapter;
    public ImageView likeButton;
    public ImageView saveButton;

    /**
     * -1 means there is no page position to restore.
     */
    public int pagePosition = -1;

    // 浏览时间 (ms)
    public long startTime = 0;
    public long elapsedTime = 0;

    public News.ViewType viewType = News.ViewType.QuickView;

    // 页面构造
    public final StateSource<PagerState> stateSource = new PageStateListener(this);
    /**
     * Each page has its own state, but all of them report to the same stateSource.
     */
    public final PageHolder contentPage = new PageHolder(ArticleFragment::new, new PageState(stateSource, ArticleTabSelector.INSTANCE));
    public final PageHolder quickPage = new PageHolder(QuickFragment::new, new PageState(stateSource, QuickTabSelector.INSTANCE));
    public final PageHolder smartPage = new PageHolder(WebArticleFragment::new, new PageState(stateSource, WebTabSelector.INSTANCE));
    public final PageHolder commentPage = new PageHolder(new CommentFragmentFactory(this), new PageState(stateSource, new CommentTabSelector(this)));

    public static String getSourcePageName(NewsDetailActivity activity) {
        NativeAdContext context = activity.getActionSource();
        return context == null ? null : context.pageName;
    }

    public final void fetchNewsDetail() {
        DocRequest docRequest = new DocRequest(new RequestWrapper(new DetailListener(this)));
        // Without a news object or docid, only "ctype" is sent. The "zip" parameter reuses the
        // value of news.key.
        if (news != null) {
            docRequest.docId = news.docid;
            if (docRequest.docId != null) {
                docRequest.requestParams.values.put("docid", docRequest.docId);
                docRequest.requestParams.values.put("condition", news.condition);
                docRequest.requestParams.values.put("key", news.key);
                if (news.useZip) docRequest.requestParams.values.put("zip", news.key);
                docRequest.requestParams.values.put("ctype", "news");
            }
        } else {
            docRequest.requestParams.values.put("ctype", "news");
        }

        NativeAdContext actionSource = getActionSource();
        if (actionSource != null) {
            docRequest.requestParams.values.put("actionSource", actionSource.value);
        }
        docRequest.dispatch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 113 is the request code used for the login screen in onSave. The save is retried after
        // the user returns from it. The prompt flags are already set by then, so this second call
        // goes on to save.
        if (requestCode == 113) {
            onSave(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super so that HomeActivity is started before this activity finishes.
        // Otherwise a deep link or root launch would leave nothing behind it.
        this.returnHomeIfNeeded();
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored position is applied only once the pager exists in initViews.
        if (savedInstanceState != null)
            pagePosition = savedInstanceState.getInt("page_position", -1);
        setContentView(R.layout.activity_news_detail);

        Intent intent = getIntent();
        this.viewType = News.ViewType.valueFrom(intent.getStringExtra("view_type"));
        String docId = null;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) { // from deep links
            Uri data = intent.getData();
            if (data != null) {
                this.title = IdGenerator.defaultTitle();
                String parsedId = data.getQueryParameter("docid");
                // The id is looked up in this order: the "docid" query parameter, the numeric path
                // pattern, the second path segment, then the "id" query parameter. Each later
                // source is tried only while the id is still empty.
                if (TextUtils.isEmpty(parsedId)) {
                    Matcher matcher = DocIdPatterns.PATH_PATTERN.matcher(data.getPath());
                    if (matcher.matches() && matcher.groupCount() >= 1) {
                        String number = matcher.group(1);
                        parsedId = null;
                        try {
                            // re-encode the numeric id in base 63, padded to 8 characters
                            StringBuilder builder = new StringBuilder();
                            BigInteger base = new BigInteger("63");
                            // Converts the decimal id captured from the path into base 63 over the
                            // alphabet below, least significant digit first. For example "63"
                            // gives digits "01", is padded to "01000000" and reversed to
                            // "00000010". Zero skips the loop and becomes eight zeros. A value
                            // that is not a number throws, is caught, and leaves parsedId null.
                            for (BigInteger rest = new BigInteger(number); rest.compareTo(BigInteger.ZERO) > 0; rest = rest.divide(base)) {
                                builder.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_"
                                        .charAt(rest.mod(base).intValue()));
                            }
                            // Padding is skipped whenever any digit is the 63rd symbol "_". For
                            // example "62" becomes just "_", not an eight-character id.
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
                params.actionSource = NativeAdContext.DEEP_LINK;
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
                        params.encodedQuery = URLEncoder.encode(query, "UTF-8");
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            this.title = intent.getStringExtra("actionBarTitle");

            docId = intent.getStringExtra("doc_id");
            params.sourceType = intent.getIntExtra("source_type", -1);
            params.actionSource = (NativeAdContext) intent.getSerializableExtra("action_source");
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

            // The pending source is taken from the shared holder and cleared at once, so only one
            // detail screen consumes it.
            pendingSource = PushLaunchHolder.getInstance().pendingSource;
            PushLaunchHolder.getInstance().pendingSource = null;
        }

        if (!TextUtils.isEmpty(docId)) {
            // A cache miss yields a News holding only the docid. Any other fields must then come
            // from the detail request below.
            news = (News) NewsCache.getInstance().get(docId);
            if (news == null) {
                news = new News();
                news.docid = docId;
            } else {
                // Values from the intent or deep link win. The cached article fills ctx and meta
                // only when they are empty.
                if (TextUtils.isEmpty(params.ctx)) {
                    params.ctx = news.ctx;
                }
                if (TextUtils.isEmpty(params.meta)) {
                    params.meta = news.meta;
                }
            }

            PushLaunchHolder.getInstance().currentDocId = docId;
            PushLaunchHolder.getInstance().actionFrom = params.actionSource != null ? params.actionSource.value : "";
            if (!TextUtils.isEmpty(params.pushSrc)) {
                PushLaunchHolder.getInstance().actionContext = params.pushSrc;
            }

            if (!TextUtils.isEmpty(params.pushId)) {
                PushTracker.trackPushOpen(params.pushId);
            }
        }

        // news can only be null here when no docid was found. The failure is logged with the
        // launch parameters and the screen closes, going home first if nothing lies beneath it.
        if (news == null) {
            JSONObject object = new JSONObject();
            if (params.actionSource != null) {
                JsonUtil.put(object, "Source Page", params.actionSource.pageName);
            }
            JsonUtil.put(object, "link", params.link);
            JsonUtil.put(object, "from", params.from);
            JsonUtil.put(object, "Channel Name", params.channelName);
            JsonUtil.put(object, "Channel ID", params.channelId);
            JsonUtil.put(object, "Sub Channel", params.subChannelName);
            JsonUtil.put(object, "Sub Channel ID", params.subChannelId);
            JsonUtil.put(object, "Push ID", params.pushId);
            JsonUtil.put(object, "Push Source", params.pushSrc);
            JsonUtil.put(object, "city", params.city);
            Tracker.logEvent("News Detail Fail", object, false);
            returnHomeIfNeeded();
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
            return;
        }

        boolean needFetchNewsDetail;
        // The ordinal cases here must stay in step with the page switch in initViews. Both depend
        // on the declaration order of News.ViewType, so reordering its constants changes which
        // fields are required and which pages appear. A null viewType always fetches.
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
            DetailRequest request = new DetailRequest(new RequestWrapper(new DetailRequestListener(this)));
            if (news != null) {
                String docIdValue = news.docid;
                if (docIdValue != null) {
                    request.setDocIds(new String[]{docIdValue}, false, false, params.ctx);
                    if (params.meta != null) request.requestParams.values.put("impid", params.meta);
                    if (!TextUtils.isEmpty(params.pushSrc)) {
                        request.requestParams.values.put("action_from", PushLaunchHolder.getInstance().actionFrom);
                        request.requestParams.values.put("action_context", PushLaunchHolder.getInstance().actionContext);
                        request.requestParams.values.put("downgrade_action", PushLaunchHolder.getInstance().downgradeAction);
                    }
                    if (params.actionSource != null) {
                        request.requestParams.values.put("actionSource", params.actionSource.value);
                    }
                    request.dispatch();
                }
            }
        } else {
            // Posted to the UI handler, so the detail is shown after onCreate returns rather than
            // during it.
            UiHandlerHolder.handler.post(new ShowDetailRunnable(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushLaunchHolder.getInstance();
    }

    @TargetApi(11)
    @Override
    public void onResume() {
        super.onResume();
        updateSaveState();
        updateLikeState();
        if (pageIndicator != null && news != null) {
            pageIndicator.iconAdapter.getSelector().select(commentPage);
        }
    }

    public void onSave(View unused) {
        if (news == null || news.docid == null) return;
        // The login prompt appears at most once. It shows only for a user id of 0 and only when
        // neither the in-memory flag nor the stored "asked_login_bookmark" flag is set.
        if (!PrivacyFlags.loginPrompted && PushLaunchHolder.getInstance().getAccount().userId == 0
                && !OmPreconditions.getBoolean("asked_login_bookmark", Boolean.FALSE)) {
            startActivityForResult(OmPreconditions.createLoginIntent("Save Button", getString(R.string.bookmark_login)), 113);
            OmPreconditions.putBoolean("asked_login_bookmark", true);
            PrivacyFlags.loginPrompted = true;
            return;
        }
        // The saved state is read before any change, so "selected" means the state before this
        // tap. The logged "selected" value and the branch below both use the toggled meaning.
        boolean selected = BookmarkStore.isSaved(news.docid);

        // A docid beginning with "http" is treated as a plain URL and goes through the URL
        // bookmark request instead of the favorite request.
        if (!news.docid.startsWith("http")) {
            FavoriteRequest request = new FavoriteRequest(new RequestWrapper(new SaveCallback(this)), this.news);
            request.setFavorite(news.docid, params.channelId, params.sourceType, true, null, params.meta);
            pendingRequests.add(new WeakReference<>(request));
            request.dispatch();
        } else {
            BaseRequest request = new UrlBookmarkRequest(null);
            String url = news.url;
            String newsTitle = news.title;
            if (!TextUtils.isEmpty(url)) {
                if (newsTitle != null) {
                    try {
                        newsTitle = URLEncoder.encode(newsTitle, "UTF-8");
                        url = URLEncoder.encode(url, "UTF-8");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                request.requestParams.values.put("url", url);
                request.requestParams.values.put("title", newsTitle);
            }
            pendingRequests.add(new WeakReference<>(request));
            request.dispatch();
        }

        // "Null Page" is logged when no view type is known.
        String referrerPage = viewType != null ? viewType.value : "Null Page";
        JSONObject event = JsonFactory.create("Source Page", referrerPage);
        try {
            event.put("selected", !selected);
        } catch (Exception ignored) {
        }
        Tracker.logEvent("Favorite Button", event, false);

        if (selected) {
            OmPreconditions.reportFavorite(news, params.channelId, "newsContentView", false, params.pushId);
            news.bookmarkCount--;
            BookmarkDb.delete(news);
        } else {
            OmPreconditions.reportFavorite(news, params.channelId, "newsContentView", true, params.pushId);
            news.bookmarkCount++;
            SQLiteDatabase db = DbHelper.getDatabase();
            if (db != null) {
                BookmarkDb.insert(news, db);
            }
            ParticleAppUtils.showToastRes(R.string.feedback_like_tip, true);
        }
        updateSaveState();
        // Keeps the count from going below zero after an unsave, for example when the count was
        // already 0.
        if (news.bookmarkCount < 0) news.bookmarkCount = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

        // Time accumulates across start/stop cycles. For example, 3000 ms visible, then 2000 ms
        // after a restart, gives 5000 ms.
        this.elapsedTime = (this.elapsedTime + System.currentTimeMillis()) - this.startTime;

        String reason = AppFlags.isForeground ? "other" : "gotoBackground";

        JSONObject obj = OmPreconditions.buildNewsJson(this.news, this.params, this.viewType, null);
        try {
            // Reported in whole seconds because of integer division: 5999 ms is logged as 5.
            obj.put("timeElapsed", this.elapsedTime / 1000);
        } catch (Exception ignored) {
        }
        JsonUtil.put(obj, "reason", reason);
        Analytics.log(1, obj);
    }

    /**
     * Only the three quick and smart view types map to their own contexts. Every other value,
     * including null, counts as the web view.
     */
    public final NativeAdContext getActionSource() {
        if (this.viewType == News.ViewType.QuickView) {
            return NativeAdContext.ARTICLE_QUICK_VIEW;
        } else if (this.viewType == News.ViewType.SmartQuick) {
            return NativeAdContext.ARTICLE_SMARTQUICK_VIEW;
        } else if (this.viewType == News.ViewType.SmartWeb) {
            return NativeAdContext.ARTICLE_SMARTWEB_VIEW;
        }
        return NativeAdContext.ARTICLE_WEB_VIEW;
    }

    public final void initViews() {
        ((TextView) findViewById(com.facebook.R.id.title)).setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));

        actionBar = findViewById(R.id.bar_action);
        likeButton = actionBar.findViewById(R.id.btn_like);
        likeButton.setOnClickListener(new LikeClickListener(this));
        saveButton = actionBar.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this::onSave);
        actionBar.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
        actionBar.findViewById(R.id.btn_feedback).setOnClickListener(new FeedbackClickListener(this));

        // Fragments the fragment manager restored after recreation are not built through
        // createFragment, so they must be bound here or they would have no news or params.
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
                PageHolder holder = pagerAdapter.pages.get(position);
                // The action bar with like, save, share and feedback shows only on the article and
                // quick pages.
                actionBar.setVisibility(holder == contentPage || holder == quickPage ? View.VISIBLE : View.GONE);
            }
        });
        // The pager does not save its own state. The page index is saved under "page_position" in
        // onSaveInstanceState and restored through pagePosition instead.
        pager.setSaveEnabled(false);
        pager.setSaveFromParentEnabled(false);
        // The same array fixes both the pager order and the icon order in the page indicator, so
        // the two always line up.
        PageHolder[] pages;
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
        // -1 means no saved position, so the pager keeps its first page.
        if (pagePosition >= 0) pager.setCurrentItem(pagePosition);

        pageIndicator = PageIndicator.FACTORY.create(findViewById(R.id.page_icons));
        pageIndicator.init();
        RecyclerView.LayoutManager layoutManager = pageIndicator.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).A1(true);
        }
        ItemAdapter.Updater updater = pageIndicator.iconAdapter.beginUpdate();
        updater.setItems(Arrays.asList(pages), TabBinder.INSTANCE);
        updater.apply();

        Drawable drawable = ResourceCompat.getDrawable(this, R.drawable.indicator_news_detail_page);
        // The indicator decoration cannot be drawn without this drawable, so a missing resource
        // fails fast.
        if (drawable == null) {
            throw new RuntimeException("Must set a drawable");
        }
        // The indicator takes its bounds from the drawable's intrinsic size.
        Rect bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        IndicatorDrawable indicator = new IndicatorDrawable(drawable, bounds, IndicatorSizeProvider.INSTANCE, IndicatorColorProvider.INSTANCE);
        indicator.recyclerView = pageIndicator.recyclerView;
        indicator.recyclerView.f(indicator.decoration);
        pager.c(indicator.pageCallback);
        updateSaveState();
        updateLikeState();

        loadingView = LoadingController.FACTORY.create(findViewById(R.id.loading));
        loadingView.init();

        List<String> tags = new ArrayList<>();
        // Only extra items of type "debugTag" are collected. They go into both analytics events.
        if (news.extraItems != null && news.extraItems.size() > 0) {
            for (ExtraItem item : news.extraItems) {
                if ("debugTag".equals(item.type)) {
                    tags.add(item.value);
                }
            }
        }
        Analytics.log(17, OmPreconditions.buildNewsJson(news, params, viewType, tags));

        JSONObject object = new JSONObject();
        JsonUtil.put(object, "docid", news.docid);
        try {
            object.put("dtype", news.dtype);
        } catch (Exception ignored) {
        }
        JsonUtil.put(object, "condition", news.condition);
        JsonUtil.put(object, "View Type", viewType.logName);
        if (params.actionSource != null) {
            JsonUtil.put(object, "Source Page", params.actionSource.pageName);
        }
        JsonUtil.put(object, "link", params.link);
        JsonUtil.put(object, "from", params.from);
        JsonUtil.put(object, "Channel Name", params.channelName);
        JsonUtil.put(object, "Channel ID", params.channelId);
        JsonUtil.put(object, "Sub Channel", params.subChannelName);
        JsonUtil.put(object, "Sub Channel ID", params.subChannelId);
        JsonUtil.put(object, "Push ID", params.pushId);
        JsonUtil.put(object, "Push Source", params.pushSrc);
        JsonUtil.put(object, "city", params.city);
        JsonUtil.putArray(object, "tag", tags.toArray(new String[0]));
        Tracker.logEvent("Article Page", object, false);

        // The remaining setup runs 100 ms after the views are built.
        UiHandlerHolder.handler.postDelayed(new DelayedInitRunnable(this), 100L);
    }

    /**
     * Binds each new page fragment to the current news and params as it is created.
     */
    public class PagesAdapter extends FragmentStateAdapter {
        public final List<PageHolder> pages;

        public PagesAdapter(FragmentActivity fragmentActivity, PageHolder[] pages) {
            super(fragmentActivity);
            // Copies the array into a list owned by the adapter.
            this.pages = new ArrayList<>(Arrays.asList(pages));
        }

        @Override
        public int getItemCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = pages.get(position).fragmentFactory.get();
            if (fragment instanceof DetailBinder) {
                DetailBinder binder = (DetailBinder) fragment;
                binder.bind(news, params);
            }
            return fragment;
        }
    }

    /**
     * Each page pairs a fragment supplier with its own pager state holder.
     */
    public static class PageHolder {
        public final FragmentSupplier<Fragment> fragmentFactory;
        public final StateHolder pageState;

        public PageHolder(FragmentSupplier<Fragment> fragmentFactory, StateSource<PagerState> source) {
            this.pageState = StateHolderFactory.create(PagerState.FACTORY, source);
            this.fragmentFactory = fragmentFactory;
        }
    }

    public interface DetailBinder {
        void bind(News news, ArticleParams params);
    }

    public final void returnHomeIfNeeded() {
        // A deep link, or being the root of the task, means back would leave the app, so home is
        // opened first.
        if (this.params.actionSource == NativeAdContext.DEEP_LINK || isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    /**
     * Does nothing until initViews has created the buttons and news is set. onResume can run
     * before that.
     */
    public final void updateLikeState() {
        if (likeButton != null && news != null) {
            boolean selected = PushLaunchHolder.getInstance().isLiked(news.docid);
            likeButton.setImageResource(selected ? R.drawable.ic_thumb_up_clicked_22 : R.drawable.ic_thumb_up_22);
        }
    }

    /**
     * Does nothing until initViews has created the buttons and news is set. onResume can run
     * before that.
     */
    public final void updateSaveState() {
        if (saveButton != null && news != null) {
            boolean selected = BookmarkStore.isSaved(news.docid);
            saveButton.setImageResource(selected ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
        }
    }
}
