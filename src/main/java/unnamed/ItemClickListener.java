package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.data.News;
import com.renteto.ui.settings.SavedListFragment;

import lite.newsbreak.R;

/**
 * A tap on a saved row: in edit mode it picks or unpicks the row and shows how many are picked;
 * otherwise it opens the story.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final SavedListFragment fragment;

    public ItemClickListener(SavedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Cursor)) {
            return;
        }
        News news = NewsDao.cursorToNews((Cursor) item);
        if (news == null) {
            return;
        }
        if (fragment.editMode) {
            SelectableListAdapter adapter = fragment.adapter;
            adapter.toggleSelection(news.docid);
            int count = adapter.selectedItems.size();
            TextView number = (TextView) fragment.findCachedView(R.id.txv_delete_number);
            number.setText(count > 0 ? String.valueOf(count) : "");
            return;
        }
        // The story's content is loaded first; FavoriteArticleOpener opens it with the row's position.
        DocumentContentRequest task = new DocumentContentRequest(new FavoriteArticleOpener(fragment, position));
        task.configure(new String[]{news.docid}, false, false, news.ctx);
        task.dispatch();
    }
}
