/*
 * Plain RecyclerView view holder for a given item view; the adapter argument is not stored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultViewHolder extends RecyclerView.ViewHolder {
    public DefaultViewHolder(ItemViewAdapter.ViewAdapterImpl adapter, View itemView) {
        super(itemView);
    }
}
