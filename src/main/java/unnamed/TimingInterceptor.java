/*
 * OkHttp interceptor that times each request. For successful responses, it records elapsed
 * milliseconds and body content length in NetworkStatsTracker, keyed by the full URL.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The clock starts before proceed, so the time covers the rest of the chain up to the
        // response headers. A later success for the same URL replaces the earlier entry, and a
        // length of -1 means unknown.
        long currentTimeMillis = System.currentTimeMillis();
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            NetworkStatsTracker networkStatsTracker = NetworkStatsTracker.INSTANCE;
            String url = request.url().toString();
            long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
            long contentLength = response.body().contentLength();
            Checks.checkNotNullParameter(url, "url");
            NetworkStatsTracker.countersByKey.put(url, new NetworkStatsTracker.Totals(elapsedMillis, contentLength));
        }
        return response;
    }
}
