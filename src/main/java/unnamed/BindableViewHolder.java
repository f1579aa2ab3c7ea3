package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that binds one item of a list at its position.
 */
public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object data, int position);
}
