package unnamed;

import com.renteto.ui.content.weather.WeatherDetailActivity;

import lite.newsbreak.R;

/**
 * The weather could not be loaded: the user is told, and the page still shows the location's
 * news.
 */
public final class ErrorListener implements Consumer2<ApiTask> {
    public final WeatherDetailActivity activity;

    public ErrorListener(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiTask task) {
        if (activity.isFinishing()) {
            return;
        }
        ParticleAppUtils.showToastRes(R.string.network_error, false);
        SuccessListener.showList(activity);
    }
}
