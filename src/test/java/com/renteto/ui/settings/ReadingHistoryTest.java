/*
 * Reads one article, then checks three things on the reading-history screen: it lists the article,
 * tapping the row reopens it with the history action source, and the bar's clear action empties
 * the list. The history row comes only from opening ParticleNewsActivity, so everything after
 * depends on that first step.
 */
package com.renteto.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import lite.newsbreak.R;
import unnamed.ActionSource;
import unnamed.NewsDatabase;

@RunWith(AppTestRunner.class)
public class ReadingHistoryTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anArticleReadIsListedInTheHistoryAndReopens() {
        Intent read = new Intent(app, ParticleNewsActivity.class);
        read.putExtra("doc_id", "d1001");
        read.putExtra("view_type", "quick");
        Robolectric.buildActivity(ParticleNewsActivity.class, read).setup();
        // Polls the history query instead of reading it right after setup, since the record may be
        // written after the activity is up.
        AppTestRunner.waitFor(() -> NewsDatabase.queryHistoryDocs().getCount() > 0);

        ReadingHistoryActivity history = Robolectric.buildActivity(ReadingHistoryActivity.class).setup().get();
        assertEquals(1, history.adapter.getCount());
        shadowOf(app).clearNextStartedActivities();
        ListView list = history.findViewById(R.id.lsv_reading_history);
        // Fires the list's item-click handling for position 0 with no row view and an id of 0.
        list.performItemClick(null, 0, 0);

        // The article intent may be started after the click returns, so the test waits for it
        // before popping it.
        AppTestRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ParticleNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1001", ((News) next.getSerializableExtra("news")).docid);
        assertEquals(ActionSource.ME_HISTORY, next.getSerializableExtra("action_source"));

        // Clear is an action in the bar, not in the overflow menu
        history.findViewById(R.id.clear_history).performClick();
        // The count is read straight after the click, so the clear must empty the adapter at once.
        assertEquals(0, history.adapter.getCount());
    }
}
