package unnamed;

import android.view.View;

import com.renteto.data.Location;

/**
 * Opens the weather page of a location. source names the control for the page's report.
 */
public final class WeatherClickListener implements View.OnClickListener {
    public final View host;
    public final Location location;
    public final String source;

    public WeatherClickListener(View host, Location location, String source) {
        this.host = host;
        this.location = location;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        host.getContext().startActivity(ParticleAppUtils.buildWeatherDetailIntent(location, source));
    }
}
