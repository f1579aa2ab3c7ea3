package unnamed;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.data.card.SurveyCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a feed's news into list rows, one per news in order; a row's position is its index. A
 * row's card type is the view type NewsFeedAdapter draws it with.
 */
public final class ListItemMapper {
    private ListItemMapper() {
    }

    /** A null list gives no rows. */
    public static ArrayList<ListViewItemData> toItems(List<News> newsList) {
        ArrayList<ListViewItemData> items = new ArrayList<>();
        if (newsList != null) {
            for (int i = 0; i < newsList.size(); i++) {
                ListViewItemData item = new ListViewItemData(newsList.get(i), i);
                item.cardType = cardType(newsList.get(i));
                items.add(item);
            }
        }
        return items;
    }

    /** News keep their display type ("dtype"); cards of other kinds get their adapter type, others 0. */
    static int cardType(News news) {
        switch (news.contentType) {
            case NEWS:
                return news.displayType;
            case LOCATION_TIP:
                return 28;
            case FORYOU_HEADER:
                return 2003;
            case BRIEF_HEADER:
                return 33;
            case FORYOU_SUMMARY:
                return 35;
            case MULTIPLE_LOCATION_TIP:
                return 30;
            case NETWORK_FAILED:
                return 26;
            case FEED_SURVEY:
                SurveyCard survey = (SurveyCard) news.card;
                return survey != null && survey.dtype == SurveyCard.DISPLAY_TYPE_ONLY_IMAGE ? 39 : 38;
            case WEBVIEW:
                return 47;
            default:
                return 0;
        }
    }
}
