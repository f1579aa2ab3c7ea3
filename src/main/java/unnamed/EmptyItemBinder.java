/*
 * Binds the lone placeholder row of a comment list with no comments: CREATOR inflates its layout
 * and bindViewHolder writes the empty-list text into it.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lite.newsbreak.R;

/**
 * The single row of a comment list that has no comments.
 */
public class EmptyItemBinder implements ItemViewAdapter {
    /**
     * Inflated with attachToRoot false, so the list adds the row itself, not the inflater.
     */
    public static final ViewHolderCreator<BaseViewHolder> CREATOR = (inflater, parent) ->
            new BaseViewHolder(inflater.inflate(R.layout.empty_layout_quick_comment_reply_list, parent, false));

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(R.id.txtEmpty);
        text.setText(R.string.comment_list_empty);
    }

    @Override
    public ViewHolderCreator getAdapterHelper() {
        return CREATOR;
    }
}
