/*
 * Exercises the comment features end to end against the local API server. Accounts sign in with
 * logIn(), and comments and replies are created with the app's own requests through post() and
 * reply(); switching accounts between calls gives comments different authors. Screens are then
 * built with Robolectric from the intents the app itself creates and driven by clicking their
 * views, with row(), detail(), viewWithText() and optionsOf() locating rows, fragments and views.
 * Results are checked in the screens' state, in freshly opened lists that reload from the server,
 * and in the server's request records read by recorded(). Most checks poll with
 * AppTestRunner.waitFor because replies arrive asynchronously.
 */
package com.renteto.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.ui.comment.reply.CommentReplyListActivity;
import com.renteto.ui.comment.reply.QuickCommentReplyListActivity;
import com.renteto.ui.content.AddCommentActivity;
import com.renteto.ui.settings.profile.ProfileInfoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import lite.newsbreak.R;
import stubserver.ApiServer;
import unnamed.ActionSource;
import unnamed.AddCommentRequest;
import unnamed.AppSettingsManager;
import unnamed.CommentBlockDialogFragment;
import unnamed.CommentDetailFragment;
import unnamed.CommentRepository;
import unnamed.CommentThread;
import unnamed.CommentViewHolder;
import unnamed.CommentWithRepliesViewHolder;
import unnamed.DelCommentRequest;
import unnamed.LoginEvent2;
import unnamed.ParticleAppUtils;
import unnamed.PushHelper;

