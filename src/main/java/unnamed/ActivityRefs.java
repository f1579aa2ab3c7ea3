package unnamed;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.fragment.app.Fragment;

import com.renteto.data.News;
import com.renteto.data.RelatedNews;
import com.renteto.ui.content.NewsDetailActivity;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.widgets.NBPartialWebView;
import com.renteto.ui.widgets.NBWebView;
import com.renteto.ui.widgets.NewsBottomListView_Ref;
import com.renteto.ui.widgets.scrollbar.ScrollBar;

/**
 * Base of the pages of the article screen (ParticleNewsActivity): one news item in a web view,
 * usually the header of a list of related news. It keeps the page's load, stay and scroll state that
 * the activity reports when the user leaves, and tells its holder when the page has loaded.
 */
public abstract class ActivityRefs extends Fragment implements NBWebView.ScrollListener,
        ArticleWebViewClient.ErrorListener, ArticleWebViewClient.LinkListener, NewsDetailActivity.DetailBinder {

    /**
     * The screen that shows the page.
     */
    public interface ActivityHolder {
        void onFragmentPageLoaded(ActivityRefs fragment, long elapsed, boolean isLoadSuccess);
    }

    public ActivityHolder holder;
    public ParticleNewsActivity activity;
    public ActionSource actionSource;

    public News news;
    public String channelName;
    public String pushId;
    public RelatedNews relatedNews;

    public NewsBottomListView_Ref listView;
    public ScrollBar scrollBar;
    public NBPartialWebView webView;
    public final ArticleWebViewClient webViewClient = new ArticleWebViewClient(this, this);
    public ProgressListener progressListener;
    public final AnalyticsInfo ai = new AnalyticsInfo();
    /** The loadView event of this page is logged once. */
    public boolean viewLogged = false;

    /** The page was cut short and offered "read full". */
    public boolean readFullShown = false;
    /** The user asked for the whole page. */
    public boolean isReadMore = false;
    /** Deepest point of the web view seen, in px; -1 until the list first stops scrolling. */
    public int maxScrollDepth = -1;

    public long loadStartTime;
    public boolean loadFailed = false;
    public boolean pageLoadReported = false;

    /** Time the page was on screen, in ms, not counting the running span. */
    public long stayTime = 0L;
    /** When the running span started; -1 while the page is not on screen. */
    public long stayResumeTime = -1L;
    /** When the page was first on screen; 0 before. */
    public long stayStartTime = 0L;

    /**
     * Loads news into the web view. Called once the view exists and whenever the news changes.
     */
    public abstract void loadArticle();

    /**
     * Sets the news to show; the channel name and push id go into the page's report.
     */
    public void initData(ParticleNewsActivity activity, News news, String channelId, String channelName,
                         String pushId, String subChannelId, String subChannelName) {
        this.activity = activity;
        this.news = news;
        this.channelName = channelName;
        this.pushId = pushId;
        if (webView != null) {
            // A new load, whose outcome is reported again.
            loadStartTime = System.currentTimeMillis();
            loadFailed = false;
            pageLoadReported = false;
            loadArticle();
        }
    }

    /**
     * The page as one of NewsDetailActivity's: the same article, without the ParticleNewsActivity.
     */
    @Override
    public void bind(News news, NewsDetailActivity.ArticleParams params) {
        actionSource = params.actionSource;
        initData(null, news, params.channelId, params.channelName, params.pushId, params.subChannelId,
                params.subChannelName);
    }

    public ImpressionConfig getPageInfo() {
        return new ImpressionConfig(actionSource == null ? null : actionSource.pageName, actionSource);
    }

    public NewsReportInfo createReportInfo() {
        if (news == null) {
            return null;
        }
        String typeName = activity == null ? null : activity.getViewTypeName();
        return new NewsReportInfo(actionSource, channelName, typeName, news, pushId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadStartTime = System.currentTimeMillis();
        if (listView != null) {
            listView.setOnScrollListener(new ScrollStateListener(this, listView));
            if (activity != null) {
                listView.setDelegate(activity);
            }
            listView.setPageInfo(getPageInfo());
            // Related news that came before the view was made.
            if (relatedNews != null && news != null) {
                listView.setRelated(relatedNews, news.noAds);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeStay();
    }

    @Override
    public void onPause() {
        super.onPause();
        recordStay();
    }

    public void resumeStay() {
        long now = System.currentTimeMillis();
        if (stayStartTime == 0) {
            stayStartTime = now;
        }
        if (stayResumeTime == -1) {
            stayResumeTime = now;
        }
    }

    /**
     * Adds the running span to stayTime and stops the clock.
     */
    public void recordStay() {
        if (stayResumeTime != -1) {
            stayTime += System.currentTimeMillis() - stayResumeTime;
            stayResumeTime = -1;
        }
    }

    /**
     * The page is far enough (progress 90) for the user to read.
     */
    public void recordUserWaitTime() {
        reportPageLoaded();
    }

    public void onPageLoaded() {
        reportPageLoaded();
    }

    /**
     * Tells the holder, once per page, how long the load took and whether it worked.
     */
    public void reportPageLoaded() {
        if (pageLoadReported) {
            return;
        }
        pageLoadReported = true;
        if (holder != null) {
            holder.onFragmentPageLoaded(this, System.currentTimeMillis() - loadStartTime, !loadFailed);
        }
    }

    @Override
    public void onReceivedError2(int errorCode, String msg, String url) {
        loadFailed = true;
        reportPageLoaded();
    }

    @Override
    public void onHttpError(WebResourceRequest request, WebResourceResponse response) {
        if (request.isForMainFrame()) {
            loadFailed = true;
        }
    }

    /**
     * Links the app knows (articles, app pages) open in the app.
     */
    public boolean handleUrl(Uri uri) {
        DeepLinkAction action = DeepLinkRoutes.INSTANCE.findRoute(uri);
        if (action == null || getActivity() == null) {
            return false;
        }
        action.run(getActivity());
        return true;
    }

    /**
     * The list stopped with the article in view: the scroll bar shows how much of it has been read.
     */
    public void onScrolledToTop() {
        if (scrollBar != null && webView != null && webView.getHeight() > 0) {
            Rect rect = new Rect();
            webView.getLocalVisibleRect(rect);
            scrollBar.setProgress(rect.bottom / (float) webView.getHeight());
        }
    }

    /**
     * The list stopped past the article.
     */
    public void onScrolledDown() {
        if (scrollBar != null) {
            scrollBar.setProgress(1f);
        }
    }
}
