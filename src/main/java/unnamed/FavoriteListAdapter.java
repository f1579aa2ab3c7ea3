package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.data.News;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;

import lite.newsbreak.R;

/**
 * Saved (or read) news rows from the local database, shown as small news cards; picked rows are
 * shaded in edit mode.
 */
public class FavoriteListAdapter extends SelectableListAdapter {
    public static final int SELECTED_COLOR = 0x1F000000;

    public FavoriteListAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.particle_card_news_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        News news = NewsDao.cursorToNews(cursor);
        if (news == null) {
            return;
        }
        ((NewsBaseCardView) view).setItemData(news, false, cursor.getPosition());
        boolean selected = editMode && selectedItems.containsKey(news.docid);
        view.setBackgroundColor(selected ? SELECTED_COLOR : 0);
    }

    /** Saved news (display type 1) matching the filter. */
    @Override
    public void reload() {
        changeCursor(NewsDao.search(filter, 1));
    }
}
