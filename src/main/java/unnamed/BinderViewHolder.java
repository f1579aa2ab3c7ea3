package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lite.newsbreak.R;

/**
 * The row at the end of a list while its next page loads: a progress indicator.
 */
public class BinderViewHolder extends RecyclerView.ViewHolder {

    public BinderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.recycler_loading_item, parent, false));
    }
}
