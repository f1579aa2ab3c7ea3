package unnamed;

/**
 * A list item that can tell whether another item is the same one, and whether its content is
 * unchanged.
 */
public interface ComparableItem {
    boolean isSameItem(ComparableItem other);

    boolean isSameContent(ComparableItem other);
}
