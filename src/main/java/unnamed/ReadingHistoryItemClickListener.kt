/*
 * Opens a reading-history entry: the tapped row's cursor becomes a news item, whose document
 * content is requested with a HistoryNewsTaskListener that holds the activity and the row
 * position.
 */
package unnamed

import android.database.Cursor
import android.view.View
import android.widget.AdapterView
import com.renteto.ui.settings.ReadingHistoryActivity

class ReadingHistoryItemClickListener(private val activity: ReadingHistoryActivity) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        val tempCursor = activity.adapter?.getItem(position) as Cursor
        val news = NewsDatabase.cursorToNews(tempCursor)
        // Rows that cursorToNews cannot turn into a news item are ignored, and no request is made.
        if (news == null) {
            return
        }
        val settings = AppSettingsManager.getInstance()
        // lastPushTime is stamped with the click time before the request is dispatched.
        settings.lastPushTime = System.currentTimeMillis()
        val task = DocumentContentRequest(HistoryNewsTaskListener(activity, position))
        task.configure(
            arrayOf(news.docid),
            false,
            false,
            news.ctx
        )
        task.dispatch()
    }
}
