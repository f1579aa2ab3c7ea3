/*
 * Shows a news article as a partial web page inside a WebView that sits in the header of a list,
 * and switches a "read full" layer and an origin link as the partial view appears and disappears.
 * onCreateView inflates the list, header and WebView and configures the WebView; onViewCreated
 * wires the click handlers and calls loadArticle when news is already set. loadArticle fills an
 * HTML template from assets with a JSON parameter object built from the news, device, font size
 * and screen size, then loads it. The template is cached in a static field shared by every
 * instance, and contentShown keeps a page that is already built from being built again.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.renteto.ParticleApplication;
import com.renteto.ui.content.QuickViewFragment$1;
import com.renteto.ui.widgets.NBPartialWebView;
import com.renteto.ui.widgets.NewsBottomListView_Ref;
import com.renteto.ui.widgets.scrollbar.ScrollBar;
import com.renteto.web.monitor.MonitorReportInfo;

import java.io.InputStreamReader;

import lite.newsbreak.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleQuickViewFragment extends ActivityRefs implements NBPartialWebView.PartialViewListener {
    public static final String TAG = ArticleQuickViewFragment.class.getSimpleName();
    public String htmlContent = null;
    /**
     * Static, so the asset template is read once per process and reused by every fragment; it
     * stays null if reading fails.
     */
    public static String mainHtmlTemplate = null;
    public boolean errorReported = false;

    public RelativeLayout readFullLayer;
    public View readOriginView;
    public MonitorReportInfo monitorReportInfo;
    /**
     * Set true once an article with content is put in the page; while true, loadArticle returns at
     * once.
     */
    public boolean contentShown = false;
    public boolean titleEmpty = false;

    @Override
    public void loadArticle() {
        // There is nothing to load without news or a WebView, and a page that is already built is
        // not rebuilt.
        if (news == null || webView == null || contentShown) {
            return;
        }

        // Content is required: without it nothing loads and contentShown stays false, so a later
        // call can still build the page once content is set.
        if (TextUtils.isEmpty(news.content)) return;

        // Media-platform articles never show the origin link.
        if (news.fromMediaPlatform && readOriginView != null) readOriginView.setVisibility(View.GONE);

        String mainTemplate;
        if (!TextUtils.isEmpty(mainHtmlTemplate)) {
            mainTemplate = mainHtmlTemplate;
        } else {
            try {
                InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("main.html"));
                // The template is taken from a single read of up to 10240 characters and then
                // cached in the static field.
                char[] buffer = new char[1024 * 10];
                int count = inputReader.read(buffer);
                inputReader.close();
                mainTemplate = String.copyValueOf(buffer, 0, count);
                mainHtmlTemplate = mainTemplate;
            } catch (Exception e) {
                mainTemplate = mainHtmlTemplate;
            } catch (OutOfMemoryError e) {
                System.gc();
                mainTemplate = mainHtmlTemplate;
            }
        }

        String imgServer = ServerConfig.getInstance().img;

        // Prepare base parameter
        StringBuilder baseParamsBuilder = new StringBuilder();
        // The parameters are written as JSON by hand, and each entry ends with a comma so that
        // "document" can close the list before the final brace.
        baseParamsBuilder.append("{");
        baseParamsBuilder.append("\"type\":\"android\",");

        baseParamsBuilder.append("\"more_comment\":true,");

        String content = news.content;

        baseParamsBuilder.append("\"no_image\":false,");

        // "net" carries the device id and is left out when that id is null.
        if (AppState.deviceId != null) {
            baseParamsBuilder.append(StringUtils.newBuilder("\"net\":\"").append(AppState.deviceId).append("\",").toString());
        }

        // font style property
        int fontSizeFlag = ParticleApplication.instance.articleFontSize;
        // The stored font size is shifted by one into a style class, so a stored 1 gives "f-2".
        fontSizeFlag++;
        baseParamsBuilder.append("\"style\":\"f-");
        baseParamsBuilder.append(fontSizeFlag);
        baseParamsBuilder.append("\",");
        baseParamsBuilder.append("\"av4\":1,");
        baseParamsBuilder.append("\"img_server\":\"" + imgServer + "\",");

        DisplayMetrics displayMetrics = ParticleApplication.instance.displayMetrics;
        float width = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Screen size is converted to density-independent pixels, so 1080 px at density 2.625
        // gives 411; the height is truncated the same way, while width_pixel keeps the raw pixel
        // count.
        width = (width / density);
        int height = (int) (displayMetrics.heightPixels / density);

        baseParamsBuilder.append("\"screen_width\":" + (int) width + ",");
        baseParamsBuilder.append("\"screen_height\":" + height + ",");
        baseParamsBuilder.append("\"width_pixel\":" + displayMetrics.widthPixels + ",");

        // cover image url
        StringBuilder imageUrlBuilder = new StringBuilder();
        // The cover is an empty string when there is no image; otherwise it is the image server's
        // "image.php?url=" followed by the image value as stored.
        if (TextUtils.isEmpty(news.image)) {
            imageUrlBuilder.append("");
        } else {
            imageUrlBuilder.append(imgServer).append("image.php?");
            imageUrlBuilder.append("url=").append(news.image);
        }

        // Document parameters
        if (TextUtils.isEmpty(news.content)) {
            if (!TextUtils.isEmpty(news.title)) {
                titleEmpty = false;
                contentShown = false;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("docid", news.docid);
                    jsonObject.put("title", news.title);
                    jsonObject.put("source", news.source);
                    // A non-empty date gets a suffix from DateFormatUtils after a space.
                    jsonObject.put("date", (TextUtils.isEmpty(news.date)) ? "" : (news.date + " " + DateFormatUtils.getDateSuffix()));
                    jsonObject.put("is_up", news.isUp);
                    jsonObject.put("up", news.up);
                    jsonObject.put("is_down", news.isDown);
                    jsonObject.put("down", news.down);
                    jsonObject.put("cover", imageUrlBuilder.toString());
                    baseParamsBuilder.append("\"document\":").append(jsonObject.toString());

                    contentShown = false;
                } catch (JSONException e) {
                }
            } else {
                titleEmpty = true;
            }
        } else {
            titleEmpty = false;
            contentShown = true;
            baseParamsBuilder.append("\"document\":");

            // The content is taken to be a JSON object. Its first character, the opening brace, is
            // dropped so that its fields join the vote counts and cover in one object: content
            // {"title":"x"} becomes {"is_up":…,"cover": "…","title":"x"}.
            String block = "{\"is_up\":" + news.isUp + ",\"up\":" + news.up + ",\"is_down\":" + news.isDown
                    + ",\"down\":" + news.down + ",\"cover\": \"" + imageUrlBuilder.toString() + "\",";

            if (content != null) {
                baseParamsBuilder.append(StringUtils.newBuilder(block).append(content.substring(1)).toString());
            } else {
                baseParamsBuilder.append(block);
            }
        }

        baseParamsBuilder.append("}");

        final String baseParams = baseParamsBuilder.toString();
        // Replace values in the html template
        if (mainTemplate == null) return;
        // "@@@@@@" becomes the theme class "night" in dark mode and empty otherwise; "######"
        // receives the parameter object.
        htmlContent = mainTemplate.replace("@@@@@@", DarkModeUtils.isDarkMode() ? "night" : "");
        htmlContent = htmlContent.replace("######", baseParams);

        // The load start time and the interval since the last push are recorded for the monitoring
        // report before the page loads.
        if (monitorReportInfo != null) {
            monitorReportInfo.markUrlStart = System.currentTimeMillis();
            monitorReportInfo.docId = news.docid;
            monitorReportInfo.start_load_time_quick = DateFormatUtils.getInterval(monitorReportInfo.markUrlStart, AppSettingsManager.getInstance().lastPushTime);
        }

        try {
            if (webView != null) {
                if (TextUtils.isEmpty(htmlContent)) {
                    // An empty page loads blank, and the history is cleared so the WebView keeps
                    // no back entries from earlier pages.
                    webView.loadUrl("about:blank");
                    webView.clearHistory();
                } else {
                    String htmlData = htmlContent;
                    webView.clearHistory();
                    // Relative references in the HTML resolve against this https base URL.
                    webView.loadDataWithBaseURL("https://asset.android.example", htmlData, "text/html", "UTF-8", null);
                    if (ai != null)
                        ai.start(null, news.docid, "QuickView");
                }

                // The partial view gets the more-section offset plus one, for a blank page too.
                webView.setShowPartial(news.moreSectionOffset + 1f);
            }
        } catch (Exception e) {
            // A load failure is only printed; contentShown may already be true at this point, so
            // no retry follows.
            e.printStackTrace();
        }
    }

    /**
     * When visible, the "read full" layer is shown and the origin link hidden. When hidden, the
     * origin link comes back, except for media-platform news, which keeps it hidden as loadArticle
     * does.
     */
    @Override
    public void onPartialVisibilityChanged(View partialView, boolean visible) {
        if (visible) {
            readFullLayer.setVisibility(View.VISIBLE);
            View tv = readFullLayer.findViewById(R.id.readfull_textview);
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
            }

            if (readOriginView != null) {
                readOriginView.setVisibility(View.GONE);
            }
            if (tv != null) {
                // This replaces the ReadFullClickListener set in onViewCreated each time the layer
                // appears.
                tv.setOnClickListener(new NewsActivityClickListener(this));
            }
            // readFullShown records that the read-full layer has been shown.
            readFullShown = true;
        } else {
            readFullLayer.setVisibility(View.GONE);
            if (readOriginView != null && !news.fromMediaPlatform) {
                readOriginView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.particle_quickview_fragment, container, false);
        if (activity != null) {
            // The monitor info is the activity's own object, so this fragment's timings land in
            // the activity's report.
            monitorReportInfo = activity.monitorReportInfo;
        }
        listView = (NewsBottomListView_Ref) v.findViewById(R.id.listview);
        scrollBar = (ScrollBar) v.findViewById(R.id.scroll_bar);

        View headerView = inflater.inflate(R.layout.quickview_header, listView, false);
        // The WebView lives in a list header, so the article scrolls together with the list below
        // it.
        listView.addHeaderView(headerView);

        webView = (NBPartialWebView) headerView.findViewById(R.id.webview);
        // The partial-view listener registered here is what calls onPartialVisibilityChanged.
        webView.setScrollListener(this);
        webView.setPartialViewListener(this);
        webView.setBackgroundColor(getResources().getColor(R.color.bgQuickView));
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(new QuickViewFragment$1(this));

        WebSettings settings = webView.getSettings();
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLightTouchEnabled(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Text zoom is the font scale as a truncated percent, so 1.15 gives 115.
        int textFlag = (int) (FontSizeConfig.Holder.INSTANCE.fontScale * 100.0F);
        settings.setTextZoom(textFlag);

        actionSource = ActionSource.ARTICLE_QUICK_VIEW;

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity act = activity;
        if (act != null) {
            act.runOnUiThread(new QuickViewHideRunnable(this));
        }
        // The load-view record is logged once per fragment; viewLogged stops a second log on later
        // pauses.
        if (ai != null && !viewLogged) {
            ParticleAppUtils.logLoadView(ai.currentLoadViewData);
            viewLogged = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readFullLayer = (RelativeLayout) view.findViewById(R.id.readfull_layer);

        View tv = view.findViewById(R.id.readfull_textview);
        // The layout must contain readfull_textview, since it is used without a null check.
        tv.setOnClickListener(new ReadFullClickListener(this));
        readOriginView = view.findViewById(R.id.readorigin);
        if (readOriginView != null) {
            readOriginView.setOnClickListener(new QuickViewClickListener(this));
        }

        // The page loads only if news was set before the view existed. loadArticle checks the rest
        // itself.
        if (news != null)
            loadArticle();
    }

    @Override
    public void onReceivedError2(int type, String message, String failingUrl) {
        // Only the first error per fragment is passed on to the parent class.
        if (errorReported) return;

        if (failingUrl != null) {
            failingUrl.equals(null);
        }

        errorReported = true;
        super.onReceivedError2(type, message, failingUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible runs the same hide runnable as onPause, posted to the UI thread.
        if (!isVisibleToUser && activity != null) {
            activity.runOnUiThread(new QuickViewHideRunnable(this));
        }
    }

    @Override
    public void recordUserWaitTime() {
        if (activity != null) {
            long currentTime = System.currentTimeMillis();
            // The user's wait time is stored as the interval since the last push, and it needs the
            // activity's monitorReportInfo to be set.
            activity.monitorReportInfo.user_wait_time_old_quick = DateFormatUtils.getInterval(currentTime, AppSettingsManager.getInstance().lastPushTime);
        }

        super.recordUserWaitTime();

    }
}
