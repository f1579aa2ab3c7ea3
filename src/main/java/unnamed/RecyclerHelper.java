package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a RecyclerView together with the adapter set on it.
 */
public class RecyclerHelper {
    public final RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    public RecyclerHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The view must be a RecyclerView.
     */
    public static RecyclerHelper create(View view) {
        return new RecyclerHelper((RecyclerView) view);
    }

    /**
     * Lays the items out in a vertical list.
     */
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * Supplies the extra space around the item at pos, out of count items.
     */
    public interface OffsetProvider {
        void getOffsets(Rect rect, int pos, int count);
    }
}
