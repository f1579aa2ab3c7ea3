/*
 * Fragment that shows an article in a WebView placed in a list header, optionally followed by a
 * paywall tip header, and tracks load timing and errors in a MonitorReportInfo. onCreateView
 * builds the list, headers and WebView and wires webViewClient. onViewCreated hides the read-full
 * layer and calls loadArticle when news is set. loadArticle loads news.url, with an optional
 * Referer, and sets loadingPending; the first page or HTTP error after that records a status and
 * clears the flag. onPageLoaded records the wait time and runs the reader-mode script, and
 * partial-visibility changes switch the read-full layer's action.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.renteto.image.PtNetworkImageView;
import com.renteto.ui.content.QuickViewFragment$1;
import com.renteto.ui.widgets.NBPartialWebView;
import com.renteto.ui.widgets.NBWebView;
import com.renteto.web.monitor.MonitorReportInfo;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import lite.newsbreak.R;

public class QuickViewFragment extends ActivityRefs implements NBPartialWebView.PartialViewListener {

    public View rootView;

    public RelativeLayout readFullLayer;

    public View readFullTextView;

    public String originalUrl = null;

    public MonitorReportInfo monitorInfo;

    public boolean loadingPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.particle_quickview_fragment, container, false);
        // monitorInfo comes from the host activity. Without one it stays null, and every monitor
        // update below is skipped.
        if (activity != null) {
            monitorInfo = activity.monitorReportInfo;
        }

        listView = rootView.findViewById(R.id.listview);
        scrollBar = rootView.findViewById(R.id.scroll_bar);

        // The header holding the WebView is added before any paywall header, so it stays the
        // list's first header.
        View headerView = inflater.inflate(R.layout.reader_header, listView, false);
        listView.addHeaderView(headerView);

        // The paywall tip header is added only for paywalled news. Its icon loads staticUrl +
        // "fav/" + favicon_id when favicon_id is non-empty, and otherwise shows the default tips
        // drawable.
        if (news != null && news.hasPayWall) {
            View paywallHeader = inflater.inflate(R.layout.layout_article_page_pay_wall_tips, listView, false);
            paywallHeader.setOnClickListener(new ScrollToTopClickListener(this));
            PtNetworkImageView imageView = paywallHeader.findViewById(R.id.pay_wall_icon);
            imageView.setDefaultImageResId(R.drawable.icon_pay_wall_tips);
            imageView.setErrorImageResId(R.drawable.icon_pay_wall_tips);
            imageView.setCircle(true);
            if (!TextUtils.isEmpty(news.favicon_id)){
                imageView.setImageUrl(ServerConfig.getInstance().staticUrl + "fav/" + news.favicon_id, 17);
            } else {
                imageView.setImageResource(R.drawable.icon_pay_wall_tips);
            }
            listView.addHeaderView(paywallHeader);
        }

        // The WebView is looked up in headerView, not rootView, because it was inflated into the
        // header.
        webView = headerView.findViewById(R.id.webview);
        webView.setScrollListener(this);
        webView.setPartialViewListener(this);
        JsBridge.attach(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new QuickViewFragment$1(this));
        webView.setBackgroundColor(getResources().getColor(R.color.particle_white));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readFullLayer = view.findViewById(R.id.readfull_layer);
        readFullTextView = view.findViewById(R.id.readfull_textview);
        // This initial click handler is replaced in onPartialVisibilityChanged when visibility
        // changes.
        readFullTextView.setOnClickListener(new ReadFullClickListener(this));
        if (readFullLayer != null) {
            readFullLayer.setVisibility(View.GONE);
        }
        // When news is null, nothing is loaded here.
        if (news != null) {
            loadArticle();
        }
    }

    @Override
    public NewsReportInfo createReportInfo() {
        // Null news yields no report info. Otherwise the view type name is derived from
        // news.viewType.
        if (news == null) {
            return null;
        } else {
            String typeName = NewsIntents.getViewTypeName(news, news.viewType);
            return new NewsReportInfo(actionSource, channelName, typeName, news, pushId);
        }
    }

    @Override
    public void loadArticle() {
        // Returns without loading when news, the WebView or news.url is null. originalUrl is
        // assigned before the URL check, so in that last case it ends up null.
        if (news == null) {
            return;
        }
        if (webView == null) {
            return;
        }
        originalUrl = news.url;
        if (originalUrl == null) {
            return;
        }
        // Clears the back/forward history left by any earlier load.
        webView.clearHistory();
        // Compatibility mode lets some insecure sub-resources load on secure pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        String url2Load = originalUrl;
        Objects.requireNonNull(webViewClient);
        NBWebView.LoadParams params = NBWebView.createParams(url2Load);
        // Only a non-empty news.referer adds a header. For referer R, requests carry "Referer: R".
        if (!TextUtils.isEmpty(news.referer)) {
            String referer = news.referer;
            // chain the referer header after any header consumer already set
            Consumer2<Map<String, String>> header = new HeadersConsumer(Collections.singletonMap("Referer", referer));
            Consumer2<Map<String, String>> headers = params.headers;
            params.headers = headers != null ? headers.andThen(header) : header;
        }

        // While loadingPending is true, the error callbacks fill monitorInfo; the first one clears
        // it, so only one outcome per load is recorded.
        loadingPending = true;
        loadStartTime = System.currentTimeMillis();
        if (monitorInfo != null) {
            monitorInfo.markUrlStart = System.currentTimeMillis();
            monitorInfo.docId = news.docid;
            monitorInfo.url = url2Load;
            // start_load_time_web is the interval, as computed by DateFormatUtils.getInterval,
            // between this load start and the last push time from settings.
            monitorInfo.start_load_time_web = DateFormatUtils.getInterval(monitorInfo.markUrlStart, AppSettingsManager.getInstance().lastPushTime);

            String docid = news.docid;
            long waitTime = monitorInfo.markUrlStart;
            long pushTime = AppSettingsManager.getInstance().lastPushTime;
        }
        webView.loadWithParams(params);
        // ai, when present, is started with the original URL, the doc id and the label "amp".
        if (ai != null) {
            ai.start(originalUrl, news.docid, "amp");
        }

        // Turns off multiple-window support and automatic window opening from JavaScript for this
        // WebView.
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    }

    @Override
    public void onReceivedError2(int errorCode, String description, String failingUrl) {
        // A failure of the article URL itself clears originalUrl. When the layer is then hidden,
        // onPartialVisibilityChanged shows the read-origin option instead.
        if (failingUrl != null && originalUrl != null) {
            if (failingUrl.equals(originalUrl)) {
                originalUrl = null;
            }
        }
        super.onReceivedError2(errorCode, description, failingUrl);
        if (loadingPending && monitorInfo != null) {
            loadingPending = false;
            // Status -1 marks a non-HTTP failure, as opposed to the real status code that
            // onHttpError stores.
            monitorInfo.load_progress = 1f;
            monitorInfo.status_code = -1;
        }
    }

    @Override
    public void onHttpError(WebResourceRequest request, WebResourceResponse errorResponse) {
        // Any forwarded HTTP error, including one for a sub-resource, ends the pending load and
        // records its status code, such as 404.
        if (loadingPending && monitorInfo != null) {
            loadingPending = false;
            monitorInfo.load_progress = 1f;
            monitorInfo.status_code = errorResponse.getStatusCode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Load-view data is logged on a pause while viewLogged is false; setting it makes later
        // pauses skip the log.
        if (ai != null && !viewLogged) {
            LoadViewData name = ai.currentLoadViewData;
            ParticleAppUtils.logLoadView(name);
            viewLogged = true;
        }

    }

    @Override
    public void onPageLoaded() {
        if (monitorInfo != null) {
            monitorInfo.user_wait_time_old_web = DateFormatUtils.getInterval(System.currentTimeMillis(), AppSettingsManager.getInstance().lastPushTime);
        }
        // Reader mode runs only when its template exists, and ReaderModeCallback receives the
        // script's result. The parent's onPageLoaded runs afterwards in either case.
        if (WebTemplateKt.templateExists("reader_mode")) {
            WebView view = webView;
            // the reader mode bundle is read once and cached
            if (ReaderModeScript.script == null) {
                ReaderModeScript.script = WebTemplateKt.readFile(WebTemplateKt.getTemplatePath("reader_mode") + "/android.bundle.js");
            }
            view.evaluateJavascript(ReaderModeScript.script, new ReaderModeCallback(this));
        }
        super.onPageLoaded();
    }

    @Override
    public void onPartialVisibilityChanged(View v, boolean visible) {
        // When visible, the layer and its text are shown, read-origin is hidden, the text switches
        // to NewsActivityClickListener, and readFullShown is set.
        if (visible) { // show layer
            readFullLayer.setVisibility(View.VISIBLE);
            View readFullText = readFullLayer.findViewById(R.id.readfull_textview);
            if (readFullText != null) {
                readFullText.setVisibility(View.VISIBLE);
            }
            View readOriginView = rootView.findViewById(R.id.readorigin);
            if (readOriginView != null) {
                readOriginView.setVisibility(View.GONE);
            }
            if (readFullTextView != null) {
                readFullTextView.setOnClickListener(new NewsActivityClickListener(this));
            }
            readFullShown = true;
        } else {
            // When hidden, the layer simply hides if originalUrl is non-empty. If originalUrl is
            // empty, for example after an error on the article URL, the layer stays visible with
            // the read-origin view, and the text switches to ReadOriginClickListener.
            if (readFullLayer != null && !TextUtils.isEmpty(originalUrl)) {
                readFullLayer.setVisibility(View.GONE);
            } else {
                if (readFullLayer != null) {
                    readFullLayer.setVisibility(View.VISIBLE);
                }
                View readOriginView = rootView.findViewById(R.id.readorigin);
                if (readOriginView != null) {
                    readOriginView.setVisibility(View.VISIBLE);
                }
                if (readFullTextView != null) {
                    readFullTextView.setOnClickListener(new ReadOriginClickListener(this));
                }
            }
        }
    }

}
