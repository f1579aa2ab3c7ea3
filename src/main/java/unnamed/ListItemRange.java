package unnamed;

/**
 * The place of one list item: four coordinates with their steps, and the stride from one item to
 * the next, by which ParticleAppUtils.interpolateItem places items beyond the list's ends.
 */
public class ListItemRange {
    public int x;
    public int y;
    public int z;
    public int w;
    public int xStep;
    public int yStep;
    public int zStep;
    public int wStep;
    public int stride;

    public int getStride() {
        return stride;
    }
}
