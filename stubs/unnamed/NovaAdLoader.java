// Stand-in for the "nb" ad network SDK's loader: it loads no ad and calls the listener's onError
// on the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NovaAdLoader {
    private final String adUnitId;
    private final NovaListener<NativeAdData> listener;

    public NovaAdLoader(Context context, String adUnitId, NovaListener<NativeAdData> listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void load(NovaRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new NovaError("No fill for " + adUnitId)));
    }
}
