package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.renteto.ad.AdmobController;

/** No native ad came in time: the load ends as failed. */
public final class AdmobTimeoutTask implements Runnable {
    private final AdmobController.AdMobAdListener listener;

    public AdmobTimeoutTask(AdmobController.AdMobAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdFailedToLoad(new LoadAdError(-1, "timeout"));
    }
}
