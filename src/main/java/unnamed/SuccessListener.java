package unnamed;

import com.renteto.ui.content.weather.WeatherDetailActivity;

/**
 * The weather of the page's location has loaded: the header shows it, then the list and the
 * location's news are loaded.
 */
public final class SuccessListener implements Consumer2<ApiTask> {
    public static final int PAGE_SIZE = 10;

    public final WeatherDetailActivity activity;

    public SuccessListener(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiTask task) {
        if (activity.isFinishing()) {
            return;
        }
        WeatherItem weather = ((WeatherDetailLoader) task).weather;
        if (weather != null) {
            WeatherDetailActivity.WeatherHeaderHolder.FACTORY.bind(activity.weatherHeader, weather);
        }
        showList(activity);
    }

    /**
     * Shows the rows held so far and asks for the first page of the location's news.
     */
    public static void showList(WeatherDetailActivity activity) {
        NewsGroup feed = activity.newsFeed;
        ((NewsAdapter) activity.recyclerHelper.adapter).setItems(activity.buildListItems(feed.news, null));
        new NewsListResponse(new NewsPageResultHandler(feed), null, activity.location.postalCode,
                feed.news.size(), feed.news.size() + PAGE_SIZE).dispatch();
    }
}
