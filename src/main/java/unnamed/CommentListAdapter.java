package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The adapter of a comment list fragment: fixed header views first, then the fragment's items.
 * A header's key is its view type and must be negative; headerCount only hands out new keys.
 */
public class CommentListAdapter extends NewsAdapter {
    public final CommentFragmentBase fragment;
    public final Map<Integer, View> headerViews = new LinkedHashMap<>();
    public int headerCount;

    public CommentListAdapter(CommentFragmentBase fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    /**
     * Takes the fragment's items when it has replaced them, and redraws the list.
     */
    public void refresh() {
        if (fragment.itemsChanged) {
            fragment.itemsChanged = false;
            setItems(fragment.items);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            int index = 0;
            for (Integer key : headerViews.keySet()) {
                if (index++ == position) {
                    return key;
                }
            }
        }
        return super.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            View header = headerViews.get(viewType);
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new BaseViewHolder(header);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headerViews.size()) {
            super.onBindViewHolder(holder, position - headerViews.size());
        }
    }
}
