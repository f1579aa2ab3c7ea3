// Stand-in for a Prebid Mobile ad size.
package unnamed;

public class PrebidSize {
    public final int width;
    public final int height;

    public PrebidSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
