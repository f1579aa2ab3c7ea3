package unnamed;

import com.renteto.data.Comment;

/**
 * One comment row of a comment list: the comment, the actions its buttons use, and the factory of
 * its row layout (reply or top-level comment).
 */
public class CommentItem implements ItemViewAdapter<CommentViewHolder> {
    public final Comment comment;
    public final CommentActions actions;
    public BaseViewHolder.ViewHolderFactory<? extends CommentViewHolder> factory = CommentViewHolder.ITEM_FACTORY;

    public CommentItem(Comment comment, CommentActions actions) {
        this.comment = comment;
        this.actions = actions;
    }

    @Override
    public void bindViewHolder(CommentViewHolder holder, int position) {
        holder.bind(comment);
        holder.bindLocation(actions, false);
    }

    @Override
    public ViewHolderCreator<? extends CommentViewHolder> getAdapterHelper() {
        return factory;
    }
}
