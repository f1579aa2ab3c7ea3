/*
 * Covers the saved-articles screen against the API server. Before each test a guest signs in, and
 * a like request then saves d1002 under that guest. openSavedList waits for that one article to
 * appear. The tests then open it, log out, or delete it in edit mode and read the server's list
 * back.
 */
package com.renteto.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import unnamed.AppSettingsManager;
import unnamed.DocIdRegistry;
import unnamed.GetLikeRequest;
import unnamed.LikeNewsRequest;
import unnamed.UserProfile;

@RunWith(AppTestRunner.class)
public class SavedListTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestRunner.signInGuest();
        LikeNewsRequest save = new LikeNewsRequest(null, null);
        save.populateParams("d1002", null, 1, 9, false, null, null);
        save.sendRequest();
    }

    private SavedListActivity openSavedList() {
        SavedListActivity activity = Robolectric.buildActivity(SavedListActivity.class).setup().get();
        // Waits until the adapter exists and its count reaches 1. The assert below repeats the
        // count, so the test fails with its message if the wait ends without it.
        AppTestRunner.waitFor(() -> activity.fragment.adapter != null && activity.fragment.adapter.getCount() == 1);
        assertEquals("the server's saved article is synced into the list", 1, activity.fragment.adapter.getCount());
        return activity;
    }

    @Test
    public void anArticleSavedOnTheServerIsListedAndOpens() {
        SavedListActivity activity = openSavedList();
        ListView list = (ListView) activity.fragment.findCachedView(R.id.lsv_db_list);
        shadowOf(app).clearNextStartedActivities();
        list.performItemClick(null, 0, 0);

        AppTestRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ParticleNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1002", ((News) next.getSerializableExtra("news")).docid);
        assertEquals(ActionSource.ME_FAVORITE, next.getSerializableExtra("action_source"));
    }

    @Test
    public void loggingOutForgetsWhichArticlesWereSaved() {
        openSavedList();
        // The registry holds d1002 after the list has synced it, so openSavedList runs first.
        // Logout with true must then clear it.
        assertTrue(DocIdRegistry.containsId("d1002"));
        UserProfile.logout(AppSettingsManager.getInstance().getConfigStore(), true);
        assertFalse(DocIdRegistry.containsId("d1002"));
    }

    @Test
    public void deletingAPickedRowUnsavesItOnTheServer() {
        SavedListActivity activity = openSavedList();
        // Edit is an action in the bar, not in the overflow menu
        activity.findViewById(R.id.edit).performClick();
        ListView list = (ListView) activity.fragment.findCachedView(R.id.lsv_db_list);
        // In edit mode the tap picks row 0 instead of opening it, so the delete button removes
        // that row.
        list.performItemClick(null, 0, 0);
        activity.fragment.findCachedView(R.id.btn_delete).performClick();

        assertEquals(0, activity.fragment.adapter.getCount());
        GetLikeRequest saved = new GetLikeRequest(null);
        // Sends the same request again on each poll until the server answers with no saved items,
        // since the unsave may reach it after the local row is gone.
        AppTestRunner.waitFor(() -> {
            saved.sendRequest();
            return saved.status != null && saved.status.isOk() && saved.totalCount == 0;
        });
        assertTrue("the server's list was read", saved.status.isOk());
        assertEquals(0, saved.totalCount);
    }
}
