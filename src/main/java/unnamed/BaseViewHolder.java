package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder with lookup helpers on its item view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Wraps an inflated view in a holder.
     */
    public interface ViewHolderCreator<VH extends BaseViewHolder> {
        VH create(View view);
    }

    /**
     * Pairs a layout with the creator of its holder. Factories are compared by identity, so each
     * one stands for its own view type.
     */
    public static class ViewHolderFactory<VH extends BaseViewHolder> implements unnamed.ViewHolderCreator<VH> {
        public final int layoutId;
        public final ViewHolderCreator<VH> creator;

        public ViewHolderFactory(int layoutId, ViewHolderCreator<VH> creator) {
            this.layoutId = layoutId;
            this.creator = creator;
        }

        /**
         * Wraps a view that is already in the hierarchy.
         */
        public VH create(View view) {
            return creator.create(view);
        }

        /**
         * Inflates the layout in place of the stub.
         */
        public VH create(ViewStub stub) {
            stub.setLayoutResource(layoutId);
            return creator.create(stub.inflate());
        }

        public VH create(LayoutInflater inflater, ViewGroup parent) {
            return creator.create(inflater.inflate(layoutId, parent, false));
        }

        @Override
        public VH createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return create(inflater, parent);
        }
    }
}
