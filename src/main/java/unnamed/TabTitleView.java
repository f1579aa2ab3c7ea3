package unnamed;

/**
 * A tab title of a CommonNavigator, told when its tab becomes current or stops being so.
 */
public interface TabTitleView {
    void onSelected();

    void onDeselected();
}
