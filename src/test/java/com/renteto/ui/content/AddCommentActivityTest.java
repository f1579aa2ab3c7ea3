/*
 * Robolectric tests that drive AddCommentActivity against the local API server from ApiServerRule
 * and check toasts, the progress bar, the finishing state and the result intent. Each test signs
 * in first, either with an email through logIn or as a guest by running UserGuideActivity. It then
 * opens an editor for a docid with editor() and taps send. The send() helper polls until the
 * editor finishes or the expected failure toast appears, so one call covers both outcomes. The
 * draft test destroys its first editor and then reopens the same docid with no prefill, expecting
 * the rejected text to come back.
 */
package com.renteto.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.ui.guide.UserGuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import lite.newsbreak.R;
import unnamed.AppSettingsManager;
import unnamed.LoginEvent2;
import unnamed.ParticleAppUtils;

@RunWith(AppTestRunner.class)
public class AddCommentActivityTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    /** Signs in with an email account through the app's login request and keeps the account. */
    private static void logIn(String email) {
        // The token is built from the email, so each test signs in with its own account on the
        // server.
        LoginEvent2 login = new LoginEvent2(null);
        login.setLoginParams("token-" + email, email, null, false);
        login.sendRequest();
        // login.profile is read as soon as sendRequest returns and is stored as the app's current
        // account, which the editor then sees as a signed-in user.
        AppSettingsManager.getInstance().setConfigStore(login.profile);
    }

    /** The editor for a comment on docid, prefilled with text as the comment list hands it over. */
    private static ActivityController<AddCommentActivity> editor(String docid, String text) {
        News news = new News();
        news.docid = docid;
        // The News carries only the docid, and the intent comes from the app's own builder; the
        // prefill travels separately under "add_comment_content", and a null text puts no prefill
        // in.
        Intent intent = ParticleAppUtils.buildAddCommentIntent(news, null, null, "", null, null);
        intent.putExtra("add_comment_content", text);
        // setup() takes the activity through create, start and resume, so its views and send
        // button exist before the test touches them.
        return Robolectric.buildActivity(AddCommentActivity.class, intent).setup();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Sends and waits until the editor closes or shows the toast. */
    private static void send(AddCommentActivity add, int toast) {
        add.findViewById(R.id.btnSend).performClick();
        // The wait ends on either outcome: the editor finishing after a successful send, or the
        // given toast text appearing as the latest toast after a failed one.
        AppTestRunner.waitFor(() -> add.isFinishing() || string(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBlankCommentIsRefusedWithoutARequest() {
        logIn("blank@example.com");
        // The text is only spaces and a carriage return. It is non-empty, so the button is
        // enabled, but it is blank once the whitespace is ignored.
        AddCommentActivity add = editor("d1001", "  \r ").get();
        assertTrue("prefilled text enables the button", add.findViewById(R.id.btnSend).isEnabled());
        add.findViewById(R.id.btnSend).performClick();
        assertEquals(string(R.string.comment_content_empty), ShadowToast.getTextOfLatestToast());
        // The progress bar staying hidden is the test's sign that no network request was made.
        assertTrue("no request was started", add.progressBar.getVisibility() != View.VISIBLE);
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPrefilledCommentOverTheLimitIsRefusedWithoutARequest() {
        logIn("long@example.com");
        // The test expects a prefill of 1100 characters to exceed the editor's length limit.
        AddCommentActivity add = editor("d1001", "a".repeat(1100)).get();
        add.findViewById(R.id.btnSend).performClick();
        assertEquals(string(R.string.comment_length_limit), ShadowToast.getTextOfLatestToast());
        assertTrue("no request was started", add.progressBar.getVisibility() != View.VISIBLE);
        assertFalse(add.isFinishing());
    }

    @Test
    public void aCommentTheServerRejectsStaysAsTheDraft() {
        logIn("rejected@example.com");
        // The controller is kept rather than only the activity, so the editor can be taken through
        // pause, stop and destroy afterwards.
        ActivityController<AddCommentActivity> first = editor("d1004", "Free money for everyone");
        send(first.get(), R.string.comment_failed_by_content);
        assertEquals(string(R.string.comment_failed_by_content), ShadowToast.getTextOfLatestToast());
        assertFalse(first.get().isFinishing());
        // After the server's rejection the send button is enabled again, so the user can retry.
        assertTrue("the user can send again", first.get().sendButton.isEnabled());
        first.pause().stop().destroy();

        // With no prefill, any text in this editor must come from what was kept for d1004 after
        // the rejected send.
        AddCommentActivity again = editor("d1004", null).get();
        assertEquals("Free money for everyone", ((EditText) again.findViewById(R.id.edtComment)).getText().toString());
    }

    @Test
    public void theSameCommentTwiceIsADuplicate() {
        logIn("twice@example.com");
        AddCommentActivity first = editor("d1005", "Count me in").get();
        // operation_fail is only the toast that would end the wait early if this send failed; the
        // test expects the first copy to be posted and the editor to finish.
        send(first, R.string.operation_fail);
        assertTrue(first.isFinishing());

        AddCommentActivity second = editor("d1005", "Count me in").get();
        // Same docid and same text as the comment already posted, so the server is expected to
        // answer with the duplicate toast and keep the editor open.
        send(second, R.string.comment_duplicate);
        assertEquals(string(R.string.comment_duplicate), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInOnceAndTheCommentGoesOutAfterLogin() {
        // The account is cleared first, so the onboarding screen signs in a fresh guest; the wait
        // ends once that guest has a positive userId.
        AppSettingsManager.getInstance().setConfigStore(null);
        Robolectric.buildActivity(UserGuideActivity.class).setup();
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().getConfigStore().userId > 0);
        AddCommentActivity add = editor("d1003", "Good to know").get();
        // Earlier starts are cleared, so the activity read below is the one started by the send
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        add.findViewById(R.id.btnSend).performClick();
        ShadowActivity.IntentForResult login = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(12345, login.requestCode);
        // back from the login screen still a guest: the editor stays and does not ask again
        add.onActivityResult(12345, Activity.RESULT_OK, null);
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        assertFalse(add.isFinishing());

        // A real email login now replaces the guest, so the same result callback lets the pending
        // comment go out and the editor finish with the posted Comment under "comment".
        logIn("joined@example.com");
        add.onActivityResult(12345, Activity.RESULT_OK, null);
        AppTestRunner.waitFor(add::isFinishing);
        Comment posted = (Comment) shadowOf(add).getResultIntent().getSerializableExtra("comment");
        assertEquals("Good to know", posted.comment);
    }
}
