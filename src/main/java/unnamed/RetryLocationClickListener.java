package unnamed;

import android.view.View;

import com.renteto.ui.search.location.SearchLocalActivity;

/**
 * Retry row of the current-location header: shows progress in place of the retry icon and asks
 * for a new location. The header is rebuilt when the location arrives.
 */
public final class RetryLocationClickListener implements View.OnClickListener {
    public final SearchLocalActivity activity;
    public final View progressBar;
    public final View retryView;

    public RetryLocationClickListener(SearchLocalActivity activity, View progressBar, View retryView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.retryView = retryView;
    }

    @Override
    public void onClick(View view) {
        retryView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        LocationUtil.requestLocation(true, true);
    }
}
