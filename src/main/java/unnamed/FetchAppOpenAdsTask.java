package unnamed;

import com.renteto.ad.AdSDKUtil;

/** Retries fetching app-open ads with one retry fewer left. */
public final class FetchAppOpenAdsTask implements Runnable {
    private final int retries;

    public FetchAppOpenAdsTask(int retries) {
        this.retries = retries;
    }

    @Override
    public void run() {
        AdSDKUtil.fetchAppOpenAds(retries - 1);
    }
}
