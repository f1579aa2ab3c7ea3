// Stand-in for Prebid Mobile's bid fetcher: there is no Prebid server here, so start() loads the
// ad view without a bid.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class PrebidRequestManager {
    public final AdManagerAdRequest request;
    public long periodMillis;
    public int state = 1;
    public long lastFetchTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RequestRunnable requestRunnable = new RequestRunnable();
    public PrebidBidRequest requestParams;
    public AdViewRequest listener;

    public PrebidRequestManager(AdManagerAdRequest request) {
        this.request = request;
    }

    public void start() {
        state = 2;
        handler.post(requestRunnable);
    }

    public class RequestRunnable implements Runnable {
        private boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            if (!cancelled && listener != null) {
                lastFetchTime = System.currentTimeMillis();
                // Loads the ad view at once with no bid fetched, unlike Prebid Mobile, which first
                // asks its server for a bid.
                listener.view.loadAd(listener.request);
            }
        }
    }
}
