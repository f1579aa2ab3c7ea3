/*
 * Callback that receives a height and a width value when a size changes.
 */
package unnamed;

public interface DimensionListener {
    void onSizeChanged(int height, int widthFromWindow);
}
