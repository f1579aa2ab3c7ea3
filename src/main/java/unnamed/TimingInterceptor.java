package unnamed;

import java.io.IOException;

public class TimingInterceptor implements ResponseFetcher {
    @Override
    public HttpResponse fetch(ResponseFetcher.FetchRequest fetchRequest) throws IOException {
        long currentTimeMillis = System.currentTimeMillis();
        InterceptorChain chain = (InterceptorChain) fetchRequest;
        HttpRequest request = chain.request;
        HttpResponse response = chain.proceed(request);
        if (response.isSuccessful()) {
            NetworkStatsTracker networkStatsTracker = NetworkStatsTracker.INSTANCE;
            String url = request.url.spec;
            long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
            long contentLength = response.body.contentLength();
            Checks.checkNotNullParameter(url, "url");
            NetworkStatsTracker.countersByKey.put(url, new NetworkStatsTracker.Totals(elapsedMillis, contentLength));
        }
        return response;
    }
}
