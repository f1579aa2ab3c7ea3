/*
 * A RecyclerView adapter whose items each carry their own view-holder factory and binder. View
 * types are assigned lazily: the first item seen with a given factory registers that factory, and
 * its index in the factory list becomes the view type. onCreateViewHolder uses that index to
 * create holders, and onBindViewHolder hands each holder to its item's binder. One shared scroll
 * listener is added when the adapter is attached and removed when it is detached.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<AdapterItem> items = new ArrayList<>();
    public final LayoutInflater inflater;

    public final RecyclerView.OnScrollListener scrollListener = DefaultScrollListener.INSTANCE;

    public final List<BaseViewHolder.ViewHolderFactory<?>> viewFactories = new ArrayList<>();

    public MultiTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // View types are indices into the list of distinct factories
    @Override
    public int getItemViewType(final int position) {
        BaseViewHolder.ViewHolderFactory<?> factory = items.get(position).getFactory();
        // indexOf uses equals, so factories that compare equal share a type: factories A, B, A
        // give types 0, 1, 0.
        int index = viewFactories.indexOf(factory);
        if (index >= 0) {
            return index;
        }

        // A type must be registered here before onCreateViewHolder receives it, because it resolves the factory
        // by this index.
        viewFactories.add(factory);
        index = viewFactories.size() - 1;
        return index;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.OnScrollListener listener = scrollListener;
        if (listener == null) {
            throw new IllegalArgumentException("'listener' arg cannot be null.");
        }
        // Paired with onDetachedFromRecyclerView, which removes the same listener instance.
        recyclerView.addOnScrollListener(listener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        AdapterItem item = items.get(position);

        // Items without a binder leave the holder as it was created.
        Consumer2<BaseViewHolder> binder = item.getBinder();
        if (binder != null) {
            binder.accept(viewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType must be an index already returned by getItemViewType, or get throws.
        BaseViewHolder.ViewHolderFactory<?> factory = viewFactories.get(viewType);
        return factory.create(inflater, parent);
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
    }
}
