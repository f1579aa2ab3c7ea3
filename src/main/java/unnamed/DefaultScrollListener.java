package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll listener a MultiTypeAdapter adds to its RecyclerView when none of its rows reacts to
 * scrolling: the callbacks keep RecyclerView's defaults, which do nothing.
 */
public final class DefaultScrollListener extends RecyclerView.OnScrollListener {
    public static final DefaultScrollListener INSTANCE = new DefaultScrollListener();

    private DefaultScrollListener() {
    }
}
