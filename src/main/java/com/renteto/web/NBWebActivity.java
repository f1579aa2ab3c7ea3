/*
 * Shows a web page in an NBWebView, taking its content from one of three sources in order. The
 * first is a pending window-creation Message found under the "message" extra, which receives this
 * activity's web view through its WebViewTransport. The second is a serialized LoadParams under
 * "param", and the third is the URI of a VIEW intent. While alive, the activity is registered with
 * AppForegroundTracker as a session listener, and it tells the page through WebUtilsKt when it is
 * hidden or shown, either because another activity covers it or because the app session changes.
 * onActivityResult completes the page's file chooser requests. onDestroy tears down the web view
 * and, for pages opened from push or pull, logs a clickDoc event.
 */
package com.renteto.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.renteto.ParticleApplication;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.widgets.NBWebView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import lite.newsbreak.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.ActionSource;
import unnamed.AnalyticsEvent;
import unnamed.AppForegroundTracker;
import unnamed.BackClickListener;
import unnamed.Checks;
import unnamed.FullscreenWebChromeClient;
import unnamed.JsonUtils;
import unnamed.PageLoadListener;
import unnamed.ScrollListener;
import unnamed.StringUtils;
import unnamed.WebPageBridge;
import unnamed.WebErrorListener;
import unnamed.WebProgressListener;
import unnamed.WebUtilsKt;

/**
 * 打开一个网页
 */
public class NBWebActivity extends ParticleBaseAppCompatActivity implements AppForegroundTracker.SessionListener {
    /**
     * Maps a token to a Message whose obj is a WebViewTransport; onCreate removes an entry when it
     * uses it.
     */
    public static final Map<String, Message> pendingMessages = new HashMap<>();

    public NBWebView webView;
    public ProgressBar progressBar;
    /**
     * Set in onStop when a different activity is current, read and cleared in onResume.
     */
    public boolean coveredByOther;

    /**
     * The returned intent carries the LoadParams under "param", the key onCreate reads.
     */
    public static Intent createIntent(LoadParams param) {
        Intent intent = new Intent(ParticleApplication.instance, NBWebActivity.class);
        intent.putExtra("param", param);
        return intent;
    }

    /**
     * Serializable so it can travel as an intent extra; headers starts as an empty map, so loadUrl
     * never gets null headers unless a caller sets them.
     */
    public static class LoadParams implements Serializable {

        public String url; //加载页面的地址
        public Map<String, String> headers = new HashMap<>(); //http页面请求时需要传入的 headers
        public String title; //加载页面的title

        public LoadParams(String url) {
            this.url = url;
        }
    }

