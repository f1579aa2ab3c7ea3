package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The OK of the dislike confirm dialog: closes the dialog, drops the news from the list and sends
 * the selected tags as negative feedback.
 */
public final class ConfirmDislikeClickListener implements View.OnClickListener {
    public final DislikeController controller;
    public final Dialog dialog;

    public ConfirmDislikeClickListener(DislikeController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (controller.currentItem == null) {
            return;
        }
        String docId = controller.currentItem.getDocId();
        if (controller.callback != null) {
            controller.callback.removeNewsById(docId);
        }
        NegativeFeedbackRequest request = new NegativeFeedbackRequest(null);
        request.setDocIdAndTags(docId, controller.selectedTags);
        request.dispatch();
    }
}
