/*
 * Drives the inbox end to end through Robolectric against the stub API server that ApiServerRule
 * provides. The helpers sign in by sending the app's own login request and post comments through
 * its comment request, so the server holds real pushes, comments and replies for the signed-in
 * account. Each test opens HomeActivity in one of two ways: plainly, then selecting the
 * notifications item in the bottom navigation, or through the intent that a message-centre push
 * builds. It then waits for the inbox fragments to fill and checks what they list and which
 * activity a tap starts. The last test feeds a push to the FCM service and checks the unread badge
 * on the tab.
 */
package com.renteto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.Comment;
import com.renteto.data.Message;
import com.renteto.data.PushData;
import com.renteto.push.FcmListenerService;
import com.renteto.ui.comment.MsgCommentDetailActivity;
import com.renteto.ui.content.ParticleNewsActivity;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import lite.newsbreak.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;
import unnamed.ActionSource;
import unnamed.AddCommentRequest;
import unnamed.AppSettingsManager;
import unnamed.CommentDetailFragment;
import unnamed.InboxMessagesFragment;
import unnamed.InboxNotificationsFragment;
import unnamed.LoginEvent2;
import unnamed.NotificationsInboxFragment;
import unnamed.PushHelper;

@RunWith(AppTestRunner.class)
public class InboxTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the lists a fresh app starts without (the settings singleton outlives a test)
        AppSettingsManager.getInstance().messageList = null;
        AppSettingsManager.getInstance().pushDataList = null;
    }

    /** Signs in with an email account through the app's login request and keeps the account. */
    private static void logIn(String email) {
        LoginEvent2 login = new LoginEvent2(null);
        // The token is built from the email, so each address gives a distinct but repeatable
        // login. login.profile is read right after sendRequest, so it must already be filled when
        // that call returns.
        login.setLoginParams("token-" + email, email, null, false);
        login.sendRequest();
        AppSettingsManager.getInstance().setConfigStore(login.profile);
    }

    /** Posts a comment, or with replyTo a reply to that comment, as the signed-in account. */
    private static Comment post(String docid, String text, String replyTo) {
        AddCommentRequest add = new AddCommentRequest(null);
        // The text is URL-encoded before it goes into the params, so spaces and the '?' in texts
        // such as "Where was this taken?" survive the request.
        add.request.params.put("comment", URLEncoder.encode(text));
        add.request.params.put("docid", docid);
        if (replyTo != null) {
            // Only a reply carries the reply param, which holds the parent comment's id; a
            // top-level comment leaves it out.
            add.request.params.put("reply", replyTo);
        }
        add.sendRequest();
        // The returned comment's id is what a later reply passes as replyTo.
        return add.comment;
    }

    private HomeActivity openInbox() {
        // The intent is built for a push whose rtype is "message_center", with 0 as the int
        // argument and PUSH as the source. Starting HomeActivity with it is how a user reaches the
        // inbox from such a push.
        PushData centre = new PushData();
        centre.rtype = "message_center";
        Intent toInbox = PushHelper.buildPushIntent(app, centre, 0, ActionSource.PUSH);
        return Robolectric.buildActivity(HomeActivity.class, toInbox).setup().get();
    }

    @Test
    public void theInboxListsTheUsersPushesAndATapOpensTheArticle() throws Exception {
        logIn("reader@example.com");
        int userId = AppSettingsManager.getInstance().getConfigStore().userId;
        // Asks the stub server's /test/push endpoint for a push of d1002 addressed to this user
        // id. The stream is opened only to send the request and is closed unread.
        new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/test/push?docid=d1002&userid=" + userId).openStream().close();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNavigation.setSelectedItemId(R.id.menu_bottom_nav_notifications);
        // The instanceof check comes first, so the && stops before pushes(home) casts
        // inboxFragment, which would throw while another fragment is shown.
        AppTestRunner.waitFor(() -> home.inboxFragment instanceof NotificationsInboxFragment
                && pushes(home).adapter != null && pushes(home).adapter.getCount() > 0);
        InboxNotificationsFragment pushes = pushes(home);
        assertEquals("d1002", pushes.adapter.getItem(0).rid);
        TabLayout tabs = ((NotificationsInboxFragment) home.inboxFragment).tabLayout;
        // A width above zero for each tab view shows that both tabs got room in the layout.
        assertTrue("both tabs show", tabs.getTabAt(0).view.getWidth() > 0 && tabs.getTabAt(1).view.getWidth() > 0);

        // Tapping row 0 should start the article activity for that push's rid and mark the push
        // read.
        pushes.listView.performItemClick(null, 0, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ParticleNewsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("d1002", open.getStringExtra("doc_id"));
        assertTrue("the tapped push is read", pushes.adapter.getItem(0).hasRead);
    }

    @Test
    public void aReplyToTheUsersCommentIsListedUnderMessagesAndATapOpensItsThread() {
        logIn("author@example.com");
        Comment mine = post("d1003", "Where was this taken?", null);
        logIn("replier@example.com");
        // The reply comes from a second account, replying to mine.id; the author then signs back
        // in to read the inbox.
        post("d1003", "At the north shore", mine.id);
        logIn("author@example.com");

        HomeActivity home = openInbox();
        AppTestRunner.waitFor(() -> home.inboxFragment instanceof NotificationsInboxFragment
                && messages(home).adapter != null && messages(home).adapter.getItemCount() > 0);
        InboxMessagesFragment messages = messages(home);
        // Pager index 1 is the messages tab, and opening through the message-centre intent is
        // expected to select it rather than the pushes tab.
        assertEquals("the messages tab is shown", 1, ((NotificationsInboxFragment) home.inboxFragment).viewPager.getCurrentItem());
        Message reply = messages.messages.get(0);
        assertEquals(Message.TYPE_REPLY, reply.type);
        assertEquals("At the north shore", reply.replyText);

        // The list's row views appear after the adapter has its data, so the test waits until
        // position 0 has a view holder before clicking it.
        AppTestRunner.waitFor(() -> messages.messagesList.findViewHolderForAdapterPosition(0) != null);
        messages.messagesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgCommentDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue("the tapped message is read", reply.hasRead);

        // The started intent is replayed into a real MsgCommentDetailActivity to check that the
        // thread it names loads the original comment with the reply beneath it.
        FragmentActivity thread = Robolectric.buildActivity(MsgCommentDetailActivity.class, open).setup().get();
        AppTestRunner.waitFor(() -> detail(thread) != null && detail(thread).commentStore.comment != null);
        Comment shown = detail(thread).commentStore.comment;
        assertEquals("Where was this taken?", shown.comment);
        assertEquals("At the north shore", shown.replies.get(0).comment);
    }

    @Test
    public void withoutMessagesTheTabShowsItsEmptyTip() {
        logIn("quiet@example.com");
        HomeActivity home = openInbox();
        AppTestRunner.waitFor(() -> home.inboxFragment instanceof NotificationsInboxFragment
                && messages(home).emptyTip != null && !messages(home).fetching);
        assertEquals(View.VISIBLE, messages(home).emptyTip.getVisibility());
        assertEquals(View.GONE, messages(home).messagesList.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReceivedPushBadgesTheInboxTabUntilThePushListIsSeen() {
        logIn("badge@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FcmListenerService service = Robolectric.setupService(FcmListenerService.class);
        // The intent mimics an FCM delivery: a message id plus a JSON payload for news item d1004,
        // with a title and an alert.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:badge")
                .putExtra("message", "{\"rid\":\"d1004\",\"rtype\":\"news\",\"push_id\":\"p-badge\",\"reason\":\"breaking\","
                        + "\"aps\":{\"title\":\"Science Daily\",\"alert\":\"A comet passes close\"}}"));
        // Idling the main looper for three seconds of clock time lets posted work, such as the
        // badge update, run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, home.notificationBadge.getVisibility());
        assertEquals("1", home.notificationBadge.getText().toString());
        Bitmap badge = Bitmap.createBitmap(home.notificationBadge.getWidth(), home.notificationBadge.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable fillArt = home.notificationBadge.getBackground();
        fillArt.setBounds(0, 0, badge.getWidth(), badge.getHeight());
        fillArt.draw(new Canvas(badge));
        // The badge background is drawn into a bitmap of the badge's own size, and its centre
        // pixel is sampled. It must be fully opaque and differ from the text colour for the count
        // to be readable.
        int fill = badge.getPixel(badge.getWidth() / 2, badge.getHeight() / 2);
        assertTrue("the count reads on its badge", Color.alpha(fill) == 255 && fill != home.notificationBadge.getCurrentTextColor());

        home.bottomNavigation.setSelectedItemId(R.id.menu_bottom_nav_notifications);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Once the pushes tab is shown, the unread push count must drop to 0 and the badge must
        // hide.
        assertEquals("seen pushes are no longer unread", 0, AppSettingsManager.getInstance().getUnreadPushCount());
        assertEquals(View.GONE, home.notificationBadge.getVisibility());
    }

    private static InboxNotificationsFragment pushes(HomeActivity home) {
        // Casts without a check, so callers use it only once inboxFragment is known to be a
        // NotificationsInboxFragment.
        return ((NotificationsInboxFragment) home.inboxFragment).pushFragment;
    }

    private static InboxMessagesFragment messages(HomeActivity home) {
        return ((NotificationsInboxFragment) home.inboxFragment).messageFragment;
    }

    private static CommentDetailFragment detail(FragmentActivity activity) {
        // Returns the first CommentDetailFragment the activity holds, or null while none is
        // attached yet; the caller's wait keeps retrying past that null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDetailFragment) {
                return (CommentDetailFragment) f;
            }
        }
        return null;
    }
}
