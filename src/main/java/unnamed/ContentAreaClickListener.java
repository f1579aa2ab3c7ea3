package unnamed;

import android.view.View;

import com.renteto.ui.search.location.SearchLocalActivity;

/**
 * A tap on the dimmed area around the translucent location screen closes it.
 */
public final class ContentAreaClickListener implements View.OnClickListener {
    public final SearchLocalActivity activity;

    public ContentAreaClickListener(SearchLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftKeyboard();
        activity.finishWithResult();
    }
}
