/*
 * RecyclerView adapter over ItemViewAdapter rows. Each row supplies its own holder creator and
 * binds its own holder; the adapter only maps creators to view-type numbers and hands creation and
 * binding to them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over ItemViewAdapter rows of mixed kinds. Each distinct holder creator is one view type,
 * numbered in the order the creators are first seen.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final List<ItemViewAdapter> items = new ArrayList<>();
    public final List<ViewHolderCreator> creators = new ArrayList<>();

    public NewsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ViewHolderCreator creator = items.get(position).getAdapterHelper();
        // Creators are matched with indexOf, that is with equals. An unseen creator is appended,
        // so rows A, B, A get types 0, 1, 0. The creator list only grows, even when setItems
        // replaces the rows.
        int type = creators.indexOf(creator);
        if (type < 0) {
            creators.add(creator);
            type = creators.size() - 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType indexes creators, which getItemViewType must already have filled for this type.
        return creators.get(viewType).createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder, position);
    }
}
