/*
 * Wraps another HttpCallback to record network performance metrics for a request before passing
 * each outcome on. On a response it reads the timer and hands the response, metric builder and
 * start time to FirebasePerfOkHttpClient; on an error it fills the builder itself with the url,
 * method, start time and completion time and logs it through NetworkMetricLogger. The delegate is
 * called last in both paths, after the metrics are recorded.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

/**
 * An implementation of {@link HttpCallback} which has built-in Firebase Performance metrics support.
 */
public class PerfCallback implements HttpCallback {

  public final HttpCallback delegate;
  public final HttpMetricBuilder metricsBuilder;
  public final Timer timer;
  public final long startTime;

  public PerfCallback(HttpCallback delegate, RequestMetadata requestMetadata, Timer timer, long startTime) {
    this.delegate = delegate;
    this.metricsBuilder = new HttpMetricBuilder(requestMetadata);
    this.startTime = startTime;
    this.timer = timer;
  }

  @Override
  public void onResponse(HttpCall call, HttpResponse response) throws IOException {
    long responseStartTime = timer.a();
    FirebasePerfOkHttpClient.a(response, metricsBuilder, startTime, responseStartTime);
    delegate.onResponse(call, response);
  }

  @Override
  public void onError(HttpCall call, IOException e) {
      // Url and method are set only when the call's request carries them.
      HttpRequest request = ((HttpCallImpl)call).request;
    if (request != null) {
        RequestUrl url = request.url;
      if (url != null) {
        metricsBuilder.setUrl(url.toUrl().toString());
      }

        String method = request.method;
      if (method != null) {
        metricsBuilder.setHttpMethod(method);
      }
    }
    metricsBuilder.setRequestStartTime(startTime);

    long responseEndTime = timer.a();
    metricsBuilder.setResponseCompletedTime(responseEndTime);
    NetworkMetricLogger.log(metricsBuilder);

    delegate.onError(call, e);
  }
}
