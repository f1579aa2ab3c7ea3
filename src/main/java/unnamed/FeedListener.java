package unnamed;

import com.renteto.data.News;
import com.renteto.ui.content.weather.WeatherDetailActivity;

import java.util.List;

/**
 * Shows the weather page's news, under the header rows, whenever its list changes.
 */
public final class FeedListener implements NewsGroup.Listener {
    public final WeatherDetailActivity activity;

    public FeedListener(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewsLoaded(List<News> newsList, String offset) {
        if (activity.isFinishing()) {
            return;
        }
        ((NewsAdapter) activity.recyclerHelper.adapter).setItems(activity.buildListItems(newsList, offset));
    }
}
