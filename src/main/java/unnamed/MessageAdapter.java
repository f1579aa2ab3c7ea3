/*
 * Binds the inbox message list to recycled rows. Each bind builds the row's text from the message
 * type, then sets the sender and time line, the avatar, the like count and the unread background.
 * Taps go to onItemClickListener with the row's position at tap time. The context is captured when
 * a view holder is created and is used later during binding to format times.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.Message;
import com.renteto.image.PtNetworkImageView;

import java.util.LinkedList;

import lite.newsbreak.R;

/**
 * The messages of the inbox: replies to and likes of the user's comments, and notices of deleted
 * comments. A reply quotes the user's comment as a link to its article.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * The position passed is the holder's adapter position when tapped, which can differ from the
     * position it was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(Message message, int position);
    }

    /**
     * May be null, which shows an empty list; the constructor keeps this reference, so later
     * changes to the list show once the adapter is notified.
     */
    public LinkedList<Message> items;
    public OnItemClickListener onItemClickListener;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for time formatting, so it is only
     * valid once a holder has been created.
     */
    public Context context;

    public MessageAdapter(LinkedList<Message> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inbox_notifications_list_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Message message = items.get(position);
        // Spannable, so that only part of the text can be made clickable.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (message.type == Message.TYPE_REPLY) {
            text.append(message.replyText == null ? "" : message.replyText);
            if (!TextUtils.isEmpty(message.comment)) {
                text.append("\n");
                // Only the quoted comment carries the click span: a reply "Agreed" to the comment
                // "Nice read" shows "Agreed\nNice read", and only the second line is a link.
                text.append(message.comment, new MessageClickableSpan(this, message), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (message.type == Message.TYPE_LIKE) {
            text.append(message.comment == null ? "" : message.comment);
        } else {
            // Any other type, such as a deleted-comment notice, shows only the message title.
            text.append(message.title == null ? "" : message.title);
        }
        holder.titleView.setText(text);
        // Without LinkMovementMethod, taps on the clickable span would not reach it.
        holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());

        String time = DateFormatUtils.formatTime(message.date, context);
        // With no sender name the line is just the time; with a name it is the name, " - " and the
        // time, joined through appendTriple.
        holder.sourceView.setText(TextUtils.isEmpty(message.replyUserName) ? time
                : StringUtils.appendTriple(new StringBuilder(), message.replyUserName, " - ", time));

        // Holders are reused across rows, so the image view is reset before this row's image is
        // set or hidden.
        holder.imageView.reset();
        if (TextUtils.isEmpty(message.replyUserProfile)) {
            holder.imageView.setImageDrawable(null);
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setImageUrl(message.replyUserProfile, 4);
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // The count shows only for likes above zero; a like with likeCount 0 hides both the icon
        // and the count.
        boolean showLikes = message.type == Message.TYPE_LIKE && message.likeCount > 0;
        // Both views are set on every bind, so a recycled row cannot keep the previous row's like
        // count.
        holder.commentIconView.setVisibility(showLikes ? View.VISIBLE : View.GONE);
        holder.commentCountView.setVisibility(showLikes ? View.VISIBLE : View.GONE);
        if (showLikes) {
            holder.commentCountView.setText(String.valueOf(message.likeCount));
        }

        // Both branches set the background, so a row recycled from an unread message does not keep
        // its color on a read one.
        if (message.hasRead) {
            holder.contentView.setBackground(null);
        } else {
            holder.contentView.setBackgroundResource(R.color.inbox_unread_bg_color);
        }
        // The listener is read at tap time, so it can be set after rows are bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(message, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Looks up a row's views once, when it is created, so binding does no view searches.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView sourceView;
        public final PtNetworkImageView imageView;
        public final View commentIconView;
        public final TextView commentCountView;
        public final View contentView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_title);
            sourceView = itemView.findViewById(R.id.news_source);
            imageView = itemView.findViewById(R.id.news_image);
            commentIconView = itemView.findViewById(R.id.comment_icon);
            commentCountView = itemView.findViewById(R.id.comment_count);
            contentView = itemView.findViewById(R.id.item_content);
        }
    }
}
