/*
 * Keeps the items and one Binder used for every row. Replacements are staged in an Updater and
 * take effect only on apply, which swaps list and binder together and refreshes all rows. A
 * Selector rebinds the single row holding an item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are all made and filled by one binder. The items change through an Updater;
 * the Selector binds one item again.
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Binder<T> {
        View create(ViewGroup parent);

        void bind(View view, T item);
    }

    public final List<T> items = new ArrayList<>();
    public Binder<T> binder;

    public Updater beginUpdate() {
        return new Updater();
    }

    public Selector getSelector() {
        return new Selector();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // binder must be set, through an Updater's apply or directly, before the first row is
        // created, or this throws.
        return new RecyclerView.ViewHolder(binder.create(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binder.bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Updater {
        public final List<T> newItems = new ArrayList<>();
        public Binder<T> newBinder;

        public void setItems(List<? extends T> list, Binder<T> binder) {
            // Copying means later changes to the caller's list don't reach the adapter, and
            // calling setItems again replaces the staged items rather than adding to them.
            newItems.clear();
            newItems.addAll(list);
            newBinder = binder;
        }

        /** Replaces the list with the items set. */
        public void apply() {
            items.clear();
            items.addAll(newItems);
            binder = newBinder;
            notifyDataSetChanged();
        }
    }

    public class Selector {
        public void select(T item) {
            // indexOf compares with equals and finds only the first match; an item not in the list
            // causes no refresh.
            int index = items.indexOf(item);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
    }
}
