/*
 * Binds a comment row that can show up to three of its replies underneath. The replies come from a
 * ViewStub that is inflated the first time a comment has replies, and three CommentViewHolder
 * slots are reused after that. bind fills in each reply's reply-to nickname from earlier replies
 * and shows a view-all button when there are more than three replies. It also hides any unused
 * slots. bindLocation passes new actions on to the slots and the button so they match the parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.renteto.data.Comment;

import java.util.List;

import lite.newsbreak.R;

public class CommentWithRepliesViewHolder extends CommentViewHolder {
    public static final BaseViewHolder.ViewHolderFactory<CommentWithRepliesViewHolder> FACTORY =
            new BaseViewHolder.ViewHolderFactory<>(R.layout.layout_comment_item_with_replies_with_collapsed,
                    CommentWithRepliesViewHolder::new);
    public final ViewStub repliesStub;
    /**
     * Stays null until the first comment with replies; a ViewStub inflates only once, so later
     * binds reuse this view.
     */
    public View repliesView;
    public CommentViewHolder[] replyHolders;
    public TextView moreButton;
    public Comment comment;

    public CommentWithRepliesViewHolder(View v) {
        super(v);
        repliesStub = v.findViewById(R.id.stub);
    }

    @Override
    public void bind(Comment comment) {
        this.comment = comment;
        super.bind(comment);
        if (comment.replies != null && comment.replies.size() > 0) {
            if (repliesView == null) {
                repliesView = repliesStub.inflate();
                // The three slots match the three reply view ids and the cap of three shown
                // replies.
                replyHolders = new CommentViewHolder[3];
                replyHolders[0] = new CommentViewHolder(repliesView.findViewById(R.id.reply1));
                replyHolders[1] = new CommentViewHolder(repliesView.findViewById(R.id.reply2));
                replyHolders[2] = new CommentViewHolder(repliesView.findViewById(R.id.reply3));
                for (CommentViewHolder repliesHolder : replyHolders) {
                    repliesHolder.reportButton.setImageResource(R.drawable.ic_dots_h);
                    // Reply slots are always bound with shareLocation true, whatever the parent
                    // receives.
                    repliesHolder.bindLocation(actions, true);
                }
            }
            repliesView.setVisibility(View.VISIBLE);
            moreButton = repliesView.findViewById(R.id.btn_more);
            // The listener is attached again on every bind, using the holder's current actions.
            moreButton.setOnClickListener(new ButtonClickListener(this, actions));
            int max = 3;
            // Example: with 5 replies, max stays 3, hasMore is set and the button shows reply_n.
            // With 2 replies, max becomes 2 and the button is hidden.
            if (comment.replies.size() > 3) {
                comment.hasMore = true;
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setText(
                        String.format(getContext().getString(R.string.view_all_num_replies), comment.reply_n));
            } else {
                max = comment.replies.size();
                moreButton.setVisibility(View.GONE);
            }
            // fill in the nickname of the comment each reply responds to
            List<Comment> replies = comment.replies;
            // For each reply, this scans only the replies before it for one whose reply_id equals
            // its reply_to, and the first match supplies the nickname. Replies pointing at a later
            // or absent reply keep their nickname as it was.
            for (int i = 0; i < replies.size(); i++) {
                for (int j = 0; j < i; j++) {
                    Comment o = replies.get(j);
                    Comment r = replies.get(i);
                    if (o.reply_id.equals(r.reply_to)) {
                        r.reply_to_nickname = o.nickname;
                        break;
                    }
                }
            }
            for (int k = 0; k < replyHolders.length; k++) {
                final CommentViewHolder repliesHolder = replyHolders[k];
                // Slots beyond max are hidden rather than cleared, so they still hold their old
                // data.
                if (k < max) {
                    repliesHolder.itemView.setVisibility(View.VISIBLE);
                    repliesHolder.bind(comment.replies.get(k));
                } else {
                    repliesHolder.itemView.setVisibility(View.GONE);
                }
            }
        } else if (repliesView != null) {
            repliesView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindLocation(CommentActions commentContext, boolean shareLocation) {
        super.bindLocation(commentContext, shareLocation);
        // replyHolders is null until bind first inflates the stub, and only then can it be updated
        // here.
        if (replyHolders != null) {
            for (CommentViewHolder holder : replyHolders) {
                holder.bindLocation(commentContext, true);
            }
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(new ButtonClickListener(this, commentContext));
        }
    }
}
