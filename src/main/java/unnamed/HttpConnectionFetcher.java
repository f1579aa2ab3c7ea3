/*
 * Opens a URL and returns it as an HttpURLConnection with fixed timeouts and redirects turned off;
 * any connection that is not HTTP, such as one for a file URL, is rejected with an IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpConnectionFetcher extends MeasurementComponent {
    public HttpConnectionFetcher(MeasurementHub hub) {
        super(hub);
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    public final HttpURLConnection openHttpConnection(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpURLConnection) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            // setDefaultUseCaches sets the default for URLConnections created afterwards, not just
            // for this one.
            httpURLConnection.setDefaultUseCaches(false);
            MeasurementConfig config = hub.config;
            // The connect timeout is 60 s and the read timeout 61 s; redirect responses are
            // returned to the caller instead of being followed.
            httpURLConnection.setConnectTimeout(60000);
            MeasurementConfig config2 = hub.config;
            httpURLConnection.setReadTimeout(61000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        throw new IOException("Failed to obtain HTTP connection");
    }
}
