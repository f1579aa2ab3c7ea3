/*
 * Static access to the app's SQLite store through HipuDatabaseHelper, with one readable and one
 * writable handle opened lazily and cached in static fields. queryHistoryDocs returns
 * reading-history rows whose column order cursorToNews depends on to rebuild News objects, card
 * data included. saveDocContents stores gzip-compressed article text per docid,
 * addPendingOperation queues request URLs and parameters, and saveHistoryDoc writes one history
 * row. Every write method returns quietly when no database can be opened and logs SQL errors
 * instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.News;
import com.renteto.data.card.Card;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDatabase {

    /**
     * Each stays null if opening threw SQLiteException, so the next getter call tries to open
     * again.
     */
    public static SQLiteDatabase writableDatabase;
    public static SQLiteDatabase readableDatabase;

    /**
     * Returns null when the database cannot be opened; every caller below checks for that.
     */
    public static SQLiteDatabase getReadableDatabase() {
        if (readableDatabase == null) {
            SQLiteOpenHelper helper = new HipuDatabaseHelper(ParticleApplication.instance.getBaseContext());
            try {
                readableDatabase = helper.getReadableDatabase();
            } catch (SQLiteException ignore) {
            }
        }

        return readableDatabase;
    }

    public static SQLiteDatabase getWritableDatabase() {
        if (writableDatabase == null) {
            SQLiteOpenHelper helper = new HipuDatabaseHelper(ParticleApplication.instance.getBaseContext());
            try {
                writableDatabase = helper.getWritableDatabase();
            } catch (SQLiteException ignore) {
            }
        }

        return writableDatabase;
    }

    /**
     * Reads columns by position, so the order must match queryHistoryDocs: 0 to 8 run from docid
     * to dtype, 9 mediaType is skipped, 10 url, 11 amp, 12 createTime skipped, 13 ctype, 14 card,
     * and 15 _id is never read.
     */
    public static News cursorToNews(Cursor cursor) {
        if (cursor == null || cursor.isAfterLast() || cursor.isBeforeFirst()) {
            return null;
        }

        News news = new News();
        int c = 0;
        news.docid = cursor.getString(c++);
        news.title = cursor.getString(c++);
        news.date = cursor.getString(c++);
        news.source = cursor.getString(c++);
        news.image = cursor.getString(c++);
        news.commentCount = cursor.getInt(c++);
        news.savedCount = cursor.getInt(c++);
        news.isLike = cursor.getInt(c++) == 1;
        news.displayType = cursor.getInt(c++);
        // Skips index 9, the mediaType column.
        c++;
        news.url = cursor.getString(c++);
        news.ampUrl = cursor.getString(c);
        // After amp c is 11, so adding 2 skips createTime and lands on ctype at 13.
        c += 2;
        String cardType = cursor.getString(c++);
        String cardData = cursor.getString(c);

        // A null or empty card leaves news.card and contentType at the values News starts with.
        if (!TextUtils.isEmpty(cardData)) {
            JSONObject cardJSON = null;
            try {
                // Malformed JSON is swallowed and leaves cardJSON null, so the row still yields a
                // News without a card.
                cardJSON = new JSONObject(cardData);
            } catch (JSONException ignore) {}

            if (cardJSON != null) {
                // The stored ctype text picks the card kind; parseCard may return null, in which
                // case contentType is left unchanged.
                news.card = CardFactory.parseCard(cardJSON, cardType);
                if (news.card != null) {
                    news.contentType = news.card.getContentType();
                }
            }
        }

        // Only display types 10, 20 and 0 are kept; any other value falls back to 1
        if (news.displayType != 10 && news.displayType != 20 && news.displayType != 0) {
            news.displayType = 1;
        }

        return news;
    }

    /*
     * Query
     */
    public static Cursor queryHistoryDocs() {
        SQLiteDatabase database = getReadableDatabase();
        if (database == null) return null;
        // This order is what cursorToNews reads by index; changing it means changing the offsets
        // there too.
        String[] columns = {"docid", "title", "date", "source", "image", "comment_count", "like_count", "is_like", "dtype", "mediaType",
                "url", "amp", "createTime", "ctype", "card", "_id"};

        // Newest rows come first, ordered by the createTime that saveHistoryDoc writes.
        return database.query("history_docs", columns, null, null, null, null, "createTime DESC");
    }


    /*
     * Save
     */
    public static void saveDocContents(List<News> newsList) {
        if (newsList == null || newsList.isEmpty()) {
            return;
        }

        SQLiteDatabase database = getWritableDatabase();
        if (database == null) return;

        try {
            database.beginTransaction();
            // Marked successful before any write, so endTransaction commits every write that went
            // through while failing docs are only logged and skipped.
            database.setTransactionSuccessful();

            for (News doc : newsList) {
                if (doc.content == null) continue;

                boolean needInsert = true;

                String[] columns = {"_id"};
                String[] args = {doc.docid};
                Cursor c = null;
                try {
                    c = database.query("doc_content", columns, "docid= ?", args, null, null, null);
                    // An insert is needed when no doc_content row has this docid yet.
                    needInsert = c == null || !c.moveToFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed lookup skips only this doc; the finally block still closes the
                    // cursor.
                    continue;
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                // Content is stored gzip-compressed
                ContentValues cv = new ContentValues();
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                    // getBytes uses the platform default charset, and closing the gzip stream
                    // writes the trailer before the bytes are read out.
                    gzipOutputStream.write(doc.content.getBytes());
                    gzipOutputStream.close();
                    cv.put("content", byteArrayOutputStream.toByteArray());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A compression failure skips this doc without writing anything.
                    continue;
                }

                // A new row gets its docid added to the values; an existing row keeps its docid
                // and only its content is replaced.
                if (needInsert) {
                    cv.put("docid", doc.docid);
                    try {
                        database.replace("doc_content", null, cv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        database.update("doc_content", cv, "docid= ?", args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When updateDB is true and the operation is not empty, existing rows with that operation name
     * are deleted first, so the new row takes their place; otherwise rows with the same name build
     * up.
     */
    public static void addPendingOperation(String operation, String requestUrl, String postParams, boolean updateDB) {
        if (updateDB) {
            SQLiteDatabase database = getWritableDatabase();
            if (database != null && !TextUtils.isEmpty(operation)) {
                String args[] = {operation};
                try {
                    database.delete("pending_operation", "operation = ?", args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Returns the same cached handle as above, or null again if opening still fails, in which
        // case nothing is inserted.
        SQLiteDatabase database = getWritableDatabase();
        if (database == null) return;

        ContentValues initialValues = new ContentValues();
        initialValues.put("operation", operation);
        initialValues.put("request_url", requestUrl);
        initialValues.put("post_params", postParams);
        // Stored as epoch milliseconds.
        initialValues.put("date", System.currentTimeMillis());

        try {
            database.insert("pending_operation", null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only docs with a non-empty title and content type NEWS are saved; anything else, including
     * null, returns without a write.
     */
    public static void saveHistoryDoc(News doc) {
        if (doc == null || TextUtils.isEmpty(doc.title) || doc.contentType != News.ContentType.NEWS) return;

        SQLiteDatabase database = getWritableDatabase();
        if (database == null) return;

        ContentValues initialValues = new ContentValues();
        initialValues.put("docid", doc.docid);
        initialValues.put("title", doc.title);
        initialValues.put("comment_count", doc.commentCount);
        initialValues.put("date", doc.date);
        initialValues.put("source", doc.source);
        initialValues.put("image", doc.image);
        initialValues.put("like_count", doc.savedCount);
        initialValues.put("is_like", doc.isLike);
        // Drives the newest-first order of queryHistoryDocs.
        initialValues.put("createTime", DateFormatUtils.getCurrentTime());
        initialValues.put("url", doc.url);
        initialValues.put("amp", doc.ampUrl);
        initialValues.put("dtype", doc.displayType);
        // The enum's string form is what cursorToNews later passes to parseCard as the card type.
        initialValues.put("ctype", doc.contentType.toString());

        // Without a card the column is left out of the row; when present, its JSON is parsed back
        // by cursorToNews.
        if (doc.card != null) {
            initialValues.put("card", doc.card.toJsonString());
        }

        try {
            database.replace("history_docs", null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
