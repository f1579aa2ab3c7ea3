/*
 * Keeps its own copy of the rows in items. Creating and binding each row is delegated to the
 * ItemBinder2 given at construction, with one view type for every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of items of one kind: every row comes from the same layout and binder.
 */
public class RecyclerAdapterBase<VH extends BaseViewHolder, D> extends RecyclerView.Adapter<VH> {
    public final LayoutInflater inflater;
    public final ItemBinder2<VH, D> binding;
    public final List<D> items = new ArrayList<>();

    public RecyclerAdapterBase(Context context, ItemBinder2<VH, D> binding) {
        this.inflater = LayoutInflater.from(context);
        this.binding = binding;
    }

    /**
     * Replaces all rows with the list's contents and redraws the whole list; a null list empties
     * it. The list is copied, so later changes to the passed list are not seen.
     */
    public void setItems(List<D> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return binding.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // items is public; changing it without a notify call leaves the shown rows out of step
        // with this lookup.
        binding.bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
