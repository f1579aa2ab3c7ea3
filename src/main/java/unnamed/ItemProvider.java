package unnamed;

/**
 * Gives the item at a position of a list.
 */
public interface ItemProvider {
    Object getItem(int position);
}
