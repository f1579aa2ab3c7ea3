package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that can select one of its items.
 */
public interface SelectableHost {
    RecyclerView.LayoutManager getLayoutManager();

    void select(Object item);
}
