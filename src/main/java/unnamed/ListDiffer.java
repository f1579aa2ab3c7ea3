package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Types used when two versions of a list are compared.
 */
public final class ListDiffer {
    private ListDiffer() {
    }

    /**
     * Answers the differ's questions about an old and a new list: their sizes and whether two
     * positions hold the same item or the same content.
     */
    public abstract static class ListCallback extends DiffUtil.Callback {
    }

    /**
     * Compares the items of the lists being diffed.
     */
    public interface ItemComparator {
    }
}
