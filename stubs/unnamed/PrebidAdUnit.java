// Stand-in for a Prebid Mobile banner ad unit (adType 1) with its one size.
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PrebidAdUnit {
    public final String configId;
    public int adType = 1;
    public final HashSet<PrebidSize> sizes = new HashSet<>();
    public final Map<String, Set<String>> contextData = new HashMap<>();
    public final Set<String> contextKeywords = new HashSet<>();
    public PrebidRequestManager requestManager;

    public PrebidAdUnit(String configId, int width, int height) {
        this.configId = configId;
        sizes.add(new PrebidSize(width, height));
    }
}
