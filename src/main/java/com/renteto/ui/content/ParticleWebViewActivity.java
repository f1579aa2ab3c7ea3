/*
 * Shows a web page, taken from the launching intent's "url" extra, in a full-window WebView with
 * back, forward and refresh controls and a progress bar. onCreate wires a chrome client for
 * progress, full-screen video and alerts shown as toasts. It also wires a view client that keeps
 * links in the view, updates the buttons and records the current page URL. It exposes
 * ContainerBridge as "container" and JsLogBridge as "android" to page scripts, then loads the URL.
 * ContainerBridge.getSid checks currentPageUrl, written on each page start, before handing out the
 * session cookie.
 */
package com.renteto.ui.content;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.renteto.data.ShareData;
import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.share.ShareAppActivity;

import lite.newsbreak.R;

import unnamed.AppSettingsManager;
import unnamed.JsBridge;
import unnamed.ParticleAppUtils;
import unnamed.ServerConfig;
import unnamed.WebPageBridge;
import unnamed.WebUtilsKt;

public class ParticleWebViewActivity extends ParticleBaseActivity {
   public static final String TAG = ParticleWebViewActivity.class.getSimpleName();
   public String url;
   public WebView webView;
   public ProgressBar progressBar = null;
   public ImageButton prevButton = null;
   public ImageButton nextButton = null;
   /**
    * Set when the first page finishes, so url is replaced only once, by that page's address, and
    * not by later navigation.
    */
   public boolean initialUrlSet = false;
   public View maskView;
   /**
    * Volatile because onPageStarted writes it on the UI thread while getSid reads it on the
    * JavaScript bridge thread.
    */
   private volatile String currentPageUrl;

   /**
    * Bound to the prev button; showProgress runs before the history load so the bar is already
    * visible, and nothing happens when there is no back history.
    */
   public void goBack(View view) {
      if (this.webView.canGoBack()) {
         this.showProgress();
         this.webView.goBack();
      }

   }

   public void goForward(View view) {
      if (this.webView.canGoForward()) {
         this.showProgress();
         this.webView.goForward();
      }

   }

   public void onBack(View view) {
      this.onBackPressed();
   }

   public void onBackPressed() {
      // Loading a blank page before finishing replaces the current page, so its scripts and media
      // stop while the exit animation runs.
      this.webView.loadUrl("about:blank");
      super.onBackPressed();
      // The activity slides out to the right, with no enter animation for the screen underneath.
      this.overridePendingTransition(0, R.anim.slide_out_right);
   }

   @TargetApi(11)
   public void onCreate(Bundle savedInstanceState) {
      this.viewName = "uiWebView";
      super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView, so this has to precede the layout
      // inflation below.
      this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      this.getWindow().getDecorView().setBackgroundColor(this.getResources().getColor(R.color.panel_bg));
      this.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
      this.setContentView(R.layout.hipu_web_view_layout);
      this.webView = this.findViewById(R.id.webView1);
      this.progressBar = this.findViewById(R.id.progressBar1);
      this.prevButton = this.findViewById(R.id.webview_button_prev);
      this.nextButton = this.findViewById(R.id.webview_button_next);
      this.maskView = this.findViewById(R.id.mask);
      // The mask is optional in the layout; when present it starts hidden and is shown only while
      // the share screen is open.
      if (this.maskView != null) {
         this.maskView.setVisibility(View.GONE);
      }

      Intent i = this.getIntent();
      this.url = i.getStringExtra("url");
      i.getLongExtra("cid", -1L);
      this.webView.setWebChromeClient(new WebChromeClient() {
         private int requestedOrientation;
         private View customView;
         private CustomViewCallback customViewCallback;
         private int systemUiVisibility;

         public void onProgressChanged(WebView view, int newProgress) {
            ParticleWebViewActivity.this.progressBar.setProgress(newProgress);
            // The bar is hidden only at 100; showProgress makes it visible again on the next
            // navigation.
            if(newProgress > 99) {
               ParticleWebViewActivity.this.progressBar.setVisibility(View.GONE);
            }

         }

         public void onShowCustomView(View view, CustomViewCallback callback) {
            // A show request while a view is already up hides the current one instead of showing
            // the new one, and the new callback is not kept.
            if(this.customView != null) {
               this.onHideCustomView();
            } else {
               this.customView = view;
               // UI visibility and orientation are saved here so onHideCustomView can restore them
               // when full screen ends.
               this.systemUiVisibility = ParticleWebViewActivity.this.getWindow().getDecorView().getSystemUiVisibility();
               this.requestedOrientation = ParticleWebViewActivity.this.getRequestedOrientation();
               this.customViewCallback = callback;
               FrameLayout decor = (FrameLayout)ParticleWebViewActivity.this.getWindow().getDecorView();
               // The custom view fills the whole decor view, above the page layout.
               decor.addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
               ParticleWebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(3846);
            }
         }

         public void onHideCustomView() {
            FrameLayout decor = (FrameLayout)ParticleWebViewActivity.this.getWindow().getDecorView();
            decor.removeView(this.customView);
            this.customView = null;
            // Restores the state saved in onShowCustomView and tells WebView the view is gone,
            // then drops the callback so the next show starts fresh.
            ParticleWebViewActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.systemUiVisibility);
            ParticleWebViewActivity.this.setRequestedOrientation(this.requestedOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
         }

         public Bitmap getDefaultVideoPoster() {
            // Null when nothing is in full screen; otherwise a poster decoded from an app drawable
            // resource.
            return this.customView == null?null:BitmapFactory.decodeResource(ParticleWebViewActivity.this.getApplicationContext().getResources(), 2130837573);
         }

         @Override
         public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
            // Confirming at once lets the page's script continue, and returning true suppresses
            // WebView's own dialog, so the message appears only as a long toast.
            result.confirm();
            ParticleAppUtils.showToast(message, Toast.LENGTH_LONG);
            return true;
         }
      });
      this.webView.setWebViewClient(new WebViewClient() {
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link stays in this WebView: an empty URL is swallowed, anything else is loaded
            // here, and returning true stops the system from handing it to another app.
            if(TextUtils.isEmpty(url)) {
               return true;
            } else {
               view.loadUrl(url);
               return true;
            }
         }

         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records each page start, redirects included, for getSid's host check.
            ParticleWebViewActivity.this.currentPageUrl = url;
         }

