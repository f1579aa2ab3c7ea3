/*
 * Base for a fragment that builds, in code, one RecyclerView inside a CustomSwipeRefreshLayout;
 * subclasses load data in onStartLoad and report progress through setLoadState, which drives the
 * refresh spinner.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ui.base.list.CustomSwipeRefreshLayout;

/**
 * A screen holding one list under pull to refresh. loadState is 0 while loading, 1 while items are
 * shown and 3 when the list is empty; a pull or update() loads the list again.
 */
public abstract class SheetController<T> extends BaseFragment2 implements CustomSwipeRefreshLayout.OnChildScrollUpListener {
    public CustomSwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter<?> adapter;
    /**
     * Stays -1 until the first setLoadState call, so no state is assumed before loading starts.
     */
    public int loadState = -1;

    /** Starts loading the list. */
    public abstract void onStartLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter may still be null here; a later setAdapter attaches it.
        recyclerView.setAdapter(adapter);
        refreshLayout = new CustomSwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnChildScrollUpListener(this);
        refreshLayout.setOnRefreshListener(this::update);
        return refreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        // Before onCreateView there is no list yet; the adapter is only stored and gets attached
        // when the view is built.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setLoadState(int state) {
        loadState = state;
        if (refreshLayout != null) {
            // Only state 0 shows the spinner, so states 1 and 3 stop it; before the view exists
            // only the field changes.
            refreshLayout.setRefreshing(state == 0);
        }
    }

    public void update() {
        onStartLoad();
    }
}
