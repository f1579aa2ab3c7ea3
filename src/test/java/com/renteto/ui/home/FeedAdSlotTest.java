/*
 * A Robolectric test that a feed page holding an ad slot shows its articles and no ad when no ad
 * SDK fills the slot. A guest is signed in through onboarding so that the server's full channel
 * list reaches home, then the Science channel's page is selected. The test reads the slot card
 * parsed from the page, scrolls the slot into view so AdManager starts its loads, and waits for
 * the three controllers it checks to finish loading. It then requires empty controller queues, no
 * filled card on the slot, and a slot row at most one pixel high.
 */
package com.renteto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.data.card.AdListCard;
import com.renteto.ui.guide.UserGuideActivity;
import com.renteto.ad.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettingsManager;
import unnamed.ChannelNewsFragment;
import unnamed.HomeChannelFragment;
import unnamed.UserProfile;

@RunWith(AppTestRunner.class)
public class FeedAdSlotTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    /**
     * Pager pages are child fragments of the stream; only the page for this channel with items in
     * its adapter counts, so null means not ready yet.
     */
    private static ChannelNewsFragment feed(HomeChannelFragment stream, String channelId) {
        for (Fragment f : stream.getChildFragmentManager().getFragments()) {
            if (f instanceof ChannelNewsFragment && channelId.equals(((ChannelNewsFragment) f).channelId)
                    && ((ChannelNewsFragment) f).adapter != null && ((ChannelNewsFragment) f).adapter.getItemCount() > 0) {
                return (ChannelNewsFragment) f;
            }
        }
        return null;
    }

    /**
     * The Science page holds an ad slot between its two articles: the slot is asked of the ad SDKs
     * through AdManager, every SDK answers with no fill, and the feed shows the articles and no ad.
     */
    @Test
    public void feedPageWithAnAdSlotShowsItsArticlesAndNoAd() {
        // a guest account gets the server's whole channel list, the Science channel among them
        Robolectric.buildActivity(UserGuideActivity.class).setup();
        // Home is built only after the guest account is stored, so the channel list it loads is
        // the guest's.
        AppTestRunner.waitFor(() -> {
            UserProfile account = AppSettingsManager.getInstance().getConfigStore();
            return account != null && account.userId > 0;
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // More than two channels must be listed before the Science channel is looked for.
        AppTestRunner.waitFor(() -> home.streamFragment != null && home.streamFragment.channelAdapter != null
                && home.streamFragment.channelAdapter.getCount() > 2);
        HomeChannelFragment stream = home.streamFragment;
        // Selects the page by channel id rather than a fixed index; with no match the current page
        // stays.
        for (int i = 0; i < stream.channelAdapter.getCount(); i++) {
            if ("t_science".equals(stream.channelAdapter.getChannel(i).id)) {
                stream.viewPager.setCurrentItem(i);
            }
        }
        AppTestRunner.waitFor(() -> feed(stream, "t_science") != null);
        ChannelNewsFragment f = feed(stream, "t_science");

        List<String> articles = new ArrayList<>();
        AdListCard slot = null;
        // NEWS items go in order into the article list and an AdListCard is taken as the slot; any
        // other item is ignored.
        for (ListViewItemData item : f.adapter.items) {
            News news = item.getNews();
            if (news.contentType == News.ContentType.NEWS) {
                articles.add(news.docid);
            } else if (news.card instanceof AdListCard) {
                slot = (AdListCard) news.card;
            }
        }
        assertEquals(List.of("d1001", "d1002"), articles);
        assertNotNull("the page's ad slot is parsed", slot);
        assertEquals(3, slot.ads.size());

        // the slot asks for its ads once it scrolls into view (a full-width card fills the screen)
        for (int i = 0; i < f.adapter.items.size(); i++) {
            if (f.adapter.items.get(i).getCard() instanceof AdListCard) {
                f.contentView.scrollToPosition(i);
            }
        }
        AdManager ads = AdManager.getInstance();
        // Each controller must first be registered under its unit key and then report loading
        // false; checking only loading could pass before any load began.
        AppTestRunner.waitFor(() -> ads.admobControllers.containsKey("stand-in/in-feed-native")
                && ads.facebookControllers.containsKey("stand-in-fb-in-feed")
                && ads.dfpControllers.containsKey("stand-in/in-feed-banner")
                && !ads.admobControllers.get("stand-in/in-feed-native").loading
                && !ads.facebookControllers.get("stand-in-fb-in-feed").loading
                && !ads.dfpControllers.get("stand-in/in-feed-banner").loading);
        // every SDK reported its failure: the loads are over and no ad is queued
        assertFalse(ads.admobControllers.get("stand-in/in-feed-native").loading);
        assertTrue(ads.admobControllers.get("stand-in/in-feed-native").queue.isEmpty());
        assertTrue(ads.facebookControllers.get("stand-in-fb-in-feed").queue.isEmpty());
        assertTrue(ads.dfpControllers.get("stand-in/in-feed-banner").queue.isEmpty());
        // With nothing filled, the slot keeps no ad card to render.
        assertNull(slot.filledAdCard);

        RecyclerView list = f.contentView;
        // Only rows attached now are checked: none may be a banner view, and the slot's own row
        // must collapse to at most one pixel.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertFalse(row instanceof AdManagerAdView);
            // Maps the row back to its adapter item to find which row is the slot.
            if (f.adapter.items.get(list.getChildAdapterPosition(row)).getCard() instanceof AdListCard) {
                assertTrue("an unfilled slot takes no room", row.getHeight() <= 1);
            }
        }
    }
}
