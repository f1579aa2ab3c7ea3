/*
 * Runnable tied to a comment list activity. It reports an add-comment event for the activity's
 * news, opens the comment editor with the push id and any pending text, then clears that pending
 * text.
 */
package unnamed;

import com.renteto.data.News;
import com.renteto.ui.comment.DocCommentListActivity;

import java.util.List;

import org.json.JSONObject;

public final class CommentSubmitTask implements Runnable {
    public final DocCommentListActivity activity;

    public CommentSubmitTask(DocCommentListActivity docCommentListActivity) {
        this.activity = docCommentListActivity;
    }

    @Override
    public final void run() {
        DocCommentListActivity docCommentListActivity = this.activity;
        News news = docCommentListActivity.news;
        String str;
        // The activity's actionSource is reported as is only when it equals the POST value. Any
        // other source, including null, is reported as "Article Page".
        if (ActionSource.POST.value.equals(docCommentListActivity.actionSource)) {
            str = docCommentListActivity.actionSource;
        } else {
            List<JSONObject> events = Analytics.pendingEvents;
            str = "Article Page";
        }
        Analytics.trackNewsComment(news, str);
        // The raw actionSource is logged here whatever label was picked above.
        ParticleAppUtils.logEventWithSource("addComment", docCommentListActivity.actionSource);
        docCommentListActivity.commentPanel.openCommentEditor(docCommentListActivity.pushId, docCommentListActivity.pendingCommentContent);
        // Clearing after the editor opens keeps the same pending text from being passed in again
        // on a later run.
        docCommentListActivity.pendingCommentContent = null;
    }
}
