package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose view types come from each item's factory, so mixed item kinds share one list.
 */
public class MultiTypeAdapter extends RecyclerView.e {

    public final List<AdapterItem> items = new ArrayList<>();
    public final LayoutInflater inflater;

    public final RecyclerView.t scrollListener = DefaultScrollListener.INSTANCE;

    public final List<BaseViewHolder.ViewHolderFactory<?>> viewFactories = new ArrayList<>();

    public MultiTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int a() {
        return items.size();
    }

    // View types are indices into the list of distinct factories
    @Override
    public int c(final int position) {
        BaseViewHolder.ViewHolderFactory<?> factory = items.get(position).getFactory();
        // indexOf uses equals, so equal factories share one view type. Indices stay stable because
        // the list only grows.
        int index = viewFactories.indexOf(factory);
        if (index >= 0) {
            return index;
        }

        // A type must be registered here before j() receives it, because j() resolves the factory
        // by this index.
        viewFactories.add(factory);
        index = viewFactories.size() - 1;
        return index;
    }

    @Override
    public void h(final RecyclerView recyclerView) {
        RecyclerView.t listener = scrollListener;
        if (listener == null) {
            throw new IllegalArgumentException("'listener' arg cannot be null.");
        }
        // Paired with k(), which removes the same listener instance.
        recyclerView.u.add(listener);
    }

    @Override
    public void i(final RecyclerView.z holder, final int position) {
        // The cast assumes every factory creates a BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        AdapterItem item = items.get(position);

        Consumer2<BaseViewHolder> binder = item.getBinder();
        // An item without a binder leaves its holder as created.
        if (binder != null) {
            binder.accept(viewHolder);
        }
    }

    @Override
    public RecyclerView.z j(final ViewGroup parent, final int viewType) {
        BaseViewHolder.ViewHolderFactory<?> factory = viewFactories.get(viewType);
        return factory.create(inflater, parent);
    }

    @Override
    public void k(final RecyclerView recyclerView) {
        recyclerView.u.remove(scrollListener);
    }
}