    public NBWebActivity() {
        // viewName belongs to the base activity.
        viewName = "uiWebView";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
        getDelegate().requestWindowFeature(1);
        setContentView(R.layout.activity_nb_web);

        setupActionBar();

        // Registered before any early return, so the removal in onDestroy applies even when
        // onCreate finishes the activity.
        AppForegroundTracker.Holder.INSTANCE.sessionListeners.add(this);

        progressBar = findViewById(R.id.progress);

        webView = (NBWebView) findViewById(R.id.web);
        // These listeners receive this activity, so page progress, start, finish and error events
        // can reach the progress bar and title views.
        webView.getWebChromeClient().progressListener = new WebProgressListener(this);
        webView.getWebViewClient().onPageFinishedCallback = new PageLoadListener(this);
        webView.getWebViewClient().onPageStartedCallback = new ScrollListener(this);
        webView.getWebViewClient().onErrorCallback = new WebErrorListener(this);

        String token = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(token)) {
            // The message is removed when it is used, so a token works once; after sendToTarget
            // the transport's owner loads into this view, so no URL is loaded here.
            Message message = pendingMessages.remove(token);
            if (message != null) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
                transport.setWebView(webView);
                message.sendToTarget();
                return;
            }
        }
        Intent intent = getIntent();
        LoadParams param = (LoadParams) intent.getSerializableExtra("param");

        // The deep-link fallback runs only when no LoadParams extra was given.
        if (param == null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String urlStr = uri.toString();
                if (urlStr.startsWith("newsbreak://openweb")) {
                    urlStr = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(urlStr)) {
                        urlStr = uri.toString();
                    }
                }
                param = new LoadParams(urlStr);
                // A non-empty title makes the title bar visible below.
                param.title = ParticleApplication.instance.getString(R.string.app_name);
            }
        }
        // Nothing to load, so the activity closes right away.
        if (param == null || TextUtils.isEmpty(param.url)) {
            finish();
            return;
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setMediaPlaybackRequiresUserGesture(false); //允许自动播放

        View title_bar = findViewById(R.id.title_bar);
        View back = findViewById(R.id.btn_back_fl);
        back.setOnClickListener(new BackClickListener(this));

        // Without a title, the title bar is hidden and the floating back button is shown instead;
        // with a title, the reverse.
        if (TextUtils.isEmpty(param.title)) {
            title_bar.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        } else {
            setTitle(param.title);
            title_bar.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        }

        webView.loadUrl(param.url, param.headers);
    }

    @Override
    public void onBackPressed() {
        // Page history is walked back first; only when there is none does the activity itself go
        // back.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The blank page replaces the current one before the activity closes.
            webView.loadUrl("about:blank");
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            FullscreenWebChromeClient client = webView.getWebChromeClient();
            // Handles only the file chooser request started by this view's chrome client, and only
            // while a callback is waiting.
            if (requestCode == client.fileChooserRequestCode && client.filePathCallback != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // With multiple selection, each clip item gives one URI, in order.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Checks.checkExpressionNotNull(item, "item");
                            results[i] = item.getUri();
                        }
                    }

                    // A single data URI, when present, replaces the clip list, so the result then
                    // holds exactly one URI.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
                ValueCallback<Uri[]> filePathCallback = client.filePathCallback;
                Checks.checkNotNull(filePathCallback);
                // results stays null when the user cancels or no data came back, which the WebView
                // takes as a cancelled choice.
                filePathCallback.onReceiveValue(results);
                // Cleared so a later result cannot call the same callback a second time.
                client.filePathCallback = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the tracker no longer calls into this finished activity.
        AppForegroundTracker.Holder.INSTANCE.sessionListeners.remove(this);

        if (webView != null) {
            // The page is told it is being destroyed while it is still loaded, before it is
            // blanked and the view is destroyed.
            WebPageBridge.notifyPageDestroy(webView);
            webView.loadUrl("about:blank");
            webView.destroy();
        }

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        ActionSource source = (ActionSource) intent.getSerializableExtra("action_source");
        // Only activities opened from PUSH or PULL log the clickDoc event; other sources log
        // nothing.
        if (source == ActionSource.PUSH || source == ActionSource.PULL) {
            String docId = intent.getStringExtra("docId");
            String pushSrc = intent.getStringExtra("pushSrc");
            String pushId = intent.getStringExtra("pushId");
            String reason = intent.getStringExtra("reason");
            String ctx = intent.getStringExtra("ctx");
            String reqContext = intent.getStringExtra("reqContext");
            JSONObject jsonObject = StringUtils.newJsonObject("docid", docId);
            if (source != null) {
                JsonUtils.putString(jsonObject, "actionSrc", source.value);
            } else {
                JsonUtils.putString(jsonObject, "actionSrc", "unknown");
            }
            JsonUtils.putString(jsonObject, "pushSrc", pushSrc);
            JsonUtils.putString(jsonObject, "push_id", pushId);
            // ctx is attached as a nested JSON object; if it does not parse, it is left out and
            // the rest of the event is still logged.
            if(!TextUtils.isEmpty(ctx)) {
                try {
                    jsonObject.putOpt("ctx", new JSONObject(ctx));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JsonUtils.putString(jsonObject, "reason", reason);
            JsonUtils.putString(jsonObject, "req_context", reqContext);

            ActionLogger.log(AnalyticsEvent.clickDoc, jsonObject);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        WeakReference<Activity> activityReference = AppForegroundTracker.Holder.INSTANCE.resumedActivity;
        Activity activity;
        if (activityReference == null) {
            activity = null;
        } else {
            activity = activityReference.get();
        }
        // Sends a "cover" shown event only when onStop marked this activity as covered and the
        // resumed activity is known and is a different one.
        if (coveredByOther && activity != null && activity != this) {
            WebUtilsKt.notifySceneShown(this.webView, "cover");
        }
        // Reset on each resume, so one hide is paired with at most one show.
        coveredByOther = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = AppForegroundTracker.Holder.INSTANCE.getCurrentActivity();
        // A different current activity means this page is now hidden behind it, so a "cover"
        // hidden event is sent.
        if (activity != null && activity != this) {
            coveredByOther = true;
            WebUtilsKt.notifySceneHidden(this.webView, "cover");
        }
    }

    @Override
    public void onSessionChanged(boolean foreground) {
        // The app coming to the foreground shows the page to the script, and going to the
        // background hides it, both under "session".
        if (foreground) {
            WebUtilsKt.notifySceneShown(this.webView, "session");
        } else {
            WebUtilsKt.notifySceneHidden(this.webView, "session");
        }
    }
}
