/*
 * Robolectric tests of ReportActivity, which lists report reasons from a "reportTags" extra
 * followed by a final Report row. report() builds the intent for a docid with one reason tag
 * parsed from JSON. sendFirstReason lays out the ListView by hand so it has child rows, picks the
 * first reason and taps the Report row. One test checks that the report reaches the server by
 * reading the server's record endpoint. Another checks that recycled rows keep reason rows and the
 * Report row distinct. The last checks that the screen closes when no reasons are given.
 */
package com.renteto.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.NewsTag;
import com.renteto.ui.guide.UserGuideActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lite.newsbreak.R;
import unnamed.AppSettingsManager;

@RunWith(AppTestRunner.class)
public class ReportActivityTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent report(String docid) throws Exception {
        ArrayList<NewsTag> tags = new ArrayList<>();
        // The tag id embeds the docid, so the server's records can be matched back to this report.
        tags.add(NewsTag.fromJson(new JSONObject("{\"id\":\"report-" + docid + "\",\"type\":\"7\",\"name\":\"Report this story\"}")));
        return new Intent(app, ReportActivity.class).putExtra("docid", docid).putParcelableArrayListExtra("reportTags", tags);
    }

    /** Picks the first reason, then taps the Report row below the reasons. */
    private static void sendFirstReason(ReportActivity activity) {
        ListView list = activity.findViewById(R.id.list);
        // measure(0, 0) passes unspecified specs for both dimensions; the layout then gives the
        // list a 320 by 480 frame so it creates its child rows.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The list is laid out again after the reason is picked, so its rows reflect the selection
        // before the Report row is found.
        list.layout(0, 0, 320, 480);
        // With the single reason from report() at child 0, child 1 is the Report row.
        list.getChildAt(1).performClick();
    }

    @Test
    public void aReportReachesTheServerAndClosesTheScreen() throws Exception {
        // onboarding signs in as a guest on this server
        String before = AppSettingsManager.getInstance().cookie;
        Robolectric.buildActivity(UserGuideActivity.class).setup();
        AppTestRunner.waitFor(() -> {
            String cookie = AppSettingsManager.getInstance().cookie;
            return cookie != null && !cookie.equals(before);
        });
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, report("d1002")).setup().get();

        sendFirstReason(activity);

        AppTestRunner.waitFor(() -> app.getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // The local server's test endpoint lists the negative-feedback requests it received; the
        // record must carry both the docid and the reason's tag id.
        try (InputStream in = new URL("http://127.0.0.1:8787/test/records?kind=interact/negative-feedback").openStream()) {
            String records = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(records, records.contains("\"docid\":\"d1002\"") && records.contains("report-d1002"));
        }
    }

    @Test
    public void scrollingALongListKeepsTheReportRowAndTheReasonRowsApart() throws Exception {
        ArrayList<NewsTag> tags = new ArrayList<>();
        // Thirty reasons make the list much taller than the 480-pixel frame, so scrolling has to
        // recycle rows.
        for (int i = 0; i < 30; i++) {
            tags.add(NewsTag.fromJson(new JSONObject("{\"id\":\"reason-" + i + "\",\"type\":\"7\",\"name\":\"Reason " + i + "\"}")));
        }
        Intent intent = new Intent(app, ReportActivity.class).putExtra("docid", "d1002").putParcelableArrayListExtra("reportTags", tags);
        ListView list = Robolectric.buildActivity(ReportActivity.class, intent).setup().get().findViewById(R.id.list);
        String first = rowText(list, 0);
        // rows that scroll out of sight are handed back to the list for the rows that come in
        for (int i = 0; i < 40; i++) {
            // Forty steps of 120 pixels scroll 4800 pixels down, which reaches the end of the
            // list, where the last visible row must be the Report row.
            list.scrollListBy(120);
        }
        assertEquals(app.getString(R.string.menu_report), rowText(list, -1));
        for (int i = 0; i < 40; i++) {
            // Scrolling the same 4800 pixels back up must show the first reason again, not a
            // recycled Report row.
            list.scrollListBy(-120);
        }
        assertEquals(first, rowText(list, 0));
    }

    /** Lays the list out on a small screen and reads the name on the given row (-1: the last). */
    private static String rowText(ListView list, int child) {
        // Exact 320 by 480 specs give the list a fixed small screen, so the number of rows on
        // screen depends only on the scroll position.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        // A negative index picks the last child on screen, so -1 reads the bottom visible row.
        View row = list.getChildAt(child < 0 ? list.getChildCount() - 1 : child);
        return ((TextView) row.findViewById(R.id.report_name)).getText().toString();
    }

    @Test
    public void withoutReportReasonsTheScreenCloses() {
        // With no "reportTags" extra the activity is expected to finish during setup.
        Intent intent = new Intent(app, ReportActivity.class).putExtra("docid", "d1002");
        assertTrue(Robolectric.buildActivity(ReportActivity.class, intent).setup().get().isFinishing());
    }
}
