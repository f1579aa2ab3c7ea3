/*
 * Handles a finished list load for a feed fragment, ignoring results once the host activity is
 * gone. New items are prepended to the fragment's list and passed to the listener. Pull-to-refresh
 * is switched to match the loader. A pending scroll to the top is posted when the adapter has
 * items.
 */
package unnamed;

import android.os.Handler;

import java.util.List;

public class FeedLoadCallback extends RequestCallback {
    public final FeedFragment.Owner owner;
    public final ItemsConsumer.Listener listener;

    public FeedLoadCallback(FeedFragment.Owner owner, ItemsConsumer.Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(final ApiTask task) {
        if (owner.fragment.getActivity() == null || owner.fragment.getActivity().isFinishing() || owner.fragment.getActivity().isDestroyed()) {
            return;
        }
        if (task instanceof BaseListLoader) {
            BaseListLoader listTask = (BaseListLoader) task;
            // The fragment sees every list result, including empty ones, before the empty check
            // below.
            owner.fragment.handleLoadResult(listTask, false);
            List<NewsTag> docList = listTask.items;
            // On an empty result scrollToTopPending is left untouched, so a later non-empty load
            // can still scroll.
            if (ListUtils.isEmpty(docList)) {
                return;
            }
            owner.fragment.pullEnabled = listTask.pullEnabled;
            if (owner.fragment.refreshLayout != null) {
                owner.fragment.refreshLayout.setEnabled(owner.fragment.pullEnabled);
            }
            owner.fragment.items.addAll(0, docList);
            // When pull-to-refresh is on, the listener gets a null id; otherwise it gets the label
            // of the first new item.
            String upId = owner.fragment.pullEnabled ? null : docList.get(0).getLabel();
            listener.onItemsLoaded(docList, upId);

            if (owner.fragment.adapter.getItemCount() > 0 && owner.fragment.scrollToTopPending) {
                // The 50 ms delay lets the adapter take the inserted items before scrolling.
                new Handler().postDelayed(new ScrollToTopTask(this), 50);
            }
            // Cleared even when nothing was posted because the adapter was empty.
            owner.fragment.scrollToTopPending = false;
        }
    }
}
