/*
 * A WebViewClient for article pages that reports page lifecycle and errors to an ErrorListener,
 * routes link taps through a LinkListener or to a separate web-view activity, and serves app
 * assets for URLs under a fixed asset-host prefix. loadedUrls collects top-level navigation URLs
 * from onPageStarted and from the String overload of shouldOverrideUrlLoading. onReceivedError
 * uses that set to report only failures of those URLs. Both listeners are cast to ActivityRefs
 * where their callbacks are used, so non-null listeners must be ActivityRefs instances or a
 * ClassCastException follows.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renteto.ParticleApplication;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.content.ParticleWebViewActivity;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class ArticleWebViewClient extends WebViewClient {
    /**
     * URLs seen as page starts or default-handled navigations. onReceivedError checks this set so
     * that failures of sub-resources are not reported.
     */
    public final Set<String> loadedUrls = new HashSet<>();

    /**
     * Has no methods; shouldOverrideUrlLoading casts the instance to ActivityRefs to call
     * handleUrl.
     */
    public interface LinkListener {
    }

    public interface ErrorListener {
        void onHttpError(WebResourceRequest request, WebResourceResponse response);

        void onReceivedError2(int errorCode, String msg, String url);
    }

    public final ErrorListener errorListener;
    public final LinkListener linkListener;

    public ArticleWebViewClient(ErrorListener errorListener, LinkListener linkListener) {
        this.errorListener = errorListener;
        this.linkListener = linkListener;
    }

    /**
     * Starts ParticleWebViewActivity with the URL as the "url" extra. When the context is a
     * ParticleNewsActivity, it first reports a doc exit with reason clickLink.
     */
    public final void openLink(Context context, String url) {
        if (context instanceof ParticleNewsActivity) {
            ((ParticleNewsActivity) context).reportDocExit("clickLink", true);
        }
        Intent intent = new Intent(context, ParticleWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Skips null and about:blank so that only real pages trigger onPageLoaded.
        if (url == null || url.equals("about:blank")) {
            return;
        }

        if (errorListener != null) {
            ((ActivityRefs) errorListener).onPageLoaded();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url == null || url.equals("about:blank")) {
            return;
        }

        // Loads the bundled fcp_observer.js asset as a javascript: URL, wrapped in an immediately
        // invoked function, once for every non-blank page start.
        view.loadUrl("javascript: " +
                "  (function() { " + ParticleAppUtils.readAssetAsString("fcp_observer.js") +
                "    }" +
                "    )();");

        loadedUrls.add(url);
        if (errorListener != null) {
            Objects.requireNonNull((ActivityRefs) errorListener);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (loadedUrls.contains(failingUrl)) { // only report error for page
            if (errorListener != null) {
                errorListener.onReceivedError2(errorCode, description, failingUrl);
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // A null response is dropped. Every other HTTP error is forwarded, sub-resources included,
        // unlike onReceivedError.
        if (errorListener != null && errorResponse != null) {
            errorListener.onHttpError(request, errorResponse);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String webPath = request.getUrl().toString();
        String assetPath = null;
        // Only URLs under the asset-host prefix are mapped, and the 39-character prefix is
        // stripped: prefix + "css/a.css" yields asset path "css/a.css".
        if (webPath != null && webPath.startsWith("https://asset.android.webfiles.example/")) {
            assetPath = webPath.substring(39);
            if (!isWithinAssetRoot(assetPath)) {
                assetPath = null;
            }
        }
        // An empty or rejected path falls through to default loading.
        if (!TextUtils.isEmpty(assetPath)) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(webPath);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // The MIME type comes from the lowercased URL extension, so ".PNG" is looked up as
            // "png".
            String mimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
            try {
                // If the asset cannot be opened, the exception is swallowed and the request goes
                // to the default handler below.
                InputStream is = ParticleApplication.instance.getAssets().open(assetPath);
                return new WebResourceResponse(mimeType, "UTF-8", is);
            } catch (Exception e) {
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Rejects absolute paths, any backslash and any ".." segment, so "/x" and "img/../x" fail
     * while "img/a.png" passes. This keeps lookups under the asset root.
     */
    private static boolean isWithinAssetRoot(String path) {
        if (path.startsWith("/") || path.indexOf('\\') >= 0) {
            return false;
        }
        for (String segment : path.split("/")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (linkListener != null) {
            Uri uri = Uri.parse(url);
            if (((ActivityRefs) linkListener).handleUrl(uri)) {
                return true;
            }
        }
        if (ParticleAppUtils.isImageHitTest(view) && ParticleAppUtils.isHttpUrl(url)) {
            openLink(view.getContext(), url);
            return true;
        }
        if (url != null && url.startsWith("apnews://")) {
            return true;
        }
        loadedUrls.add(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Uses the same order as the String overload, but a user gesture rather than an image hit
        // test decides whether an http URL opens separately. URLs handled by default here are not
        // added to loadedUrls.
        if (linkListener != null) {
            Uri uri = request.getUrl();
            if (((ActivityRefs) linkListener).handleUrl(uri)) {
                return true;
            }
        }

        String url = request.getUrl().toString();
        if (request.hasGesture() && ParticleAppUtils.isHttpUrl(url)) {
            openLink(view.getContext(), url);
            return true;
        }
        if (url != null && url.startsWith("apnews://")) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

}
