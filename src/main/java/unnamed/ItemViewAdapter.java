/*
 * Pairs a view-holder binder with the creator that builds its holders. The nested implementation
 * builds a StaticViewHolderCreator over one fixed view and binds nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemViewAdapter<VH extends RecyclerView.ViewHolder> {
    void bindViewHolder(VH holder, int position);

    ViewHolderCreator<? extends VH> getAdapterHelper();

    class ViewAdapterImpl implements ItemViewAdapter<RecyclerView.ViewHolder> {
        public ViewHolderCreator<RecyclerView.ViewHolder> helper;

        public ViewAdapterImpl(View view) {
            // Built once per adapter; getAdapterHelper returns this same instance each time.
            helper = new StaticViewHolderCreator(this, view);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public ViewHolderCreator<? extends RecyclerView.ViewHolder> getAdapterHelper() {
            return helper;
        }
    }


}
