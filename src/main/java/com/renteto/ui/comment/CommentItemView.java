/*
 * Shows one comment row and forwards taps on it to a CommentActionListener. setData does the
 * binding: on its first call it looks up the child views and builds two typeface spans, then it
 * fills name, time, text, vote icons, count, avatar, the delete or report button, and the folded
 * or blocked state. onClick maps the tapped view to a listener call and passes the compact flag
 * given to setData. collapsedClickListener reveals a hidden comment in this view without changing
 * the Comment object.
 */
package com.renteto.ui.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renteto.ParticleApplication;
import com.renteto.data.Comment;
import com.renteto.image.PtNetworkImageView;
import com.particlenews.ui.CustomTypefaceSpan;

import lite.newsbreak.R;

import unnamed.AppSettingsManager;
import unnamed.DateFormatUtils;
import unnamed.StringUtils;
import unnamed.TextHelper;
import unnamed.WebUtilsKt;

public class CommentItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Each method except onUserClick receives the compact flag that was set by the last setData
     * call. onReport also gets the tapped report button, for use as an anchor.
     */
    public interface CommentActionListener {
        void onLike(Comment comment, boolean compact);
        void onDislike(Comment comment, boolean compact);
        void onReply(Comment comment, boolean compact);
        void onReport(View anchor, Comment comment, boolean compact);
        void onDelete(Comment comment, boolean compact);
        void onUserClick(Comment comment);
    }

    public Comment comment;
    public CommentActionListener listener;
    public TextView nicknameView;
    public PtNetworkImageView avatarView;
    public TextView timeView;
    public TextView contentView;
    public View replyButton;
    public ImageView likeIcon;
    public TextView likeCountView;
    public ImageView dislikeIcon;
    public View deleteButton;
    public View reportButton;

    public View collapsedArea;
    public TextView collapsedText;
    public View actionArea;

    public int avatarSize;
    public CustomTypefaceSpan regularSpan;
    public CustomTypefaceSpan boldSpan;
    /**
     * Stored by setData and passed back with every listener call, so the handler can tell which
     * row style was used.
     */
    public boolean compact;
    /**
     * Guards the one-time view lookup and listener wiring in setData, so rebinding a recycled row
     * does not repeat it.
     */
    public boolean initialized = false;

    public CommentItemView(Context context) {
        super(context);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Comment comment, boolean compact, String replyPerson) {
        if (!initialized) {
            initialized = true;
            avatarView = findViewById(R.id.avatar);
            avatarView.setCircle(true);
            timeView = findViewById(R.id.time);
            nicknameView = findViewById(R.id.nickname);
            contentView = findViewById(R.id.content);
            replyButton = findViewById(R.id.btn_reply);
            likeIcon = findViewById(R.id.img_like);
            dislikeIcon = findViewById(R.id.img_dislike);
            likeCountView = findViewById(R.id.cnt_like);
            deleteButton = findViewById(R.id.btn_delete);
            reportButton = findViewById(R.id.btn_report);
            collapsedArea = findViewById(R.id.comment_collapsed_area);
            collapsedText = findViewById(R.id.comment_collapsed_text);
            actionArea = findViewById(R.id.comment_action_area);

            // 22 dp in pixels, for example 44 px at density 2.0; applied to the avatar only in
            // compact mode.
            avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
                    getResources().getDisplayMetrics());
            nicknameView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            findViewById(R.id.btn_like).setOnClickListener(this);
            // The dislike button is optional in the layout, unlike the like button above.
            View btnDislike = findViewById(R.id.btn_dislike);
            if (btnDislike != null) {
                btnDislike.setOnClickListener(this);
            }
            replyButton.setOnClickListener(this);
            contentView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            reportButton.setOnClickListener(this);

            Context context = getContext();
            // Both spans are built once per view and reused on every rebind that has a reply
            // target.
            regularSpan = new CustomTypefaceSpan("",
                    Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_roboto_regular)));
            boldSpan = new CustomTypefaceSpan("",
                    Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_roboto_bold)));
        }

        // These are stored before the null check, so after a null comment, taps report null while
        // the views keep what the previous bind showed.
        this.comment = comment;
        this.compact = compact;

        if (comment == null) return;
        if (comment.nickname != null) {
            // The name is shortened by WebUtilsKt.truncate with a limit of 20. For the user's own
            // comments it is then followed by the localized "me" label and a closing parenthesis.
            String nickname = WebUtilsKt.truncate(comment.nickname, 20, true);
            if (comment.mine) {
                StringBuilder sb = StringUtils.newBuilderPair(nickname, "(");
                sb.append(getResources().getString(R.string.me));
                sb.append(")");
                nickname = sb.toString();
            }
            nicknameView.setText(nickname);
        } else {
            nicknameView.setText(" ");
        }

        if (timeView != null) {
            timeView.setText(DateFormatUtils.formatDate(comment.date, getContext()));
        }
        if (TextUtils.isEmpty(replyPerson)) {
            contentView.setText(comment.comment);
        } else {
            // For replyPerson "Ann" and text "hi", the prefix "@Ann " has length 5, so characters
            // 0 to 5 get the bold span and 5 to 7 get the regular span.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("@").append(replyPerson).append(" ");
            int index = builder.length();
            builder.append(comment.comment);
            builder.setSpan(this.boldSpan, 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(this.regularSpan, index, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            contentView.setText(builder);
        }

        AppSettingsManager settings = AppSettingsManager.getInstance();
        // Vote state comes from AppSettingsManager keyed by comment id. Upvote and downvote are
        // checked separately, so when neither flag is set both icons show unpressed.
        if (settings.isSettingFlagTrue(comment.id)) {
            likeIcon.setImageResource(R.drawable.ic_comment_upvote_pressed);
        } else {
            likeIcon.setImageResource(R.drawable.ic_comment_upvote);
        }

        // A count of zero or less shows the upvote label instead of a number.
        if (comment.likeCount > 0) {
            likeCountView.setText(TextHelper.formatCount(comment.likeCount));
        } else {
            likeCountView.setText(getContext().getString(R.string.comment_upvote_text));
        }

        if (dislikeIcon != null) {
            if (AppSettingsManager.getInstance().isSettingFlagFalse(comment.id)) {
                dislikeIcon.setImageResource(R.drawable.ic_comment_downvote_pressed);
            } else {
                dislikeIcon.setImageResource(R.drawable.ic_comment_downvote);
            }
        }

        if (compact) {
            avatarView.getLayoutParams().width = avatarSize;
            avatarView.getLayoutParams().height = avatarSize;
        }

        // Loaded through the application instance, so the request follows the app's lifecycle
        // rather than this view's; the default profile image shows until the image arrives.
        RequestBuilder<?> imageRequest = Glide.with(ParticleApplication.instance)
                .load(comment.profileIcon)
                .placeholder(R.drawable.profile_default);
        imageRequest.centerCrop().into(avatarView);

        // Exactly one of delete and report is visible: delete for the user's own comments, report
        // for everyone else's.
        if (comment.mine) {
            deleteButton.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.VISIBLE);
        }

        // A folded or blocked comment hides its text and actions behind the collapsed area; when
        // both flags are set, the blocked message wins.
        boolean foldBlock = comment.isFolded || comment.isBlocked;

        if (collapsedArea != null) {
            collapsedArea.setVisibility(foldBlock ? View.VISIBLE : View.GONE);

            if (comment.isBlocked) {
                collapsedText.setText(getContext().getString(R.string.this_comment_is_blocked));
                collapsedArea.setOnClickListener(collapsedClickListener);
            } else if (comment.isFolded) {
                collapsedText.setText(getContext().getString(R.string.text_hint_comment_collapsed));
                collapsedArea.setOnClickListener(collapsedClickListener);
            }
        }

        if (contentView != null) {
            contentView.setVisibility(foldBlock ? View.GONE : View.VISIBLE);
        }

        if (actionArea != null) {
            actionArea.setVisibility(foldBlock ? View.GONE : View.VISIBLE);
        }
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v.getId() == R.id.btn_reply || v == contentView) {
            listener.onReply(comment, compact);
        } else if (v.getId() == R.id.btn_like) {
            listener.onLike(comment, compact);
        } else if (v.getId() == R.id.btn_dislike) {
            listener.onDislike(comment, compact);
        } else if (v.getId() == R.id.btn_delete) {
            listener.onDelete(comment, compact);
        } else if (v.getId() == R.id.btn_report) {
            listener.onReport(v, comment, compact);
        } else if (v.getId() == R.id.nickname || v.getId() == R.id.avatar) {
            listener.onUserClick(comment);
        }
    }

    /**
     * Only a tap whose view id is the collapsed area acts. It reveals the text and actions in this
     * view alone, leaving isFolded and isBlocked unchanged, so the next setData collapses the row
     * again.
     */
    public final View.OnClickListener collapsedClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() != R.id.comment_collapsed_area) return;

            if (collapsedArea != null) {
                collapsedArea.setVisibility(View.GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            if (actionArea != null) {
                actionArea.setVisibility(View.VISIBLE);
            }
        }
    };
}
