/*
 * Stores and reads saved news items in a local SQLite database. Jokes, display type 10, go to
 * joke_favorite, and every other item goes to recommend_docs. search builds a keyword LIKE query
 * and returns a cursor whose columns follow defaultColumns or jokeColumns. cursorToNews reads the
 * current row back into a News object by those column positions. removeNews and clearCache also
 * update DocIdRegistry's docid set while holding a lock on that set.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.renteto.data.News;
import com.renteto.data.card.Card;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDao {

    /**
     * cursorToNews depends on this order: docid at 0 through amp at 11, then ctype at 12 and
     * card_json at 13.
     */
    public static final String[] defaultColumns = {"docid", "title", "date", "source", "image",
            "comment_count", "like_count", "is_like", "dtype", "mediaType", "url", "amp", "ctype", "card_json", "createTime", "_id"};

    /**
     * Matches defaultColumns up to index 11; index 12 is summary, which cursorToNews reads for
     * jokes.
     */
    public static final String[] jokeColumns = {"docid", "title", "date", "source", "image",
            "comment_count", "like_count", "is_like", "dtype", "mediaType", "url", "amp", "summary", "createTime", "_id"};

    /**
     * Clears the registry set and deletes every row from both tables. A null database skips that
     * table, and an SQL failure is logged without stopping the next delete.
     */
    public static void clearCache() {
        HashSet<String> docIds = DocIdRegistry.idSet;
        synchronized (docIds) {
            docIds.clear();
        }

        SQLiteDatabase db = NewsDatabase.getWritableDatabase();
        if (db != null) {
            try {
                db.execSQL("delete from recommend_docs");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }

        db = NewsDatabase.getWritableDatabase();
        if (db != null) {
            try {
                db.execSQL("delete from joke_favorite");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    public static Cursor search(String query, int type) {
        SQLiteDatabase database = NewsDatabase.getReadableDatabase();
        if (database == null) return null;

        // Type 10 searches the joke table with its columns; any other value searches
        // recommend_docs.
        String[] columns = type == 10 ? jokeColumns : defaultColumns;

        String newsSelection = null;
        String[] newsSelectionArgs = null;

        if (query != null && !query.equals("")) {
            // Splits on single spaces, and the empty pieces left by repeated spaces are dropped
            // after trimming.
            String[] split = TextUtils.split(query, " ");

            ArrayList<String> queryKeyWords = new ArrayList<>();
            for (String s : split) {
                String keyword = s.trim();
                if (!keyword.equals("")) queryKeyWords.add(keyword);
            }

            if (!queryKeyWords.isEmpty()) {
                // Every keyword must appear. For "red car" the clause is "title LIKE ? AND title
                // LIKE ?" with the args "%red%" and "%car%".
                StringBuilder where = new StringBuilder();
                ArrayList<String> selectionArgs = new ArrayList<>();
                for (int i = 0; i < queryKeyWords.size(); i++) {
                    if (i != queryKeyWords.size() - 1) {
                        //search title for news and summary for joke
                        if (type == 10) where.append("summary" + " LIKE ? AND ");
                        else where.append("title" + " LIKE ? AND ");
                    } else {
                        if (type == 10) where.append("summary" + " LIKE ?");
                        else where.append("title" + " LIKE ?");
                    }
                    String s = "%" + queryKeyWords.get(i) + "%";
                    selectionArgs.add(s);
                }
                newsSelection = where.toString();

                newsSelectionArgs = new String[selectionArgs.size()];
                selectionArgs.toArray(newsSelectionArgs);
            }
        }

        // When there are no usable keywords the selection stays null, so every row of the table
        // comes back, newest createTime first.
        if (type == 10)
            return database.query("joke_favorite", columns, newsSelection, newsSelectionArgs, null, null, "createTime DESC");
        else
            return database.query("recommend_docs", columns, newsSelection, newsSelectionArgs, null, null, "createTime DESC");
    }

    public static News cursorToNews(Cursor cursor) {
        // Returns null unless the cursor is on a row.
        if (cursor == null || cursor.isAfterLast() || cursor.isBeforeFirst()) {
            return null;
        }
        News news = new News();
        // Reads by position, so the cursor must use the column order of defaultColumns or
        // jokeColumns.
        news.docid = cursor.getString(0);
        news.title = cursor.getString(1);
        news.date = cursor.getString(2);
        news.source = cursor.getString(3);
        news.image = cursor.getString(4);
        news.commentCount = cursor.getInt(5);
        news.savedCount = cursor.getInt(6);
        news.isLike = cursor.getInt(7) == 1;
        news.displayType = cursor.getInt(8);
        news.url = cursor.getString(10);
        news.ampUrl = cursor.getString(11);
        // Index 12 is summary for jokes and ctype for other items. Malformed card JSON leaves card
        // and contentType unset rather than failing.
        if (news.displayType == 10) {
            news.summary = cursor.getString(12);
        } else {
            String ctype = cursor.getString(12);
            String cardJson = cursor.getString(13);
            if (!TextUtils.isEmpty(cardJson)) {
                try {
                    news.card = CardFactory.parseCard(new JSONObject(cardJson), ctype);
                    if (news.card != null)
                        news.contentType = news.card.getContentType();
                } catch (JSONException ignored) {
                }
            }
        }

        // Any display type other than 0, 10 or 20 becomes 1; for example, a stored 5 comes back as
        // 1.
        if (news.displayType != 10 && news.displayType != 20 && news.displayType != 0)
            news.displayType = 1;

        return news;
    }

    public static void removeNews(News news) {
        // A null news is ignored. Otherwise the docid leaves the registry even when no database is
        // available.
        if (news == null) return;

        String docid = news.docid;
        HashSet<String> docIds = DocIdRegistry.idSet;
        synchronized (docIds) {
            docIds.remove(docid);
        }

        SQLiteDatabase db = NewsDatabase.getWritableDatabase();
        if (db == null) return;

        // Picks the table from displayType, the same way saveNews does.
        String table = news.displayType == 10 ? "joke_favorite" : "recommend_docs";
        String query = String.format("delete from %s where %s = ?", table, "docid");
        try {
            db.execSQL(query, new Object[]{news.docid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * replace inserts a new row or, when a unique key conflicts, replaces the existing row, so
     * saving an item again overwrites it.
     */
    public static void saveNews(News news, SQLiteDatabase db) {
        DocIdRegistry.addId(news.docid);

        ContentValues values = new ContentValues();
        values.put("docid", news.docid);
        values.put("title", news.getTitle());
        values.put("comment_count", news.commentCount);
        values.put("date", news.date);
        values.put("source", news.source);
        values.put("image", news.image);
        values.put("like_count", news.savedCount);
        values.put("is_like", news.isLike);
        // createTime records when the item was saved, and search sorts newest first by it.
        values.put("createTime", DateFormatUtils.getCurrentTime());
        values.put("url", news.url);
        values.put("amp", news.ampUrl);
        values.put("dtype", news.displayType);
        // contentType must not be null here, because toString is called on it.
        values.put("ctype", news.contentType.toString());
        if (news.card != null) values.put("card_json", news.card.toJsonString());

        if (news.displayType == 10) {
            // summary is written only for jokes.
            values.put("summary", news.summary);
            db.replace("joke_favorite", null, values);
        }
        else {
            db.replace("recommend_docs", null, values);
        }
    }
}
