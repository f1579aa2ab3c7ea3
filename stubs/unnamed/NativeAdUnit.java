// Stand-in for a Prebid Mobile ad unit kind.
package unnamed;

public class NativeAdUnit extends PrebidAdUnit {
    public NativeAdUnit(String configId, int width, int height) {
        super(configId, width, height);
        adType = 5;
    }
}
