package unnamed;

import com.renteto.data.News;

/**
 * What a report about an article page says: where it was opened from, the channel, the view type,
 * the news and the push id.
 */
public class NewsReportInfo {
    public final ActionSource actionSource;
    public final String channelName;
    public final String viewType;
    public final News news;
    public final String pushId;

    public NewsReportInfo(ActionSource actionSource, String channelName, String viewType, News news, String pushId) {
        this.actionSource = actionSource;
        this.channelName = channelName;
        this.viewType = viewType;
        this.news = news;
        this.pushId = pushId;
    }
}
