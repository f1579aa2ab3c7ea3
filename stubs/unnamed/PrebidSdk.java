// Stand-in for the Prebid Mobile SDK settings: no account is set up, so the app loads its banners
// without a header bid.
package unnamed;

import android.content.Context;

import com.renteto.ParticleApplication;

public class PrebidSdk {
    public static String accountId = "";
    public static PrebidServerHost serverHost = PrebidServerHost.APPNEXUS;

    public static Context getContext() {
        return ParticleApplication.instance;
    }
}
