package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands out a holder around a view that was built beforehand, so nothing is inflated.
 */
public final class StaticViewHolderCreator implements ViewHolderCreator<RecyclerView.ViewHolder> {
    public final ItemViewAdapter.ViewAdapterImpl adapter;
    public final View view;

    public StaticViewHolderCreator(ItemViewAdapter.ViewAdapterImpl adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DefaultViewHolder(adapter, view);
    }
}
