package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

/**
 * A fragment showing a list of comments that createRequest loads page by page. The first page
 * replaces the items and later pages are appended; after each page the list scrolls to
 * focusItemId when it is among the items.
 */
public abstract class CommentFragmentBase extends Fragment
        implements RequestContext, SwipeRefreshLayout.OnRefreshListener {
    /** Pull to refresh is on when bit 1 is set; bit 2 loads the next page at the end of the list. */
    public int loadMode = 0;
    public Activity hostActivity;
    public CommentListAdapter adapter;
    public List<CommentItem> items;
    /** Set when items has been replaced, so that adapter.refresh takes the new list. */
    public boolean itemsChanged = false;
    /** The comment or reply id to scroll to once it has been loaded. */
    public String focusItemId;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyLayout;
    public ProgressBar progressBar;
    public BaseListLoader<CommentItem> pendingLoader;
    public boolean hasMore = false;

    public abstract BaseListLoader<CommentItem> createRequest(RequestContext requestContext);

    /**
     * Called after each page; firstPage is true when the page replaced the list.
     */
    public void onDataLoaded(BaseListLoader<CommentItem> loader, boolean firstPage) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.addView(createContentView());
        emptyLayout = createEmptyView();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
            root.addView(emptyLayout);
        }
        progressBar = new ProgressBar(getActivity());
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first page loads once the subclass has set itself up in onViewCreated, unless it
        // has already started loading.
        if (items == null && pendingLoader == null) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pendingLoader != null) {
            pendingLoader.cancel();
            pendingLoader = null;
        }
    }

    public View createContentView() {
        refreshLayout = new SwipeRefreshLayout(getActivity());
        refreshLayout.setOnRefreshListener(this);
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentListAdapter(this);
        if (items != null) {
            itemsChanged = true;
            adapter.refresh();
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if ((loadMode & 2) != 0 && hasMore && pendingLoader == null
                        && manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    load(false);
                }
            }
        });
        refreshLayout.addView(recyclerView);
        return refreshLayout;
    }

    public View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout_quick_comment_reply_list, null);
    }

    /**
     * 0 shows the progress, 1 the list and 2 the empty view.
     */
    public void setViewState(int state) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /** Loads the first page again. */
    public void loadData() {
        load(true);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void load(boolean firstPage) {
        if (!isAdded() || refreshLayout == null) {
            return;
        }
        if (pendingLoader != null) {
            pendingLoader.cancel();
        }
        refreshLayout.setEnabled((loadMode & 1) != 0);
        BaseListLoader<CommentItem> loader = createRequest(this);
        if (!firstPage && items != null && !items.isEmpty()) {
            loader.request.put("after", items.get(items.size() - 1).comment.id);
        }
        if (items == null) {
            setViewState(0);
        }
        pendingLoader = loader;
        loader.dispatch();
    }

    @Override
    public void onFinished(ApiTask task) {
        BaseListLoader<CommentItem> loader = (BaseListLoader<CommentItem>) task;
        if (loader != pendingLoader || !isAdded()) {
            return;
        }
        pendingLoader = null;
        refreshLayout.setRefreshing(false);
        boolean firstPage = !loader.request.params.containsKey("after");
        if (loader.response.success && loader.items != null) {
            if (firstPage || items == null) {
                items = new ArrayList<>(loader.items);
            } else {
                items.addAll(loader.items);
            }
            hasMore = !loader.items.isEmpty();
            itemsChanged = true;
            adapter.refresh();
        }
        onDataLoaded(loader, firstPage);
        setViewState(items == null || items.isEmpty() ? 2 : 1);
        scrollToFocusItem();
    }

    public void scrollToFocusItem() {
        if (focusItemId == null || items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (focusItemId.equals(items.get(i).comment.id)) {
                recyclerView.scrollToPosition(adapter.headerViews.size() + i);
                focusItemId = null;
                return;
            }
        }
    }
}
