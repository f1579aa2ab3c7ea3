package unnamed;

/**
 * Holds a screen's view mode, 1 or 2.
 */
public class ViewModeHost {
    public int viewMode = 1;

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }
}
