package com.renteto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renteto.AppTestRunner;
import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import unnamed.AppSettingsManager;
import unnamed.ChannelNewsFragment;
import unnamed.DislikeReportFragment;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.guide.UserGuideActivity;

@RunWith(AppTestRunner.class)
public class HomeFeedTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(ApiServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/" + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static boolean feedbackFor(String docid) {
        try {
            return get("test/records?kind=interact/negative-feedback").toString().contains("\"docid\":\"" + docid + "\"");
        } catch (Exception e) {
            return false;
        }
    }

    private static ChannelNewsFragment feed(HomeActivity home) {
        if (home.streamFragment == null || !home.streamFragment.isAdded()) {
            return null;
        }
        for (Fragment f : home.streamFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof ChannelNewsFragment && ((ChannelNewsFragment) f).adapter != null
                    && ((ChannelNewsFragment) f).adapter.getItemCount() > 0) {
                return (ChannelNewsFragment) f;
            }
        }
        return null;
    }

    private static List<String> docids(ChannelNewsFragment f) {
        List<String> ids = new ArrayList<>();
        for (ListViewItemData item : f.adapter.items) {
            if (item.getNews() != null && item.getNews().contentType == News.ContentType.NEWS) {
                ids.add(item.getNews().docid);
            }
        }
        return ids;
    }

    private static NewsBaseCardView card(ChannelNewsFragment f, String docid) {
        RecyclerView list = f.contentView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof NewsBaseCardView && ((NewsBaseCardView) v).news != null
                    && docid.equals(((NewsBaseCardView) v).news.docid)) {
                return (NewsBaseCardView) v;
            }
        }
        return null;
    }

    /** Onboarding signs in as a guest on this server (a new session cookie), then home opens. */
    private static HomeActivity signedInHome() {
        String before = AppSettingsManager.getInstance().cookie;
        Robolectric.buildActivity(UserGuideActivity.class).setup();
        AppTestRunner.waitFor(() -> {
            String cookie = AppSettingsManager.getInstance().cookie;
            return cookie != null && !cookie.equals(before);
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppTestRunner.waitFor(() -> feed(home) != null);
        return home;
    }

    @Test
    public void homeShowsTheFirstChannelsArticles() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppTestRunner.waitFor(() -> feed(home) != null);

        List<String> expected = new ArrayList<>();
        for (JsonElement e : get("api/channel/news-list-for-channel?channel_id=-999&cstart=0&cend=10")
                .getAsJsonArray("result")) {
            expected.add(e.getAsJsonObject().get("docid").getAsString());
        }
        ChannelNewsFragment f = feed(home);
        assertEquals(expected, docids(f));
        NewsBaseCardView first = card(f, expected.get(0));
        assertNotNull("the first article has a card on screen", first);
        assertEquals(first.news.title, first.titleView.getText().toString());
    }

    @Test
    public void notInterestedRemovesTheCardAndTellsTheServer() throws Exception {
        HomeActivity home = signedInHome();
        ChannelNewsFragment f = feed(home);
        String docid = docids(f).get(0);
        card(f, docid).negativeFeedbackButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DislikeReportFragment sheet = null;
        for (Fragment d : f.getChildFragmentManager().getFragments()) {
            for (Fragment p : d.getChildFragmentManager().getFragments()) {
                if (p instanceof DislikeReportFragment) {
                    sheet = (DislikeReportFragment) p;
                }
            }
        }
        assertNotNull("the dislike sheet opens", sheet);
        View reason = null;
        for (int i = 0; i < sheet.contentContainer.getChildCount(); i++) {
            View row = sheet.contentContainer.getChildAt(i);
            if (row.getTag() instanceof com.renteto.data.NewsTag && "5".equals(((com.renteto.data.NewsTag) row.getTag()).type)) {
                reason = row;
            }
        }
        reason.performClick();

        assertFalse(docids(f).contains(docid));
        AppTestRunner.waitFor(() -> feedbackFor(docid));
        assertTrue("the reason reaches the server", feedbackFor(docid));
    }

    @Test
    public void tappingACardOpensTheArticle() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppTestRunner.waitFor(() -> feed(home) != null);
        ChannelNewsFragment f = feed(home);
        String docid = docids(f).get(1);

        card(f, docid).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ParticleNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(docid, next.getStringExtra("doc_id"));
    }
}
