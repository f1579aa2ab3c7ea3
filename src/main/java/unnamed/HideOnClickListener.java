/*
 * Click handler that hides a view owned by a WeatherFragment.
 */
package unnamed;

import android.view.View;

public final class HideOnClickListener implements View.OnClickListener {
    public final WeatherFragment host;

    @Override
    public final void onClick(View view) {
        // 8 is View.GONE, so the view is hidden and takes no layout space. The field is read when
        // the click happens.
        this.host.hideableView.setVisibility(8);
    }

    public HideOnClickListener(WeatherFragment weatherFragment) {
        this.host = weatherFragment;
    }
}
