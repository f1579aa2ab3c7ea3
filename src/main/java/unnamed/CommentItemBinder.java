package unnamed;

import com.renteto.data.Comment;

/**
 * A comment row of the article's comment list, which shows the first replies under the comment.
 */
public class CommentItemBinder extends CommentItem {
    public CommentItemBinder(Comment comment, CommentActions actions) {
        super(comment, actions);
        factory = CommentWithRepliesViewHolder.FACTORY;
    }
}
