package unnamed;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a feed's news into list rows, one per news in order; a row's position is its index.
 */
public final class ListItemMapper {
    private ListItemMapper() {
    }

    /** A null list gives no rows. */
    public static ArrayList<ListViewItemData> toItems(List<News> newsList) {
        ArrayList<ListViewItemData> items = new ArrayList<>();
        if (newsList != null) {
            for (int i = 0; i < newsList.size(); i++) {
                items.add(new ListViewItemData(newsList.get(i), i));
            }
        }
        return items;
    }
}
