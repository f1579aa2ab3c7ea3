package unnamed;

import java.util.List;

/**
 * A list of items whose first shown item is at offset; callers add offset to a shown position
 * before calling get.
 */
public class OffsetItemList {
    public final List<Object> items;
    public final int offset;

    public OffsetItemList(List<Object> items, int offset) {
        this.items = items;
        this.offset = offset;
    }

    public Object get(int index) {
        return items.get(index);
    }
}
