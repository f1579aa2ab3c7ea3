/*
 * Holds a list reference and returns that same list from a(), so callers see any later changes
 * made to it.
 */
package unnamed;

import java.util.List;

public final class StringListHolder implements jm1 {

    public final List<String> values;

    public StringListHolder(List<String> values) {
        this.values = values;
    }

    @Override
    public final List<String> a() {
        return values;
    }
}
