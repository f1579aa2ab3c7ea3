/*
 * Robolectric tests of the home screen's feed, its card actions, its channel and city tabs, and
 * home's dialogs, against the local API server that ApiServerRule serves. Helpers sign in a fresh
 * guest, open home and wait for a channel page that has items. The server's own answers are read
 * over HTTP with the app's cookie, so assertions compare with the data the server holds rather
 * than fixed values. Checks on server state are polled with AppTestRunner.waitFor because the
 * app's requests finish asynchronously.
 */
package com.renteto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.ui.comment.DocCommentListActivity;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;
import com.renteto.ui.widgets.nbtablayout.common.titles.SimplePagerTitleGroupView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import unnamed.ActionSource;
import unnamed.AppSettingsManager;
import unnamed.ChannelNewsFragment;
import unnamed.DislikeBottomSheetFragment;
import unnamed.DislikeReportFragment;
import unnamed.HomeChannelFragment;
import unnamed.LocalTabFragment;
import unnamed.UrlChannelFragment;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.guide.UserGuideActivity;
import com.renteto.ui.search.location.SearchLocalActivity;

@RunWith(AppTestRunner.class)
public class HomeFeedTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    /** A GET with the app's session, so that the answer is the one the app gets. */
    private static JsonObject get(String path) throws Exception {
        URLConnection connection = new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/" + path).openConnection();
        // Without a stored cookie the request goes out with no session, as in tests that never
        // sign in.
        if (AppSettingsManager.getInstance().cookie != null) {
            connection.setRequestProperty("Cookie", AppSettingsManager.getInstance().cookie);
        }
        // Reads the whole answer as UTF-8 and parses it as a JSON object; the stream is closed
        // afterwards.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The article's state on the server as the channel's first page gives it. */
    private static JsonObject article(String channelId, String docid) {
        // Only the first ten items of the channel are searched, so an article further down gives
        // null.
        try {
            for (JsonElement e : get("api/channel/news-list-for-channel?channel_id=" + channelId + "&cstart=0&cend=10")
                    .getAsJsonArray("result")) {
                if (docid.equals(e.getAsJsonObject().get("docid").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        } catch (Exception e) {
            // not reachable yet
        }
        // Null covers both a failed request and an article not on that page, so callers can keep
        // polling.
        return null;
    }

    private static boolean feedbackFor(String docid) {
        try {
            // Looks for the docid as a JSON field in the server's records of negative feedback;
            // any failure counts as not recorded yet.
            return get("test/records?kind=interact/negative-feedback").toString().contains("\"docid\":\"" + docid + "\"");
        } catch (Exception e) {
            return false;
        }
    }

    private static ChannelNewsFragment feed(HomeActivity home) {
        // Null until the stream fragment is attached, so callers can poll this.
        if (home.streamFragment == null || !home.streamFragment.isAdded()) {
            return null;
        }
        for (Fragment f : home.streamFragment.getChildFragmentManager().getFragments()) {
            // The first page with items in the order the fragment manager lists them; this is not
            // tied to a channel id.
            if (f instanceof ChannelNewsFragment && ((ChannelNewsFragment) f).adapter != null
                    && ((ChannelNewsFragment) f).adapter.getItemCount() > 0) {
                return (ChannelNewsFragment) f;
            }
        }
        return null;
    }

    /**
     * cstart and cend bound the server page: 0 and 10 give the first page the app loads, while 0
     * and 20 give its first two pages together.
     */
    private static List<String> serverPage(String channelId, int start, int end) throws Exception {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : get("api/channel/news-list-for-channel?channel_id=" + channelId + "&cstart=" + start
                + "&cend=" + end).getAsJsonArray("result")) {
            ids.add(e.getAsJsonObject().get("docid").getAsString());
        }
        return ids;
    }

    /** Selects the home tab of the channel and gives its page. */
    private static Fragment showChannel(HomeActivity home, String channelId) {
        HomeChannelFragment stream = home.streamFragment;
        // An index above zero means the channel is listed and is not the first tab.
        AppTestRunner.waitFor(() -> stream.channelAdapter.indexOfChannel(channelId) > 0);
        int index = stream.channelAdapter.indexOfChannel(channelId);
        stream.viewPager.setCurrentItem(index);
        // Idles the main looper so the pager creates the page before the adapter is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        return stream.channelAdapter.getFragment(index);
    }

    private static List<String> docids(ChannelNewsFragment f) {
        List<String> ids = new ArrayList<>();
        for (ListViewItemData item : f.adapter.items) {
            // Only NEWS items count, so these indexes can differ from list positions when other
            // cards sit between articles.
            if (item.getNews() != null && item.getNews().contentType == News.ContentType.NEWS) {
                ids.add(item.getNews().docid);
            }
        }
        return ids;
    }

    private static NewsBaseCardView card(ChannelNewsFragment f, String docid) {
        // Only attached rows are searched, so an article scrolled off screen gives null.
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

    /** Onboarding signs in as a guest on this server (a new session cookie). */
    private static UserGuideActivity signIn() {
        // the app's singletons keep the session of an earlier test, unknown to this fresh server
        AppSettingsManager.getInstance().setConfigStore(null);
        AppSettingsManager.getInstance().cookie = null;
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        // The guide's guest sign-in sets a new cookie, which marks the sign-in as done.
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().cookie != null);
        return guide;
    }

    /** A signed-in guest opens home. */
    private static HomeActivity signedInHome() {
        signIn();
        return home();
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // Home counts as ready once any channel page has items.
        AppTestRunner.waitFor(() -> feed(home) != null);
        return home;
    }

    @Test
    public void homeShowsTheFirstChannelsArticles() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppTestRunner.waitFor(() -> feed(home) != null);

        // The expected order is the server's first page for channel -999.
        List<String> expected = serverPage("-999", 0, 10);
        ChannelNewsFragment f = feed(home);
        assertEquals(expected, docids(f));
        NewsBaseCardView first = card(f, expected.get(0));
        assertNotNull("the first article has a card on screen", first);
        assertEquals(first.news.title, first.titleView.getText().toString());
        // The title width must equal the card's width less its padding, so a title shrunk to its
        // text would fail.
        assertEquals("the title spans the card", first.getWidth() - first.getPaddingLeft() - first.getPaddingRight(),
                first.titleView.getWidth());
    }

    @Test
    public void aCardsCommentOpensItsCommentList() {
        HomeActivity home = home();
        ChannelNewsFragment f = feed(home);
        String docid = docids(f).get(0);

        // Tapping the comment area must start the comment list with the docid under the key
        // "docid".
        card(f, docid).commentRoot.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DocCommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(docid, next.getStringExtra("docid"));
    }

    @Test
    public void tappingAChannelTabShowsItsPage() {
        HomeChannelFragment stream = home().streamFragment;
        int index = stream.channelAdapter.indexOfChannel("t_science");
        // The navigator's tabs follow channel order, so the channel's index finds its tab; the
        // click test below confirms the pager lands on that index.
        SimplePagerTitleGroupView tab = (SimplePagerTitleGroupView) stream.navigator.tabs.get(index);
        assertNotEquals("the title reads on the strip", ((ColorDrawable) stream.tabLayout.getBackground()).getColor(),
                tab.getTitleView().getCurrentTextColor());

        tab.performClick();
        // The page switch is posted to the looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(index, stream.viewPager.getCurrentItem());
    }

    @Test
    public void notInterestedRemovesTheCardAndTellsTheServer() throws Exception {
        HomeActivity home = signedInHome();
        ChannelNewsFragment f = feed(home);
        String docid = docids(f).get(0);
        // The button opens a dialog fragment whose child is the report page.
        card(f, docid).negativeFeedbackButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The report page sits two levels down: it is a child of the sheet, which is a child of
        // the feed page.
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
            // Rows carry a NewsTag, and the row typed "5" is picked as the reason.
            if (row.getTag() instanceof com.renteto.data.NewsTag && "5".equals(((com.renteto.data.NewsTag) row.getTag()).type)) {
                reason = row;
            }
        }
        reason.performClick();

        // The card leaves the list at once, before the server confirms.
        assertFalse(docids(f).contains(docid));
        AppTestRunner.waitFor(() -> feedbackFor(docid));
        assertTrue("the reason reaches the server", feedbackFor(docid));
    }

    @Test
    public void blockingASourceAsksFirstAndCancelKeepsTheCard() {
        HomeActivity home = signedInHome();
        ChannelNewsFragment f = feed(home);
        String docid = docids(f).get(0);
        card(f, docid).negativeFeedbackButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The feed page registers its sheet under this tag.
        DislikeBottomSheetFragment sheet = (DislikeBottomSheetFragment) f.getChildFragmentManager()
                .findFragmentByTag("dislike_dialog_fragment");
        LinearLayoutCompat rows = sheet.reportFragment.contentContainer;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Picks the row typed "4", which opens a confirmation dialog instead of acting at
            // once.
            if (rows.getChildAt(i).getTag() instanceof NewsTag && "4".equals(((NewsTag) rows.getChildAt(i).getTag()).type)) {
                rows.getChildAt(i).performClick();
            }
        }

        Button cancel = sheet.dialog.findViewById(lite.newsbreak.R.id.left_btn);
        // The dialog's left button must read as cancel.
        assertEquals(home.getString(lite.newsbreak.R.string.cancel), cancel.getText().toString());
        cancel.performClick();
        assertFalse(sheet.dialog.isShowing());
        // Cancelling closes the dialog and leaves the article in the feed.
        assertTrue("the card stays", docids(f).contains(docid));
    }

    @Test
    public void tappingACardOpensTheArticle() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppTestRunner.waitFor(() -> feed(home) != null);
        ChannelNewsFragment f = feed(home);
        // Takes the second article and scrolls it into view first, so that its card is attached.
        String docid = docids(f).get(1);
        f.contentView.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();

        card(f, docid).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ParticleNewsActivity.class.getName(), next.getComponent().getClassName());
        // Opening an article passes the docid under "doc_id", while the comment list uses "docid".
        assertEquals(docid, next.getStringExtra("doc_id"));
    }

    @Test
    public void likeFromACardReachesTheServer() {
        HomeActivity home = signedInHome();
        ChannelNewsFragment f = feed(home);
        String docid = docids(f).get(0);
        NewsBaseCardView card = card(f, docid);

        card.upRoot.performClick();

        // The pressed state shows at once, before the server answers.
        assertTrue("the thumb shows as pressed", card.upButton.isSelected());
        // The server counts the like for this session, since the request carries the app's cookie.
        AppTestRunner.waitFor(() -> article("-999", docid).get("up").getAsInt() == 1);
        assertEquals(1, article("-999", docid).get("up").getAsInt());
    }

    @Test
    public void saveFromACardReachesTheServer() {
        HomeActivity home = signedInHome();
        ChannelNewsFragment f = feed(home);
        String docid = docids(f).get(0);

        card(f, docid).saveRoot.performClick();

        // A save from the card is stored on the server in the article's like field.
        AppTestRunner.waitFor(() -> article("-999", docid).get("like").getAsInt() == 1);
        assertEquals(1, article("-999", docid).get("like").getAsInt());
    }

    @Test
    public void homeListsTheUsersChannelsFromTheLogin() {
        HomeActivity home = signedInHome();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < home.streamFragment.channelAdapter.getCount(); i++) {
            tabs.add(home.streamFragment.channelAdapter.getChannel(i).id);
        }
        // The signed-in guest's channels in order; other tests treat k1174 as the local tab and
        // w_events as a web page.
        assertEquals(List.of("-999", "k1174", "t_science", "t_business", "t_health", "w_events"), tabs);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        HomeActivity home = signedInHome();
        ChannelNewsFragment f = feed(home);
        assertEquals(serverPage("-999", 0, 10), docids(f));

        // Scrolling to the last item triggers loading of the next page.
        f.contentView.scrollToPosition(f.adapter.getItemCount() - 1);
        AppTestRunner.waitFor(() -> docids(f).size() > 10);

        // The second page must be appended after the first with no gaps or repeats, matching the
        // server's first twenty items.
        assertEquals(serverPage("-999", 0, 20), docids(f));
    }

    @Test
    public void pullToRefreshShowsTheServersNewState() throws Exception {
        HomeActivity home = signedInHome();
        ChannelNewsFragment f = feed(home);
        String docid = docids(f).get(0);
        get("api/interact/thumbs-up?docid=" + docid);

        // the listener that the pull gesture calls once the spinner has settled (views are not animated here)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.swipeRefreshLayout)).onRefresh();

        // After the reload, the first item's up count matches the server's.
        AppTestRunner.waitFor(() -> f.adapter.items.get(0).getNews().up == 1);
        assertEquals(1, f.adapter.items.get(0).getNews().up);
        // The page stops the spinner when its reload ends.
        assertFalse("the spinner stops", f.swipeRefreshLayout.isRefreshing());
    }

    /** The user picks a city as home's "manage my locations" lets them. */
    private static void pickCity(String query, String zip) {
        // A static field on the search screen, set before the screen is built.
        SearchLocalActivity.sourcePage = "LCmanageLocation";
        SearchLocalActivity search = Robolectric.buildActivity(SearchLocalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchLocalActivity.class)
                        .putExtra("action_source", ActionSource.SIDEBAR).putExtra("manage", true)).setup().get();
        search.searchEdit.setText(query);
        // Results come from the server after the query is typed; the first result row is then
        // tapped.
        AppTestRunner.waitFor(() -> !search.searchResults.isEmpty());
        search.searchList.getAdapter().getView(0, null, search.searchList).performClick();
        // The pick lands in the user's location list, matched by zip, once the server has
        // answered.
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().locationList.stream()
                .anyMatch(l -> zip.equals(l.postalCode)));
    }

    @Test
    public void localTabShowsTheNewsOfTheUsersCity() throws Exception {
        signIn();
        pickCity("chic", "60601");

        // Home opens after the pick so that the local tab is built with the new city.
        LocalTabFragment local = (LocalTabFragment) showChannel(home(), "k1174");
        AppTestRunner.waitFor(() -> local.currentFragment != null && local.currentFragment.adapter != null
                && local.currentFragment.adapter.getItemCount() > 0);

        // Only the article that the server holds for the picked city.
        assertEquals("Chicago's news only", List.of("d1007"), docids(local.currentFragment));
    }

    @Test
    public void twoCitiesGetTheirTabsBesideAddAndSwitchTheFeed() {
        // a new user starts with the first city that onboarding offers, then adds San Francisco
        UserGuideActivity guide = signIn();
        // Denying the permission makes onboarding offer cities; its start button then keeps the
        // first one.
        guide.onRequestPermissionsResult(2001, new String[] {android.Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        AppTestRunner.waitFor(() -> guide.locationViews != null && !guide.locationViews.isEmpty());
        guide.findViewById(lite.newsbreak.R.id.start_btn).performClick();
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().currentLocation != null);
        pickCity("san", "94103");

        LocalTabFragment local = (LocalTabFragment) showChannel(home(), "k1174");
        // Two city tabs: the onboarding city first and the added one second.
        AppTestRunner.waitFor(() -> local.naviTabs.getTabCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("San Francisco", local.channels.get(1).name);
        for (int i = 0; i < 2; i++) {
            View tab = local.naviTabs.getTabAt(i).view;
            // Each tab's right edge minus the strip's scroll must lie within the strip's width;
            // for example, a tab ending at 300 with scroll 0 fits a 400-wide strip.
            assertTrue("tab " + i + " in sight beside Add", tab.getRight() - local.naviTabs.getScrollX() <= local.naviTabs.getWidth());
        }
        ChannelNewsFragment first = local.currentFragment;
        // Switching tabs replaces the page fragment, so the wait compares fragments by reference.
        local.naviTabs.getTabAt(1).view.performClick();
        AppTestRunner.waitFor(() -> local.currentFragment != first && local.currentFragment.adapter != null
                && local.currentFragment.adapter.getItemCount() > 0);
        assertEquals("San Francisco's news only", List.of("d1008"), docids(local.currentFragment));
    }

    @Test
    public void webChannelShowsItsPage() {
        HomeActivity home = signedInHome();
        UrlChannelFragment web = (UrlChannelFragment) showChannel(home, "w_events");
        // The web view may not exist until the page is created; the check uses the last URL that
        // Robolectric recorded for it.
        AppTestRunner.waitFor(() -> web.webView != null && shadowOf(web.webView).getLastLoadedUrl() != null);

        // Only the start of the URL is compared, so anything the app appends does not matter.
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/page/events"));
    }

    @Test
    public void anOfferedUpgradeIsShownOnHome() throws Exception {
        // Asks the server to offer an upgrade with the URL-encoded market link; the stream is
        // opened only to send the request.
        new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/test/upgrade?url=market%3A%2F%2Fdetails").openStream().close();
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(
                HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        // UpgradeChecker holds the offer once it has been fetched.
        AppTestRunner.waitFor(() -> unnamed.UpgradeChecker.getInstance().info != null);
        // A pause and resume gives home a new resume after the offer has arrived.
        controller.pause().resume();
        HomeActivity home = controller.get();

        assertTrue("the upgrade dialog shows", home.upgradeDialog != null && home.upgradeDialog.isShowing());
        home.upgradeDialog.findViewById(lite.newsbreak.R.id.btn_update).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The update button opens the offered URL as the intent's data.
        assertEquals("market://details", open.getDataString());
    }

    @Test
    public void aSecondBackPressLeavesHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppTestRunner.waitFor(() -> feed(home) != null);

        // Two presses in a row; after the first, the latest toast must hold the exit_confirm
        // string.
        home.onBackPressed();
        assertFalse("the first press only asks", home.isFinishing());
        assertEquals(home.getString(lite.newsbreak.R.string.exit_confirm), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutLocationHomeOffersTheHintedCities() throws Exception {
        signIn();
        HomeActivity home = home();
        // The hinted cities come from the server, and the first one's zip is kept for the final
        // check.
        AppTestRunner.waitFor(() -> !home.locations.isEmpty());
        String zip = home.locations.get(0).postalCode;
        // the system's answer when the user does not allow the location
        home.onRequestPermissionsResult(2001, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay holds one hint view for each hinted city.
        assertNotNull("the overlay shows", home.locationOverlay);
        assertEquals(home.locations.size(), home.hintViews.size());

        // Start keeps the first hint and closes the overlay, after which the server must list that
        // zip among the user's locations.
        home.locationOverlay.findViewById(lite.newsbreak.R.id.start_btn).performClick();

        AppTestRunner.waitFor(() -> home.locationOverlay == null);
        // The quotes around the zip stop it from matching inside a longer value.
        assertTrue("the first hint becomes the user's city on the server",
                get("api/user/get-info").getAsJsonArray("user_locations").toString().contains("\"" + zip + "\""));
    }
}
