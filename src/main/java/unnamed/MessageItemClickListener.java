/*
 * Acts as the inbox adapter's click listener. It marks the tapped message read in place, redraws
 * that row, then opens a screen for the message.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.Message;
import com.renteto.ui.comment.MsgCommentDetailActivity;
import com.renteto.web.NBWebActivity;

/**
 * A tap on an inbox message marks it read and opens its comment, or for a deleted comment the
 * policy it broke.
 */
public final class MessageItemClickListener implements MessageAdapter.OnItemClickListener {
    public final InboxMessagesFragment fragment;

    public MessageItemClickListener(InboxMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Message message, int position) {
        // With no activity nothing happens, and the message is not marked read.
        if (fragment.getActivity() == null) {
            return;
        }
        message.hasRead = true;
        // Redraws the row so its unread background clears.
        fragment.adapter.notifyItemChanged(position);
        // A deleted comment without a policy link, or another message without a commentId, is only
        // marked read.
        if (message.type == Message.TYPE_DELETE_COMMENT) {
            if (!TextUtils.isEmpty(message.policyLink)) {
                fragment.startActivity(NBWebActivity.createIntent(new NBWebActivity.LoadParams(message.policyLink)));
            }
        } else if (!TextUtils.isEmpty(message.commentId)) {
            fragment.startActivity(MsgCommentDetailActivity.createIntent(message.docId, message.commentId));
        }
    }
}
