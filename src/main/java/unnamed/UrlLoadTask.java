/*
 * Loads a URL into the host fragment's webView when run; any exception from the load is caught and
 * dropped, so nothing reaches the caller.
 */
package unnamed;

public final class UrlLoadTask implements Runnable{

    public final ArticleQuickViewFragment host;
    public final String url;

    public UrlLoadTask(ArticleQuickViewFragment host,String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final void run() {
        ActivityRefs activityRefs=host;
        String token=url;

        try {
            activityRefs.webView.loadUrl(token);
        }catch (Exception ignore){}
    }

}
