// Stand-in for a Prebid Mobile ad unit kind.
package unnamed;

public class RewardedAdUnit extends PrebidAdUnit {
    public RewardedAdUnit(String configId, int width, int height) {
        super(configId, width, height);
        adType = 4;
    }
}
