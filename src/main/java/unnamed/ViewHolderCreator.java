package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the holder of one row kind; the parent only supplies layout params.
 */
public interface ViewHolderCreator<VH extends RecyclerView.ViewHolder> {
    VH createViewHolder(LayoutInflater inflater, ViewGroup parent);
}
