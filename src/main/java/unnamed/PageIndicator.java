/*
 * Wraps a view as a horizontal row of page tabs backed by iconAdapter. init must run before the
 * tabs can show. PageStateListener refreshes iconAdapter when a page reports a new state.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ui.content.NewsDetailActivity;

/**
 * The row of page tabs of the article screen, one for each page of its pager.
 */
public class PageIndicator {
    public interface Factory {
        PageIndicator create(View view);
    }

    /**
     * A constructor reference, so create(view) builds a new indicator.
     */
    public static final Factory FACTORY = PageIndicator::new;

    public final RecyclerView recyclerView;
    public final ItemAdapter<NewsDetailActivity.PageHolder> iconAdapter = new ItemAdapter<>();

    public PageIndicator(View view) {
        // The view must be a RecyclerView, or the cast throws ClassCastException.
        recyclerView = (RecyclerView) view;
    }

    /**
     * Sets up a horizontal, non-reversed list and attaches iconAdapter.
     */
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(iconAdapter);
    }
}
