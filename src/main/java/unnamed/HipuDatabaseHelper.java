/*
 * Creates and versions the local SQLite store of article metadata and content, recommendations,
 * reading history, queued requests, splash and ad records, messages, notices, votes and feedback.
 * SQLiteOpenHelper calls onCreate when hipu.db has no schema yet, and calls onUpgrade or
 * onDowngrade when the stored version differs from DATABASE_VERSION. Both version paths drop every
 * table and rebuild the schema through onCreate, so stored rows do not survive a version change.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HipuDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "HipuDatabaseHelper";
    public static final String DATABASE_NAME = "hipu.db";
    /**
     * Changing this number makes the next open of hipu.db run onUpgrade or onDowngrade, which
     * empties every table.
     */
    public static final int DATABASE_VERSION = 38;

    public HipuDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements share one try block. An SQLException ends the sequence at the failing
        // statement and is printed rather than rethrown, so later tables and indexes are not
        // created in that call.
        try {
            db.execSQL("CREATE TABLE doc_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,title TEXT,category TEXT,comment_count INTEGER,url TEXT,amp TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT )");
            db.execSQL("CREATE TABLE doc_content (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,related_news TEXT,recommend_channels TEXT,extend1 INTEGER,extend2 TEXT,extend3 TEXT,content blob,url TEXT,amp TEXT,mediaType INTEGER,web_content blob)");
            db.execSQL("CREATE TABLE recommend_docs (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,comment_count INTEGER,title TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,image TEXT,createTime TEXT,mediaType INTEGER,url TEXT,amp TEXT,ctype TEXT,card_json TEXT,dtype INTEGER )");
            db.execSQL("CREATE TABLE pending_operation (_id INTEGER PRIMARY KEY AUTOINCREMENT,operation TEXT,request_url TEXT,post_params TEXT,date INTEGER,retry INTEGER,extension1 TEXT,extension2 INTEGER )");
            db.execSQL("CREATE TABLE splash_screens (_id INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,aid INTEGER,start_time INTEGER,end_time INTEGER,duration INTEGER,frequency INTEGER,interval INTEGER,max INTEGER,image_url TEXT,image TEXT,click_url TEXT,report INTEGER,type INTEGER,is_valid INTEGER,display_count INTEGER,adsfrom TEXT,channel_id TEXT,channel_name TEXT,channel_type TEXT,docid TEXT )");
            db.execSQL("CREATE TABLE advertisement (_id INTEGER PRIMARY KEY AUTOINCREMENT,aid INTEGER,eid TEXT,tid TEXT,net TEXT,event TEXT,time INTEGER,template INTEGER,packageName TEXT,download_id INTEGER,report_event INTEGER,adsfrom TEXT,ex TEXT )");
            // The not-null unique docid keeps one history row per document without a separate
            // index below.
            db.execSQL("CREATE TABLE history_docs (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,comment_count INTEGER,title TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,image TEXT,createTime TEXT,mediaType INTEGER,url TEXT,amp TEXT,dtype INTEGER,ctype TEXT,card TEXT )");
            db.execSQL("CREATE TABLE joke_favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,comment_count INTEGER,title TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,image TEXT,createTime TEXT,mediaType INTEGER,url TEXT,amp TEXT,dtype INTEGER,summary TEXT )");
            db.execSQL("CREATE TABLE topic_vote (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,vote_value INTEGER,vote_count INTEGER )");
            db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT,messageId TEXT not null unique,message TEXT,status INTEGER,ext1 TEXT,ext2 TEXT )");
            // push_time is keyed by its type text instead of an autoincrement _id, so each type
            // has at most one row.
            db.execSQL("CREATE TABLE push_time (type TEXT PRIMARY KEY,prefetchTime TEXT,showTime TEXT,window INTEGER )");
            db.execSQL("CREATE TABLE notices (_id INTEGER PRIMARY KEY AUTOINCREMENT,noticeID TEXT not null unique,notice TEXT,type INTEGER,date INTEGER,userID TEXT,status INTEGER,ext1 TEXT,ext2 TEXT )");

            db.execSQL("CREATE TABLE comment_up (_id INTEGER PRIMARY KEY AUTOINCREMENT,doc_id TEXT,comment_id TEXT not null unique)");
            db.execSQL("CREATE TABLE thumb_up (_id INTEGER PRIMARY KEY AUTOINCREMENT,doc_id TEXT not null unique,thumb INTEGER)");

            db.execSQL("CREATE TABLE feedback_message (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,date TEXT,userid TEXT,profile TEXT,nickname TEXT,image TEXT,text TEXT,msgid TEXT not null unique )");

            // Each unique index makes an insert with an existing key fail. For example, a second
            // doc_meta row with the same docid is rejected. For messageId, noticeID, comment_id
            // and thumb_up's doc_id, the index repeats the column's own unique constraint. IF NOT
            // EXISTS lets a statement pass when an index of that name already exists.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS doc_meta_data_index  ON doc_meta( docid )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS doc_content_index  ON doc_content( docid )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS recommend_docs_index  ON recommend_docs( docid )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS pending_opt_index  ON pending_operation( _id )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS splash_index  ON splash_screens( id )");
            // SQLite treats NULLs as distinct in a unique index, so several advertisement rows
            // with a null download_id can coexist.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS advertisement_index  ON advertisement( download_id )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS joke_favorite_docs_index  ON joke_favorite( docid )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS message_index  ON messages( messageId )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS noitce_index  ON notices( noticeID )");

            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS comment_up_index  ON comment_up( comment_id )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS article_thumb_index  ON thumb_up( doc_id )");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion,
                            int newVersion) {
        // A downgrade takes the same path as an upgrade: all tables are dropped and recreated at
        // the current version.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        StatsReporter.clear(0L, 1);
        StatsReporter.clear(0L, 10);
        // The drop list covers every table created in onCreate. IF EXISTS tolerates tables absent
        // after a creation pass that stopped early. Dropping a table also drops its indexes, so
        // onCreate can recreate both.
        db.execSQL("DROP TABLE IF EXISTS doc_meta");
        db.execSQL("DROP TABLE IF EXISTS doc_content");
        db.execSQL("DROP TABLE IF EXISTS recommend_docs");
        db.execSQL("DROP TABLE IF EXISTS pending_operation");
        db.execSQL("DROP TABLE IF EXISTS splash_screens");
        db.execSQL("DROP TABLE IF EXISTS advertisement");
        db.execSQL("DROP TABLE IF EXISTS history_docs");
        db.execSQL("DROP TABLE IF EXISTS joke_favorite");
        db.execSQL("DROP TABLE IF EXISTS topic_vote");
        db.execSQL("DROP TABLE IF EXISTS messages");
        db.execSQL("DROP TABLE IF EXISTS push_time");
        db.execSQL("DROP TABLE IF EXISTS notices");

        db.execSQL("DROP TABLE IF EXISTS comment_up");
        db.execSQL("DROP TABLE IF EXISTS thumb_up");

        db.execSQL("DROP TABLE IF EXISTS feedback_message");
        // Rebuilding after the drops leaves the current schema with every table empty.
        onCreate(db);
    }
}