@RunWith(AppTestRunner.class)
public class CommentsTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a fresh server numbers its comments from the start again: drop what the app holds by id
        CommentRepository.instances.clear();
        // Kept comment votes go too, so no state from an earlier test reaches the new server's
        // comments.
        CommentThread.instances.clear();
        AppSettingsManager.getInstance().commentVotes.clear();
    }

    /** Signs in with an email account through the app's login request and keeps the account. */
    private static void logIn(String email) {
        LoginEvent2 login = new LoginEvent2(null);
        login.setLoginParams("token-" + email, email, null, false);
        login.sendRequest();
        AppSettingsManager.getInstance().setConfigStore(login.profile);
    }

    private static News article(String docid) {
        // The comment screens get their article as this bare News, which holds only the docid.
        News news = new News();
        news.docid = docid;
        return news;
    }

    /** Posts a comment as the signed-in account through the app's request. */
    private static Comment post(String docid, String text) {
        return reply(docid, null, text);
    }

    /** Posts a reply to a comment (a comment when to is null) as the signed-in account. */
    private static Comment reply(String docid, Comment to, String text) {
        AddCommentRequest add = new AddCommentRequest(null);
        // The text goes in URL-encoded; for example, "Me too 0" becomes Me+too+0.
        add.request.params.put("comment", URLEncoder.encode(text));
        add.request.params.put("docid", docid);
        if (to != null) {
            // The reply parameter is set only for a reply, and it carries the target comment's id.
            add.request.params.put("reply", to.id);
        }
        add.sendRequest();
        // Returns the comment the request holds after sending; later steps use its id to find rows
        // and server records.
        return add.comment;
    }

    /** What the server recorded under kind, once it holds text. */
    private static String recorded(String kind, String text) {
        String url = "http://127.0.0.1:" + ApiServer.DEFAULT_PORT + "/test/records?kind=" + kind;
        // A one-element array lets the polling lambda hand the last response body back out.
        String[] records = {""};
        AppTestRunner.waitFor(() -> {
            try (InputStream in = new URL(url).openStream()) {
                records[0] = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Polling ends once the body contains text, and the full body is returned for the
            // caller's own checks and failure messages.
            return records[0].contains(text);
        });
        return records[0];
    }

    private static CommentViewHolder row(DocCommentListActivity list, int position) {
        // Waits until the RecyclerView has bound a holder at that adapter position; the cast
        // expects a comment row there.
        AppTestRunner.waitFor(() -> list.commentRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return (CommentViewHolder) list.commentRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The row of a comment in a list, once it is shown. */
    private static CommentViewHolder row(RecyclerView list, String commentId) {
        CommentViewHolder[] found = {null};
        AppTestRunner.waitFor(() -> {
            // Each position is scrolled into view and the main looper idled, so its holder is laid
            // out and bound before the search reads it; a missing adapter ends the pass with
            // false, and waitFor tries again.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // A row matches by the id of the comment it is bound to; rows without a comment
                // are passed over.
                if (holder instanceof CommentViewHolder && ((CommentViewHolder) holder).comment != null
                        && commentId.equals(((CommentViewHolder) holder).comment.id)) {
                    found[0] = (CommentViewHolder) holder;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private DocCommentListActivity openComments(News news, boolean launchAddComment) {
        // With launchAddComment true, the list screen is expected to open the comment editor
        // itself.
        Intent intent = ParticleAppUtils.buildCommentListIntent("Article Page", news, launchAddComment);
        DocCommentListActivity list = Robolectric.buildActivity(DocCommentListActivity.class, intent).setup().get();
        // The list counts as loaded once its progress indicator is no longer visible.
        AppTestRunner.waitFor(() -> list.loadingProgress.getVisibility() != android.view.View.VISIBLE);
        return list;
    }

    @Test
    public void anEmptyEntryInAServersReplyListIsSkipped() throws Exception {
        // The replies array starts with a null entry, which must be dropped rather than turned
        // into a comment.
        Comment root = Comment.fromJSON(new JSONObject("{\"comment_id\":\"c1\",\"replies\":[null,{\"comment_id\":\"r1\",\"reply_id\":\"r1\"}]}"));
        assertEquals(1, root.replies.size());
        assertEquals("r1", root.replies.get(0).id);
        // The kept reply links back to the very comment object it was parsed under.
        assertTrue(root.replies.get(0).root == root);
    }

    @Test
    public void aCommentPostedFromTheEditorIsListedUnderTheArticle() {
        logIn("reader@example.com");
        News news = article("d1001");
        openComments(news, true);
        // The list screen starts the editor, so the test waits for it on the application's shadow
        // and builds the editor from that intent.
        AppTestRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), editor.getComponent().getClassName());

        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, editor).setup().get();
        ((EditText) add.findViewById(R.id.edtComment)).setText("Great count this year");
        add.findViewById(R.id.btnSend).performClick();
        // Waiting for the editor to finish lets the post complete before the list is opened again.
        AppTestRunner.waitFor(add::isFinishing);

        DocCommentListActivity list = openComments(news, false);
        // A newly opened list reloads from the server: one comment, with its text, and mine set
        // for the signed-in author.
        assertEquals(1, list.commentRepository.comments.size());
        Comment listed = list.commentRepository.comments.get(0);
        assertEquals("Great count this year", listed.comment);
        assertTrue(listed.mine);
        assertEquals(1, list.commentAdapter.getItemCount());
    }

    @Test
    public void aLikeFromTheListReachesTheServerAndADislikeReplacesIt() {
        logIn("author@example.com");
        post("d1002", "Lovely idea");
        // A second account casts the votes, so they land on someone else's comment.
        logIn("fan@example.com");
        News news = article("d1002");

        DocCommentListActivity list = openComments(news, false);
        Comment shown = list.commentRepository.comments.get(0);
        row(list, 0).likeButton.performClick();
        // The click updates the shown comment object once the server answers, after which its
        // likes list holds an entry.
        AppTestRunner.waitFor(() -> shown.likes != null && !shown.likes.isEmpty());
        // A fresh list reloads the comment, so the count and the upvoted flag come from the
        // server.
        Comment liked = openComments(news, false).commentRepository.comments.get(0);
        assertEquals(1, liked.likeCount);
        assertTrue(liked.upvoted);

        DocCommentListActivity again = openComments(news, false);
        row(again, 0).dislikeButton.performClick();
        // Each poll opens a new list, so the wait ends only when the server reports the downvote.
        AppTestRunner.waitFor(() -> openComments(news, false).commentRepository.comments.get(0).downvoted);
        Comment disliked = openComments(news, false).commentRepository.comments.get(0);
        // The dislike replaced the like: likes fall from 1 to 0 while dislikes rise to 1.
        assertEquals(0, disliked.likeCount);
        assertEquals(1, disliked.disLikeCount);
        assertTrue(!disliked.upvoted && disliked.downvoted);
    }

    @Test
    public void anOwnCommentDeletedFromTheListIsGoneAndItsRepliesSayItWasDeleted() {
        logIn("deleter@example.com");
        Comment mine = post("d1006", "Posted by mistake");
        DocCommentListActivity list = openComments(article("d1006"), false);

        CommentViewHolder row = row(list, 0);
        // The author's own row shows a delete button.
        assertEquals(android.view.View.VISIBLE, row.deleteButton.getVisibility());
        row.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View delete = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok);
        // performClick works even on a view that is hidden or not laid out, so the assertion also
        // requires the button to be shown and to have a width.
        assertTrue("the dialog's Delete can be seen and tapped", delete.isShown() && delete.getWidth() > 0);
        delete.performClick();
        AppTestRunner.waitFor(() -> list.commentRepository.comments.isEmpty());
        assertTrue(list.commentRepository.comments.isEmpty());
        // The deletion also reached the server, since a newly opened list is empty.
        assertTrue(openComments(article("d1006"), false).commentRepository.comments.isEmpty());

        FragmentActivity replies = Robolectric.buildActivity(CommentDetailActivity.class,
                CommentDetailActivity.createIntent("d1006", mine.id, null)).setup().get();
        String deleted = app.getString(R.string.comments_is_deleted);
        // The detail screen for the deleted comment's id loads asynchronously; it is done when its
        // empty view shows the comments_is_deleted string.
        AppTestRunner.waitFor(() -> detail(replies).emptyView != null
                && deleted.equals(detail(replies).emptyView.getText().toString()));
        assertEquals(deleted, detail(replies).emptyView.getText().toString());
        assertNull("the screen's own Back bar is its only title bar", ((AppCompatActivity) replies).getSupportActionBar());
    }

    /** The list ends where the bottom "Comment" bar starts, so the bar covers no row. */
    private static void assertListAboveBar(Activity activity, RecyclerView list) {
        // Positions are window coordinates: a list whose top is at y 100 with a height of 600 ends
        // at 700, which passes against a bar whose top is at 700 and fails against one at 690.
        int[] bar = new int[2];
        int[] rows = new int[2];
        activity.findViewById(R.id.bottom_bar).getLocationInWindow(bar);
        list.getLocationInWindow(rows);
        assertTrue("the list ends above the bar", rows[1] + list.getHeight() <= bar[1]);
    }

    private static CommentDetailFragment detail(FragmentActivity activity) {
        // Returns the first CommentDetailFragment among the activity's fragments, or null before
        // one is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDetailFragment) {
                return (CommentDetailFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aReplyPostedFromACommentRowIsListedInItsReplies() {
        logIn("asker@example.com");
        Comment question = post("d1007", "When does the path reopen?");
        logIn("answerer@example.com");
        DocCommentListActivity list = openComments(article("d1007"), false);

        // The reply button starts the editor for a result and passes the question's id as replyId.
        row(list, 0).replyButton.performClick();
        Intent editor = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(question.id, editor.getStringExtra("replyId"));
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, editor).setup().get();
        ((EditText) add.findViewById(R.id.edtComment)).setText("It is open already");
        add.findViewById(R.id.btnSend).performClick();
        AppTestRunner.waitFor(add::isFinishing);
        // Activities built separately get no result from each other, so the editor's result intent
        // is passed to the list by hand under request code 131.
        list.onActivityResult(131, android.app.Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals(1, list.commentRepository.comments.get(0).replies.size());

        FragmentActivity replies = Robolectric.buildActivity(CommentDetailActivity.class,
                CommentDetailActivity.createIntent("d1007", question.id, null)).setup().get();
        // A detail screen opened for the question loads it from the server, so its stored thread
        // must hold the reply.
        AppTestRunner.waitFor(() -> detail(replies).commentStore.comment != null);
        Comment thread = detail(replies).commentStore.comment;
        assertEquals(1, thread.replies.size());
        assertEquals("It is open already", thread.replies.get(0).comment);
    }

    private static View viewWithText(View view, String text) {
        // contentEquals compares the view's CharSequence, styled or not, with the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches the children depth first and returns the first match, or null when no text view
        // in the tree carries the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static CommentBlockDialogFragment optionsOf(DocCommentListActivity list) {
        // The report button on the first row opens the options dialog; idling the looper lets the
        // dialog fragment be added before its field is read.
        row(list, 0).reportButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return list.commentPanel.optionDialog;
    }

    @Test
    public void aCommentReportedFromItsRowWithTheServersReasonReachesTheServer() {
        logIn("writer@example.com");
        Comment written = post("d1008", "Cleanup was fun");
        logIn("reporter@example.com");
        DocCommentListActivity list = openComments(article("d1008"), false);

        CommentBlockDialogFragment options = optionsOf(list);
        // The reason is chosen by its visible label, Harassment; the server's record for the
        // written comment's id must then hold the reason key harassment.
        viewWithText(options.shareTab.rootView, "Harassment").performClick();

        String records = recorded("interact/report-comment", written.id);
        assertTrue(records, records.contains("\"reason_key\":\"harassment\""));
    }

    @Test
    public void blockingTheAuthorFromACommentRowFoldsTheirCommentsAndTheirProfileUnblocksThem() {
        logIn("loud@example.com");
        post("d1001", "First!");
        logIn("quiet@example.com");
        DocCommentListActivity list = openComments(article("d1001"), false);

        CommentBlockDialogFragment options = optionsOf(list);
        // The test clicks this tab's target view to block the author and then dismisses the
        // dialog.
        options.upvoteTab.targetView.performClick();
        options.dismiss();
        // The row folds: its collapsed area shows, carrying the this_comment_is_blocked text.
        AppTestRunner.waitFor(() -> row(list, 0).collapsedArea.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.this_comment_is_blocked), row(list, 0).collapsedText.getText().toString());
        // A reopened list confirms that the server stored the block.
        assertTrue("the server keeps the block", openComments(article("d1001"), false).commentRepository.comments.get(0).isBlocked);

        DocCommentListActivity again = openComments(article("d1001"), false);
        // The avatar opens the author's profile, whose blocked field is 1 after the block.
        row(again, 0).avatarView.performClick();
        Intent profile = shadowOf(again).getNextStartedActivity();
        ProfileInfoActivity page = Robolectric.buildActivity(ProfileInfoActivity.class, profile).setup().get();
        AppTestRunner.waitFor(() -> page.profileInfo != null);
        assertEquals(1, page.profileInfo.blocked);
        // Tapping the block entry on a blocked profile unblocks the author, and the label returns
        // to btn_block.
        page.findViewById(R.id.ll_block).performClick();
        AppTestRunner.waitFor(() -> page.profileInfo.blocked == 0);
        assertEquals(app.getString(R.string.btn_block), ((TextView) page.findViewById(R.id.tv_block)).getText().toString());
        assertFalse("the server lifted the block", openComments(article("d1001"), false).commentRepository.comments.get(0).isBlocked);
    }

    @Test
    public void aLongThreadOpensInTheReplyListWhereAReplyIsReportedInTheReportersOwnWords() {
        logIn("host@example.com");
        Comment root = post("d1003", "Who is coming on Sunday?");
        logIn("guest@example.com");
        Comment[] replies = new Comment[4];
        // Four replies, one more than a row shows, so the row must offer the rest through its more
        // button.
        for (int i = 0; i < replies.length; i++) {
            replies[i] = reply("d1003", root, "Me too " + i);
        }
        logIn("reader@example.com");
        DocCommentListActivity list = openComments(article("d1003"), false);

        CommentWithRepliesViewHolder first = (CommentWithRepliesViewHolder) row(list, 0);
        assertEquals("a row shows three replies and offers the rest", View.VISIBLE, first.moreButton.getVisibility());
        first.moreButton.performClick();
        Intent thread = shadowOf(list).getNextStartedActivityForResult().intent;
        CommentReplyListActivity replyList = Robolectric.buildActivity(CommentReplyListActivity.class, thread).setup().get();
        // In the reply list, the report button starts ReportCommentActivity; the list's position
        // above the bottom bar is checked on the same screen.
        row(replyList.detailFragment.recyclerView, replies[0].id).reportButton.performClick();
        assertListAboveBar(replyList, replyList.detailFragment.recyclerView);
        Intent reportIntent = shadowOf(replyList).getNextStartedActivity();
        assertEquals(ReportCommentActivity.class.getName(), reportIntent.getComponent().getClassName());

        ReportCommentActivity report = Robolectric.buildActivity(ReportCommentActivity.class, reportIntent).setup().get();
        assertNull("the layout's own header is the only title bar", report.getSupportActionBar());
        // The last reason in the adapter is the free-text one; with six reasons, for example, it
        // sits at position 5.
        int other = report.adapter.getCount() - 1;
        report.listView.performItemClick(null, other, other);
        // Choosing it reveals the text field, whose words must reach the server together with the
        // reason key other.
        assertEquals(View.VISIBLE, report.otherReportView.getVisibility());
        report.commentEditText.setText("Posting the same line four times");
        report.findViewById(R.id.btnSend).performClick();
        AppTestRunner.waitFor(report::isFinishing);
        // After sending, the report screen finishes with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(report).getResultCode());
        String records = recorded("interact/report-comment", replies[0].id);
        assertTrue(records, records.contains("\"reason_key\":\"other\"") && records.contains("four times"));
    }

    @Test
    public void blockingAReplysAuthorFromTheOpenThreadFoldsAllTheirRepliesAtOnce() {
        logIn("host@example.com");
        Comment root = post("d1004", "Lost a blue glove near the park");
        logIn("spammer@example.com");
        // All four replies come from the same author, so a single block must fold each of them.
        Comment[] replies = new Comment[4];
        for (int i = 0; i < replies.length; i++) {
            replies[i] = reply("d1004", root, "Buy gloves here " + i);
        }
        logIn("reader@example.com");
        DocCommentListActivity list = openComments(article("d1004"), false);
        ((CommentWithRepliesViewHolder) row(list, 0)).moreButton.performClick();
        CommentReplyListActivity replyList = Robolectric.buildActivity(CommentReplyListActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = replyList.detailFragment.recyclerView;

        // The author's profile opens from the first reply's avatar in the thread.
        row(rows, replies[0].id).avatarView.performClick();
        ProfileInfoActivity page = Robolectric.buildActivity(ProfileInfoActivity.class,
                shadowOf(replyList).getNextStartedActivity()).setup().get();
        AppTestRunner.waitFor(() -> page.profileInfo != null);
        page.findViewById(R.id.ll_block).performClick();
        Button block = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button's text colour must differ from white, or its label would vanish on
        // the white dialog.
        assertNotEquals("the confirm's Block shows on the white dialog", Color.WHITE, block.getCurrentTextColor());
        block.performClick();
        // The block is confirmed once the profile reports blocked as 1; going back returns to the
        // thread, which is still open.
        AppTestRunner.waitFor(() -> page.profileInfo.blocked == 1);
        page.onBackPressed();

        // Each reply is scrolled to and checked, including the three whose rows were never used,
        // so the whole thread must react to the one block.
        for (Comment spam : replies) {
            assertEquals(spam.comment, View.VISIBLE, row(rows, spam.id).collapsedArea.getVisibility());
        }
    }

    @Test
    public void aReportOfACommentDeletedMeanwhileFailsAndTheReportScreenStays() {
        logIn("gone@example.com");
        Comment gone = post("d1004", "Soon gone");
        // The comment is deleted through the app's own request before another account tries to
        // report it.
        DelCommentRequest del = new DelCommentRequest(null);
        del.request.params.put("comment_id", gone.id);
        del.sendRequest();
        logIn("late@example.com");

        // The report screen is opened directly from an intent carrying the comment's id and text.
        Intent intent = new Intent(app, ReportCommentActivity.class).putExtra("commentId", gone.id).putExtra("comment", gone.comment);
        ReportCommentActivity report = Robolectric.buildActivity(ReportCommentActivity.class, intent).setup().get();
        // The test expects tapping the first reason to send the report; the server rejects it, so
        // the report_failed toast shows and the screen stays open.
        report.listView.performItemClick(null, 0, 0);
        String failed = app.getString(R.string.report_failed);
        AppTestRunner.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    @Test
    public void aReplyPushOpensTheThreadOnTheReplyAndAReplyDeletedThereIsHandedBack() {
        // Builds a chain of three: the question, an answer to it, and the asker's thanks to that
        // answer, each posted by the account signed in just before.
        logIn("asker@example.com");
        Comment question = post("d1002", "Is the bridge open?");
        logIn("answerer@example.com");
        Comment answer = reply("d1002", question, "Opens Monday");
        logIn("asker@example.com");
        Comment thanks = reply("d1002", answer, "Thanks");

        PushData push = new PushData();
        push.rtype = "comment";
        push.rid = "d1002";
        // The push names the top comment and, as replyId, the answer, so the thread opens at the
        // answer.
        push.commentId = question.id;
        push.replyId = answer.id;
        Intent intent = PushHelper.buildPushIntent(app, push, 7, ActionSource.PUSH);
        FragmentActivity thread = Robolectric.buildActivity(QuickCommentReplyListActivity.class, intent).setup().get();
        CommentViewHolder answerRow = row(detail(thread).recyclerView, answer.id);
        // The row of the pushed reply carries the isPositionLight flag.
        assertTrue("the pushed reply is highlighted", answerRow.comment.isPositionLight);
        assertListAboveBar(thread, detail(thread).recyclerView);

        // The signed-in asker deletes their own thanks inside the thread, confirming with the
        // dialog's OK button.
        row(detail(thread).recyclerView, thanks.id).deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        AppTestRunner.waitFor(() -> !detail(thread).loadedIds.isEmpty());
        // Going back hands the deleted ids to the caller: RESULT_OK, with the thanks id first in
        // delete_ids.
        thread.onBackPressed();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(thread).getResultCode());
        String[] deleted = shadowOf(thread).getResultIntent().getStringArrayExtra("delete_ids");
        assertEquals(thanks.id, deleted[0]);
    }

    @Test
    public void aCommentOpenedFromTheInboxShowsItsThreadUnderTheArticle() {
        // The inbox account posts, a neighbour replies, and the inbox account signs in again to
        // open its own comment.
        logIn("inbox@example.com");
        Comment mine = post("d1005", "Will it rain?");
        logIn("neighbour@example.com");
        reply("d1005", mine, "Not before noon");
        logIn("inbox@example.com");

        FragmentActivity thread = Robolectric.buildActivity(MsgCommentDetailActivity.class,
                MsgCommentDetailActivity.createIntent("d1005", mine.id)).setup().get();
        // The thread is ready once the comment has loaded and the article card has been added as a
        // header.
        AppTestRunner.waitFor(() -> detail(thread).commentStore.comment != null && !detail(thread).adapter.headerViews.isEmpty());
        // a first page that loads again replaces the card (headerCount only hands out keys)
        assertEquals("the article fetched by its id heads the thread", 1, detail(thread).adapter.headerViews.size());
        // The thread's first reply is the neighbour's.
        assertEquals("Not before noon", detail(thread).commentStore.comment.replies.get(0).comment);
        assertNull("the screen's own Back bar is its only title bar", ((AppCompatActivity) thread).getSupportActionBar());
    }
}
