package unnamed;

/**
 * The colours a progress spinner cycles through.
 */
public class SpinnerPattern {
    public final int[] colors;

    public SpinnerPattern(int[] colors) {
        this.colors = colors;
    }
}
