/*
 * Holds the activity, article and channel context of a comment screen and starts the screens that
 * act on comments. openReplyList, openReplyEditor and openCommentEditor each build an Intent
 * carrying this context and start it for a result from the held activity. updateLikes edits a
 * comment's likes list for the signed-in user. Callers fill in the channel fields, flags and
 * listeners before using the open methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.ui.comment.reply.CommentReplyListActivity;

import java.util.ArrayList;
import java.util.Objects;

import lite.newsbreak.R;

public class CommentActions {
    public final Activity activity;
    public String channelId;
    public String channelName;
    /**
     * Passed to both editors as the is_force_dark extra.
     */
    public boolean forceDark = false;
    public boolean isNearby;
    public Consumer2<Comment> likeListener;
    public News news;
    public final String source;
    public String subChannelId;
    public String subChannelName;
    public String channelType;
    public final String docId;

    public Consumer2<Comment> replyListener;
    public Consumer2<Comment> deleteListener;

    public Consumer2<Comment> reportListener;

    /**
     * Starts true and is passed to both editors as is_profile_clickable.
     */
    public boolean profileClickable = true;

    /** The page name sent as "Source Page" with the comment events. */
    public String sourcePage;
    /** Told when a comment shown here has changed, e.g. after a vote or an unblock. */
    public Consumer2<Comment> commentListener;
    public Consumer2<Comment> profileListener;
    public CommentBlockDialogFragment optionDialog;

    /**
     * docId is copied from the article once here, so assigning a different news object later does
     * not change the doc_id sent to the reply list.
     */
    public CommentActions(Activity activity, News news, String source) {
        this.activity = activity;
        this.news = news;
        this.docId = news.docid;
        this.source = source;
    }

    /**
     * Keeps the local likes list in step with a vote. When liked, it adds a stub entry with the
     * profile's nickname, icon and userId, but only if comment.upvoted is already true, so the
     * caller sets upvoted first. When unliked, it scans from the end and removes the first entry
     * whose userId matches, so at most one entry goes per call.
     */
    public static void updateLikes(CommentActions navigator, Comment comment, boolean liked) {
        Objects.requireNonNull(navigator);
        UserProfile profile = AppSettingsManager.getInstance().getConfigStore();
        // Without a stored profile there is no user to add or remove, so the list is left
        // untouched.
        if (profile == null) {
            return;
        }
        if (liked) {
            if (comment.likes == null) {
                comment.likes = new ArrayList<>();
            }
            if (comment.upvoted) {
                Comment newComment = new Comment();
                newComment.nickname = profile.nickname;
                newComment.profileIcon = profile.profileUrl;
                newComment.userId = profile.userId;
                comment.likes.add(newComment);
            }
        } else if (!ListUtils.isNullOrEmpty(comment.likes)) {
            for (int i = comment.likes.size() - 1; i >= 0; i--) {
                Comment likeComment = comment.likes.get(i);
                if (profile.userId == likeComment.userId) {
                    comment.likes.remove(likeComment);
                    return;
                }
            }
        }
    }

    /**
     * Opens CommentReplyListActivity with request code 1. It passes the comment, article, docId
     * and a type of "nearby" or "all" taken from isNearby.
     */
    public void openReplyList(Comment comment, String replyId) {
        Activity activity = this.activity;
        News news = this.news;
        String docId = this.docId;
        boolean isNearby = this.isNearby;
        int i = CommentReplyListActivity.NONE;
        Intent intent = new Intent(ParticleApplication.instance, CommentReplyListActivity.class);
        intent.putExtra("comment", comment);
        // reply_id is added only when non-empty, so the reply list gets no extra for a null or ""
        // id.
        if (!TextUtils.isEmpty(replyId)) {
            intent.putExtra("reply_id", replyId);
        }
        intent.putExtra("news", news);
        intent.putExtra("doc_id", docId);
        intent.putExtra("type", isNearby ? "nearby" : "all");
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Does nothing when no article is set. The hint text comes from the comment_re string with the
     * parent's nickname, and it is null when there is no parent comment. The editor slides in from
     * the bottom.
     */
    public void openReplyEditor(Comment comment, String replyId) {
        News news = this.news;
        if (news == null) return;
        Intent intent = ParticleAppUtils.buildAddCommentIntent(news, comment, null, comment == null ? null : this.activity.getString(R.string.comment_re, comment.nickname), replyId, this.source);
        intent.putExtra("channelId", this.channelId);
        intent.putExtra("channelName", this.channelName);
        intent.putExtra("subChannelId", this.subChannelId);
        intent.putExtra("subChannelName", this.subChannelName);
        intent.putExtra("is_force_dark", this.forceDark);
        intent.putExtra("is_profile_clickable", this.profileClickable);
        // Both editors use request code 131, so a result handler sees the same code whether a
        // reply or a new comment was written.
        this.activity.startActivityForResult(intent, 131, null);
        this.activity.overridePendingTransition(R.anim.slide_in_from_bot, 0);
    }

    /**
     * Opens the same editor as openReplyEditor, but with no parent comment and an empty hint. It
     * also pre-fills the text under add_comment_content.
     */
    public void openCommentEditor(String requestId, String content) {
        News news = this.news;
        if (news == null) return;
        Intent intent = ParticleAppUtils.buildAddCommentIntent(news, null, null, "", requestId, this.source);
        intent.putExtra("channelId", this.channelId);
        intent.putExtra("channelName", this.channelName);
        intent.putExtra("subChannelId", this.subChannelId);
        intent.putExtra("subChannelName", this.subChannelName);
        intent.putExtra("is_force_dark", this.forceDark);
        intent.putExtra("is_profile_clickable", this.profileClickable);
        intent.putExtra("add_comment_content", content);
        this.activity.startActivityForResult(intent, 131, null);
        this.activity.overridePendingTransition(R.anim.slide_in_from_bot, 0);
    }
}
