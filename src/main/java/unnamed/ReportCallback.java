package unnamed;

import com.renteto.data.Comment;

/**
 * Tells the comment option dialog which comment it acts on and the comment screen's actions that
 * hear of the outcome.
 */
public class ReportCallback implements ReportListener {
    public final CommentActions actions;
    public final Comment comment;

    public ReportCallback(CommentActions actions, Comment comment) {
        this.actions = actions;
        this.comment = comment;
    }

    /** Sends the report of the comment and logs it. */
    @Override
    public void onReport(ReportOption option) {
        ReportCommentRequest request = new ReportCommentRequest(null);
        request.setParams(comment.id, option.key, option.label);
        request.dispatch();
        Analytics.trackReport(actions.docId, comment.id, comment.comment, option.label);
    }
}
