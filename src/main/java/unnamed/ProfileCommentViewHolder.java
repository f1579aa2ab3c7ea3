/*
 * Row holder for a profile comment item, looking up its title, date and comment text views once at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import lite.newsbreak.R;

public class ProfileCommentViewHolder extends BaseViewHolder {

    /**
     * The factory pairs the layout resource with the constructor, so rows are inflated and wrapped
     * in one step.
     */
    public static final BaseViewHolder.ViewHolderFactory<ProfileCommentViewHolder> FACTORY = new BaseViewHolder.ViewHolderFactory<>(R.layout.profile_comment_item, ProfileCommentViewHolder::new);

    public final TextView titleView;

    public final TextView dateView;

    public final TextView commentView;

    /**
     * The view must contain all three ids. findViewById returns null for a missing one, leaving
     * that field null.
     */
    public ProfileCommentViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.news_title);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.commentView = (TextView) view.findViewById(R.id.comment);
    }

    @Override
    public Context getContext() {
        return this.itemView.getContext();
    }
}