         public void onPageFinished(WebView view, String url) {
            // After each page finishes, both buttons are enabled or disabled from WebView's own
            // history.
            if(ParticleWebViewActivity.this.nextButton != null) {
               ParticleWebViewActivity.this.nextButton.setEnabled(ParticleWebViewActivity.this.webView.canGoForward());
            }

            if(ParticleWebViewActivity.this.prevButton != null) {
               ParticleWebViewActivity.this.prevButton.setEnabled(ParticleWebViewActivity.this.webView.canGoBack());
            }

            if(!ParticleWebViewActivity.this.initialUrlSet) {
               ParticleWebViewActivity.this.initialUrlSet = true;
               ParticleWebViewActivity.this.url = url;
            }

         }
      });
      // The bridges are attached before the first loadUrl so the first page already sees
      // window.container and window.android.
      JsBridge.attach(this.webView);
      this.webView.addJavascriptInterface(new ParticleWebViewActivity.ContainerBridge(), "container");
      this.webView.addJavascriptInterface(new ParticleWebViewActivity.JsLogBridge(), "android");
      WebSettings settings = this.webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setDatabaseEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setAllowContentAccess(false);

      settings.setBuiltInZoomControls(true);
      String url = this.url;
      // Without a url extra the view stays empty.
      if(!TextUtils.isEmpty(url)) {
         this.webView.loadUrl(url);
      }

      ParticleAppUtils.logEvent("PageWebView");
   }

   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // The bridge is told the page is going away before the page is blanked and the WebView
      // destroyed; any exception is printed and swallowed so teardown still completes.
      if (this.webView != null) {
         try {
            WebPageBridge.notifyPageDestroy(this.webView);
            this.webView.loadUrl("about:blank");
            this.webView.destroy();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public void onRefresh(View view) {
      this.showProgress();
      this.webView.reload();
   }

   public void onResume() {
      super.onResume();
      this.maskView.setVisibility(View.GONE);
   }

   /**
    * Starts at 5 so the bar shows some fill at once; onProgressChanged takes over from there.
    */
   public final void showProgress() {
      this.progressBar.setVisibility(View.VISIBLE);
      this.progressBar.setProgress(5);
   }

   /**
    * Page scripts call these as container.close() and so on, and WebView runs them on its
    * JavaScript bridge thread, not the UI thread.
    */
   public class ContainerBridge {
      @JavascriptInterface
      public void close() {
         ParticleWebViewActivity.this.finish();
      }

      @JavascriptInterface
      public void shareWithContentWithUrl(final String channelId, final String imgURL, final String cws, final String shareURL) {
         // Posted to the UI thread because starting an activity and changing views must happen
         // there; skipped once the activity is finishing.
         ParticleWebViewActivity.this.runOnUiThread(new Runnable() {
            public void run() {
               if (!ParticleWebViewActivity.this.isFinishing()) {
                  if (ParticleWebViewActivity.this.maskView != null) {
                     // The mask covers the page while the share screen is up, and onResume hides
                     // it again on return.
                     ParticleWebViewActivity.this.maskView.setVisibility(View.VISIBLE);
                  }

                  Intent ShareAcIntent = new Intent(ParticleWebViewActivity.this, ShareAppActivity.class);
                  ShareData shareData = new ShareData(channelId, imgURL, cws, shareURL);
                  // The four page-supplied strings go into a ShareData marked as a web share, sent
                  // with this activity's class name as the source page.
                  shareData.purpose = ShareData.Purpose.WEB_SHARE;
                  ShareAcIntent.putExtra("shareData", shareData);
                  ShareAcIntent.putExtra("sourcePage", ParticleWebViewActivity.this.getLocalClassName());
                  ParticleWebViewActivity.this.startActivity(ShareAcIntent);
                  ParticleWebViewActivity.this.overridePendingTransition(R.anim.slide_in_from_bot, 0);
               }
            }
         });
      }

      @JavascriptInterface
      public String getSid() {
         String ret = null;
         // Only a page of a trusted host, or of the app's own server, gets the session id.
         String pageUrl = ParticleWebViewActivity.this.currentPageUrl;
         String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
         String appHost = Uri.parse(ServerConfig.getInstance().host).getHost();
         if (!WebUtilsKt.isTrustedUrl(pageUrl) && (host == null || !host.equalsIgnoreCase(appHost))) {
            return null;
         }
         // A leading "JSESSIONID=" prefix is cut off, so "JSESSIONID=abc" gives "abc"; any other
         // value is returned whole, and no cookie gives null.
         String cookie = AppSettingsManager.getInstance().cookie;
         if (cookie != null) {
            if (cookie.startsWith("JSESSIONID=")) {
               ret = cookie.substring("JSESSIONID=".length());
            } else {
               ret = cookie;
            }
         }

         return ret;
      }
   }

   /**
    * Exposed as window.android; page log calls are accepted and discarded.
    */
   public class JsLogBridge {
      @JavascriptInterface
      public void printLog(String msg) {
         // do nothing
      }
   }
}
