package unnamed;

import java.util.List;

/**
 * Hands a finished list request back to its list fragment, while that is still attached: its items
 * when there are some, or the empty state.
 */
public class FragmentRequestContext implements RequestContext {
    public final BaseListFragment<?> fragment;

    public FragmentRequestContext(BaseListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(ApiTask task) {
        if (!fragment.isAdded() || !(task instanceof ListRequest)) {
            return;
        }
        List<?> items = ((ListRequest<?>) task).items;
        if (task.status != null && task.status.isOk() && items != null && !items.isEmpty()) {
            fragment.setItems(items);
        } else {
            fragment.showEmptyState();
        }
    }
}
