/*
 * Reacts to each Comment delivered to it by refreshing the comment detail fragment's adapter;
 * andThen chains a second Consumer2 through FlowKt.combine.
 */
package unnamed;

import com.renteto.data.Comment;

public final class CommentConsumer implements Consumer2 {
    public final CommentDetailFragment fragment;

    public CommentConsumer(CommentDetailFragment commentDetailFragment) {
        this.fragment = commentDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        CommentFragmentBase host = this.fragment;
        // Non-Comment input throws ClassCastException here; null passes the cast.
        Comment comment = (Comment) obj;
        host.adapter.notifyDataSetChanged();
    }

    @Override
    public Consumer2 andThen(Consumer2 param1) {
        return FlowKt.combine(this, param1);
    }
}
