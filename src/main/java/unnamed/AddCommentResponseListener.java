/*
 * Handles the result of a request for AddCommentActivity. On server code 0 it hands the new
 * comment back to the caller as an OK result, logs events and closes the screen. Codes 161 and 164
 * get their own failure toasts, and every other outcome shows a generic failure toast. Tasks that
 * are not an AddCommentRequest are ignored entirely.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.renteto.data.News;
import com.renteto.ui.content.AddCommentActivity;

import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

public class AddCommentResponseListener implements RequestContext {
    public final AddCommentActivity activity;

    public AddCommentResponseListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiTask task) {
        if (task instanceof AddCommentRequest) {
            // The progress bar is hidden and send re-enabled before the outcome is checked, so the
            // user can try again after any failure.
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.sendButton.setEnabled(true);
            AddCommentRequest request = (AddCommentRequest) task;
            if (request.status.isOk()) {
                int code = request.response.code;
                if (code == 0) {
                    activity.sentOrDiscarded = true;
                    ParticleAppUtils.showToastRes(R.string.comment_success, true);
                    Intent intent = new Intent();
                    intent.putExtra("comment", request.comment);
                    intent.putExtra("web_requestId", (String) null);
                    intent.putExtra("replyId", activity.replyId);
                    intent.putExtra("comment_share_location", true);
                    // -1 is Activity.RESULT_OK; the caller gets the comment, the replyId and the
                    // share flag, while web_requestId is put as an explicit null.
                    activity.setResult(-1, intent);
                    activity.overridePendingTransition(0, R.anim.slide_out_to_bot);
                    ParticleAppUtils.logEventWithParam("addComment", "docid", activity.docId);
                    News news = activity.news;
                    boolean isReply = activity.replyId != null;
                    String actionContext = activity.context;
                    List<JSONObject> pendingEvents = Analytics.pendingEvents;
                    JSONObject object = new JSONObject();
                    // "type" is added only for replies and "docid" only when a News object is
                    // present, whereas "context" is always put.
                    if (isReply) {
                        JsonUtils.putString(object, "type", "reply");
                    }
                    if (news != null) {
                        JsonUtils.putString(object, "docid", news.docid);
                    }
                    JsonUtils.putString(object, "context", actionContext);
                    Analytics.logEvent("Add Comment", object, false);
                    activity.finish();
                    return;
                }
                // The codes 161 and 164 return after their own toast, so they skip the generic
                // message.
                if (code == 161) {
                    ParticleAppUtils.showToastRes(R.string.comment_failed_by_content, false);
                    return;
                }
                if (code == 164) {
                    ParticleAppUtils.showToastRes(R.string.comment_duplicate, false);
                    return;
                }
            }
            // Reached when the status is not OK or the code is anything other than 0, 161 or 164.
            ParticleAppUtils.showToastRes(R.string.operation_fail, false);
        }
    }
}
