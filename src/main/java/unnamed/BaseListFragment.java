/*
 * Base for list screens whose loading goes through a request built by the subclass's
 * createPresenter. View creation builds a request, waits for its slot, sets load state 0 and
 * installs a NewsAdapter. onStartLoad repeats the request step only while the fragment is added.
 * Later results arrive through showEmptyState or setItems.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListFragment<T> extends SheetController<T> {
    public abstract ListRequest<T> createPresenter(RequestContext requestContext);

    @Override
    public void onStartLoad() {
        // Without this isAdded check, a detached fragment would still create a request context and
        // start a request.
        if (isAdded()) {
            RequestContext requestContext = new FragmentRequestContext(this);
            ApiRequest createPresenter = createPresenter(requestContext);
            // A subclass may return null, and then no request is started.
            if (createPresenter != null) {
                createPresenter.waitForSlot();
            }
        }
    }

    public void showEmptyState() {
        setLoadState(3);
    }

    public void setItems(List list) {
        setLoadState(1);
        RecyclerView.Adapter<?> adapter = this.adapter;
        // The list reaches the adapter only when it is a NewsAdapter. Otherwise only the load
        // state changes.
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setItems(list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RequestContext requestContext = new FragmentRequestContext(this);
        ApiRequest createPresenter = createPresenter(requestContext);
        if (createPresenter != null) {
            createPresenter.waitForSlot();
        }
        setLoadState(0);
        setAdapter(new NewsAdapter(getActivity()));
    }
}
