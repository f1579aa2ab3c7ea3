/*
 * WebViewClient that forwards page start, finish and error events to optional URL callbacks and
 * routes some navigations through a scheme router. The constructor registers handlers for mailto,
 * newsbreak, file and an empty scheme key, with a fallback for any other scheme. Routing happens
 * only when ParticleAppUtils.isImageHitTest accepts the view on the string callback, or, on the
 * request callback, for non-redirect loads with a user gesture; the WebView loads everything else
 * itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RoutingWebViewClient extends WebViewClient {
    public final UrlHandler urlRouter;
    public Consumer2<String> onPageStartedCallback;
    public Consumer2<String> onPageFinishedCallback;
    public Consumer2<String> onErrorCallback;

    public RoutingWebViewClient() {
        UrlSchemeRouter router = new UrlSchemeRouter();
        BlankSchemeHandler handler = new BlankSchemeHandler();
        router.registerHandler(handler, "");
        MailtoHandler mailtoHandler = new MailtoHandler();
        router.registerHandler(mailtoHandler, "mailto");
        // newsbreak and file each get their own LocalSchemeHandler instance.
        router.registerHandler(new LocalSchemeHandler(), "newsbreak");
        router.registerHandler(new LocalSchemeHandler(), "file");
        FallbackUrlHandler defaultHandler = new FallbackUrlHandler();
        // Schemes with no registered handler go to this fallback.
        router.defaultHandler = defaultHandler;
        urlRouter = router;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.onPageFinishedCallback != null) {
            this.onPageFinishedCallback.accept(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (this.onPageStartedCallback != null) {
            this.onPageStartedCallback.accept(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only the failing URL reaches the callback; the error code and description are dropped.
        if (this.onErrorCallback != null) {
            this.onErrorCallback.accept(failingUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Delegates to the default, so no request is intercepted here.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (ParticleAppUtils.isImageHitTest(view)) {
            // The router's return value decides whether the WebView cancels the load; this older
            // callback has no request headers to pass.
            return urlRouter.handleUrl(view, Uri.parse(url), null);
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // isRedirect exists only from API 24, so on older versions no request counts as a
        // redirect.
        boolean isUA = Build.VERSION.SDK_INT >= 24 && request.isRedirect();
        boolean hasUserGesture = request.hasGesture();
        // For example, a tapped link (gesture, no redirect) is routed, while a server redirect
        // after that tap or a script-driven load is loaded by the WebView.
        if (!isUA && hasUserGesture) {
            return urlRouter.handleUrl(view, request.getUrl(), request.getRequestHeaders());
        }
        // Returning false lets the WebView load the URL normally.
        return false;
    }

}
