/*
 * Handles the two outcomes of a comment block dialog. A Boolean result marks that choice on the
 * dialog's block tab and moves its pager to the second page. Success logs a "Share Comment"
 * analytics event, shares the comment to Facebook, records the share and then dismisses the
 * dialog.
 */
package unnamed;

import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.data.ShareData;

import java.util.List;

import org.json.JSONObject;

public class CommentShareHandler implements BooleanCallback {

    public final CommentBlockDialogFragment dialog;

    public CommentShareHandler(CommentBlockDialogFragment dialog1) {
        dialog = dialog1;
    }

    @Override
    public void onResult(Boolean reason) {
        // The choice is stored on the tab and the same value is applied to the tab's target view.
        dialog.blockTab.selectedValue = reason;
        dialog.blockTab.applySelection(dialog.blockTab.targetView, reason);
        // Index 1 is the second page; true makes the pager scroll there smoothly.
        dialog.viewPager.setCurrentItem(1, true);
    }

    @Override
    public void onSuccess() {
        // Sharing needs a listener, and the cast requires it to be a ReportCallback or a
        // ClassCastException is thrown; the dialog is dismissed either way.
        if (dialog.blockListener != null) {
            ReportCallback listener = (ReportCallback) dialog.blockListener;
            CommentActions helper = listener.actions;
            Comment comment = listener.comment;
            News news = helper.news;
            // With no news item nothing is logged or shared.
            if (news != null) {
                String id = comment.id;
                String pageName = helper.sourcePage;
                List<JSONObject> cachedEvents = Analytics.pendingEvents;
                JSONObject object = new JSONObject();
                JsonUtils.putString(object, "docid", news.docid);
                JsonUtils.putString(object, "commentId", id);
                JsonUtils.putString(object, "Source Page", pageName);
                Analytics.logEvent("Share Comment", object, false);
                // The quote reads "nickname : comment", e.g. "nick : hi" for nickname nick and
                // comment hi.
                String quote = comment.nickname + " : " + comment.comment;
                ShareData shareData = helper.news.getShareData();
                shareData.quote = quote;
                shareData.sourcePage = helper.sourcePage;
                shareData.actionButton = "shareButton";
                // destination and actionSrc both name Facebook, and track receives destination
                // after the share call.
                ShareTarget destination = ShareTarget.FACEBOOK;
                shareData.actionSrc = "facebook";
                ShareHelper.shareToFacebook(helper.activity, shareData, AppState.getCallbackManager(), new ShareHelper.FacebookShareCallback(shareData));
                ShareTracker tracker = ShareTracker.INSTANCE;
                ShareTracker.track(shareData, destination);
            }
        }
        dialog.dismiss();
    }
}
