// Stand-in for the parameters of a Prebid Mobile bid request.
package unnamed;

import java.util.Map;
import java.util.Set;

public class PrebidBidRequest {
    public final String configId;
    public final int adType;
    public final Set<PrebidSize> sizes;
    public final Map<String, Set<String>> contextData;
    public final Set<String> contextKeywords;

    public PrebidBidRequest(String configId, int adType, Set<PrebidSize> sizes, Map<String, Set<String>> contextData,
                            Set<String> contextKeywords, Object location) {
        this.configId = configId;
        this.adType = adType;
        this.sizes = sizes;
        this.contextData = contextData;
        this.contextKeywords = contextKeywords;
    }
}
