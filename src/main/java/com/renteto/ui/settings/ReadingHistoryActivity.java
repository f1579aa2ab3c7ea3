/*
 * Lists the user's reading history from the history_docs table through a cursor-backed
 * FavoriteListAdapter. The list is queried in onCreate and again in each onResume, and cleared in
 * full from the options menu, which re-queries it afterwards. A right swipe on the root container
 * goes back. The adapter's cursor is closed when the activity is destroyed.
 */
package com.renteto.ui.settings;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renteto.R$id;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.widgets.linearlayout.SwipableVerticalLinearLayout;

import java.util.HashMap;

import lite.newsbreak.R;

import unnamed.Checks;
import unnamed.NewsDatabase;
import unnamed.FavoriteListAdapter;
import unnamed.ParticleAppUtils;
import unnamed.ReadingHistoryItemClickListener;

public final class ReadingHistoryActivity extends ParticleBaseAppCompatActivity {
    public FavoriteListAdapter adapter;
    /**
     * Views cached by boxed resource ID; this cache is never cleared because the activity's views
     * live as long as the activity.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.reading_history);
        this.setTitle(R.string.reading_history_title);
        setupActionBar();
        ((SwipableVerticalLinearLayout) this.findViewCached(R$id.root_container)).setOnSwipingListener((SwipableVerticalLinearLayout.OnSwipingListener) (new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void onTap() {
            }

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeRight() {
                ReadingHistoryActivity.this.onBack(null);
            }
        }));
        Cursor cursor = NewsDatabase.queryHistoryDocs();
        // Closes any earlier adapter's cursor before the adapter is replaced, so that cursor does
        // not stay open.
        if (this.adapter != null) {
            Cursor cur = this.adapter.getCursor();
            if (cur != null) {
                cur.close();
            }
        }
        this.adapter = new FavoriteListAdapter((Context) this, cursor, true);
        ListView listView = (ListView) this.findViewCached(R$id.lsv_reading_history);
        if (listView != null) {
            // The list shows the empty view when the adapter has no rows.
            listView.setEmptyView((LinearLayout) this.findViewCached(R$id.empty_view));
            listView.setAdapter((ListAdapter) this.adapter);
            listView.setOnItemClickListener((AdapterView.OnItemClickListener) (new ReadingHistoryItemClickListener(this)));
        }

        ParticleAppUtils.logEvent("PageReadingHistory");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Checks.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    public final void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume so items read on other screens show up; on first start this
        // runs right after the query in onCreate.
        Cursor cursor = NewsDatabase.queryHistoryDocs();
        if (this.adapter != null) {
            this.adapter.changeCursor(cursor);
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last cursor held by the adapter is closed here.
        if (this.adapter != null) {
            Cursor cur = this.adapter.getCursor();
            if (cur != null) {
                cur.close();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Checks.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.clear_history) {
            SQLiteDatabase db = NewsDatabase.getWritableDatabase();
            if (db != null) {
                try {
                    // Deletes every history row; a failure is only printed and the list is still
                    // refreshed below.
                    db.execSQL("delete from history_docs");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A fresh query after the delete gives the adapter an empty result, so the empty view
            // appears.
            Cursor cursor = NewsDatabase.queryHistoryDocs();
            if (this.adapter != null) {
                this.adapter.changeCursor(cursor);
            }

            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

            ParticleAppUtils.logEvent("reading_history_clear_all_records");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation; this screen slides out to the right.
        this.overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Looks each view up once and caches it; a null result is stored but reads back as a miss, so
     * it is looked up again next time.
     */
    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }
}
