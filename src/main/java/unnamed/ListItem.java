package unnamed;

/**
 * An item of a list that a BaseListConfig describes.
 */
public interface ListItem {
}
