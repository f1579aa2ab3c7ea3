/*
 * Click listener that asks the stored CommentActions callback to open the reply list for the
 * comment held by the stored view holder, passing null as the second argument.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final CommentWithRepliesViewHolder holder;

    public final CommentActions callback;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.callback.openReplyList(this.holder.comment, null);
    }

    public ButtonClickListener(CommentWithRepliesViewHolder holder, CommentActions callback) {
        this.holder = holder;
        this.callback = callback;
    }
}
