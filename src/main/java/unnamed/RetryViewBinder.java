/*
 * Binds retry rows in a RecyclerView. Holders are created with the RetryViewHolder constructor.
 * Binding attaches a RetryClickListener for the host to the tvRetry view, but only when that view
 * exists. The holder passed in must be a RetryViewHolder, or the cast throws.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lite.newsbreak.R;

public class RetryViewBinder implements ItemViewAdapter {

    public final RetryViewBinder.RetryClickHost host;

    public RetryViewBinder(RetryViewBinder.RetryClickHost host) {
        this.host = host;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder retryHolder = (RetryViewHolder) holder;
        RetryViewBinder.RetryClickHost clickHost = host;
        View retryView = retryHolder.itemView.findViewById(R.id.tvRetry);
        if (retryView != null) {
            retryView.setOnClickListener(new RetryClickListener(clickHost));
        }
    }

    @Override
    public ViewHolderCreator<? extends RetryViewHolder> getAdapterHelper() {
        return RetryViewHolder::new;
    }

    /**
     * Host type handed to each RetryClickListener; no members are declared here.
     */
    public interface RetryClickHost {
    }
}
