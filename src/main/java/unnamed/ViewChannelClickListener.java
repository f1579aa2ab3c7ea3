package unnamed;

import android.view.View;

import com.renteto.ui.search.location.SearchLocalActivity;

/**
 * "View channel" button of a location row: adds the row's location and then shows its news.
 * The row's holder is the view's tag.
 */
public final class ViewChannelClickListener implements View.OnClickListener {
    public final SearchLocalActivity activity;

    public ViewChannelClickListener(SearchLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof LocationListAdapter.ViewHolder) {
            activity.hideSoftKeyboard();
            activity.submitLocationChange(((LocationListAdapter.ViewHolder) tag).location, 5, true, false);
        }
    }
}
