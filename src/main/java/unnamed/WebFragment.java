/*
 * Loads a news article's web page into an NBPartialWebView and records load timing into the host
 * activity's MonitorReportInfo. onCreateView either puts the web view in the header of a
 * related-news list or makes it the whole view, and wires its scroll, partial-view, client and
 * chrome listeners to this fragment. onViewCreated then calls loadArticle, which chooses the AMP
 * or plain url and stamps the start time. monitorEnabled stays true from loadArticle until
 * onPageLoaded or onReceivedError2, so timing is written only for a running load. Partial-view
 * callbacks show or hide the read-full layer.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renteto.ui.widgets.NBPartialWebView;
import com.renteto.ui.widgets.NewsBottomListView_Ref;
import com.renteto.ui.widgets.scrollbar.ScrollBar;
import com.renteto.web.monitor.MonitorReportInfo;

import lite.newsbreak.R;

/**
 * The article's own web page (its url, or its AMP page in smart view), with the related news below
 * it. A page that is cut short offers "read full".
 */
public class WebFragment extends ActivityRefs implements NBPartialWebView.PartialViewListener {
    /** Load the AMP page when the news has one. */
    public boolean isSmartWeb = false;
    /** Without related news the web view fills the page alone. */
    public boolean showRelated = true;
    /**
     * Time of the latest refresh in ms; 0 means none, and 0 never exceeds a real loadStartTime, so
     * reportPageLoaded leaves a first load alone.
     */
    public long lastRefreshTime = 0L;
    /** True while a load is under way; progress is then written to monitorReportInfo. */
    public boolean monitorEnabled = false;
    /**
     * Taken from the host activity in onCreateView and may stay null, so every write below checks
     * it first.
     */
    public MonitorReportInfo monitorReportInfo;
    /**
     * Only the related-news layout has this layer; without it the field stays null and
     * onPartialVisibilityChanged does nothing.
     */
    public RelativeLayout readFullLayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity != null) {
            monitorReportInfo = activity.monitorReportInfo;
        }
        View root;
        // The web view sits inside a header of the list, so it scrolls together with the related
        // news beneath it.
        if (showRelated) {
            root = inflater.inflate(R.layout.particle_quickview_fragment, container, false);
            listView = (NewsBottomListView_Ref) root.findViewById(R.id.listview);
            scrollBar = (ScrollBar) root.findViewById(R.id.scroll_bar);
            // The list is passed only for layout params (attachToRoot false); addHeaderView
            // attaches the header.
            View headerView = inflater.inflate(R.layout.reader_header, listView, false);
            listView.addHeaderView(headerView);
            webView = (NBPartialWebView) headerView.findViewById(R.id.webview);
            readFullLayer = (RelativeLayout) root.findViewById(R.id.readfull_layer);
        } else {
            // Here the web view is the root itself, so listView, scrollBar and readFullLayer get
            // no values from this method.
            webView = new NBPartialWebView(inflater.getContext());
            root = webView;
        }
        webView.setScrollListener(this);
        webView.setPartialViewListener(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new BrowserChromeClient(this));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadArticle checks news as well, so this test only skips a needless call.
        if (news != null) {
            loadArticle();
        }
    }

    @Override
    public void loadArticle() {
        if (news == null || webView == null) {
            return;
        }
        // With isSmartWeb true and an empty ampUrl the plain url is used; an empty result ends the
        // load before any timing is set.
        String url = isSmartWeb && !TextUtils.isEmpty(news.ampUrl) ? news.ampUrl : news.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Start time and monitoring are set before loadUrl, so progress callbacks from this load
        // already find monitorEnabled true.
        loadStartTime = System.currentTimeMillis();
        monitorEnabled = true;
        if (monitorReportInfo != null) {
            monitorReportInfo.markUrlStart = loadStartTime;
            monitorReportInfo.docId = news.docid;
            monitorReportInfo.url = url;
            monitorReportInfo.start_load_time_web = DateFormatUtils.getInterval(loadStartTime, AppSettingsManager.getInstance().lastPushTime);
        }
        ai.start(url, news.docid, isSmartWeb ? "amp" : "web");
        // Earlier pages are dropped from the web view's back list before the new url is loaded.
        webView.clearHistory();
        webView.loadUrl(url);
    }

    /**
     * Progress reached 90: the page counts as shown.
     */
    @Override
    public void recordUserWaitTime() {
        // Writes only while a load is running; a progress event after the load ended or failed
        // changes nothing.
        if (monitorReportInfo != null && monitorEnabled) {
            monitorReportInfo.user_wait_time_old_web = DateFormatUtils.getInterval(System.currentTimeMillis(), AppSettingsManager.getInstance().lastPushTime);
        }
        super.recordUserWaitTime();
    }

    /**
     * A refresh (ParticleNewsActivity.onClickRefresh) after the last load is a new load.
     */
    @Override
    public void reportPageLoaded() {
        // Example: a load starting at 1000 and a refresh at 5000 move loadStartTime to 5000 and
        // clear loadFailed and pageLoadReported before the inherited report runs.
        if (lastRefreshTime > loadStartTime) {
            loadStartTime = lastRefreshTime;
            loadFailed = false;
            pageLoadReported = false;
        }
        super.reportPageLoaded();
    }

    @Override
    public void onPageLoaded() {
        // Monitoring ends before the inherited handling, so later progress is not written.
        monitorEnabled = false;
        super.onPageLoaded();
    }

    @Override
    public void onReceivedError2(int errorCode, String msg, String url) {
        if (monitorEnabled && monitorReportInfo != null) {
            // -1 marks the failure, and only a load that was still being monitored gets it.
            monitorReportInfo.status_code = -1;
        }
        monitorEnabled = false;
        super.onReceivedError2(errorCode, msg, url);
    }

    @Override
    public void onPartialVisibilityChanged(View view, boolean visible) {
        if (readFullLayer == null) {
            return;
        }
        if (visible) {
            readFullLayer.setVisibility(View.VISIBLE);
            View tv = readFullLayer.findViewById(R.id.readfull_textview);
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
                // A new listener is set each time the layer is shown.
                tv.setOnClickListener(new NewsActivityClickListener2(this));
            }
            readFullShown = true;
        } else {
            readFullLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // viewLogged limits the load-view log to one per fragment, however often it pauses.
        if (!viewLogged && ai.currentLoadViewData != null) {
            ParticleAppUtils.logLoadView(ai.currentLoadViewData);
            viewLogged = true;
        }
    }
}
