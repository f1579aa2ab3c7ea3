// Stand-in for a Prebid Mobile ad unit kind.
package unnamed;

public class BannerAdUnit extends PrebidAdUnit {
    public BannerAdUnit(String configId, int width, int height) {
        super(configId, width, height);
        adType = 1;
    }
}
