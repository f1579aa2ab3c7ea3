package unnamed;

import android.view.View;

import com.renteto.data.Comment;
import com.renteto.ui.comment.DocCommentListActivity;

/**
 * The "write a comment" bar under a comment list. Under a comment's replies it opens the editor
 * for a reply to that comment, under an article's comments the editor for a new comment.
 */
public final class BottomBarClickListener implements View.OnClickListener {
    public final CommentActions actions;
    /** The thread whose comment is replied to, read at click time; null when there is none. */
    public final CommentThread thread;
    public final Comment comment;
    public final String pushId;

    public BottomBarClickListener(CommentDetailFragment fragment) {
        this(fragment.commentLoader, fragment.commentStore, null, fragment.pushId);
    }

    public BottomBarClickListener(CommentDetailFragment2 fragment) {
        this(fragment.mCommentAdapter, null, fragment.mComment, fragment.mPushId);
    }

    public BottomBarClickListener(DocCommentListActivity activity) {
        this(activity.commentPanel, null, null, activity.pushId);
    }

    public BottomBarClickListener(CommentActions actions, CommentThread thread, Comment comment, String pushId) {
        this.actions = actions;
        this.thread = thread;
        this.comment = comment;
        this.pushId = pushId;
    }

    @Override
    public void onClick(View view) {
        Comment target = thread != null ? thread.comment : comment;
        if (target != null) {
            actions.openReplyEditor(target, pushId);
        } else {
            actions.openCommentEditor(pushId, null);
        }
    }
}
