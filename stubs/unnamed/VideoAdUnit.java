// Stand-in for a Prebid Mobile ad unit kind.
package unnamed;

public class VideoAdUnit extends PrebidAdUnit {
    public VideoAdUnit(String configId, int width, int height) {
        super(configId, width, height);
        adType = 2;
    }
}
