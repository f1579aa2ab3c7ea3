// Stand-in for Prebid Mobile's pairing of an ad view with its request, loaded once the bid is in.
package unnamed;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class AdViewRequest {
    public final AdManagerAdView view;
    public final AdManagerAdRequest request;

    public AdViewRequest(AdManagerAdView view, AdManagerAdRequest request) {
        this.view = view;
        this.request = request;
    }
}
