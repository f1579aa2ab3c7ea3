/*
 * Opens ReportCommentActivity for a comment tapped in CommentDetailFragment2's reply list, passing
 * the comment's id and text as extras.
 */
package unnamed;

import android.content.Intent;

import com.renteto.data.Comment;
import com.renteto.ui.comment.ReportCommentActivity;

/**
 * Opens the report screen for a comment of the reply list.
 */
public final class CommentReportClickListener implements Consumer2<Comment> {
    public final CommentDetailFragment2 fragment;

    public CommentReportClickListener(CommentDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Comment comment) {
        // A detached fragment has no activity to build the intent from, so the tap is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ReportCommentActivity.class);
        intent.putExtra("commentId", comment.id);
        intent.putExtra("comment", comment.comment);
        fragment.startActivity(intent);
    }
}
