/*
 * Binds a Comment to a comment row and turns taps on that row into actions: reply, like, dislike,
 * delete, report and opening the author's profile. The constructor looks up every child view once
 * and attaches the single clickListener. bind then fills those views from the comment, and
 * bindLocation stores the CommentActions that the listener reads. Taps are ignored until
 * bindLocation has supplied non-null actions. The vote branches update both the shared
 * AppSettingsManager vote map and the bound Comment, dispatch a request, and then tell
 * actions.commentListener so the owning list can redraw the row.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.renteto.ParticleApplication;
import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.image.NBImageView;
import com.renteto.ui.settings.profile.ProfileInfoActivity;
import com.particlenews.ui.CustomTypefaceSpan;

import lite.newsbreak.R;

import org.json.JSONObject;

public class CommentViewHolder extends BaseViewHolder {
    public final RelativeLayout commentLayout;
    public final FrameLayout replyLayout;
    public final NBImageView avatarView;
    public final TextView timeView;
    public final TextView nicknameView;
    public final TextView contentView;
    public final TextView likeCountView;
    public final ImageView likeImage;
    public final ImageView dislikeImage;
    public final View likeButton;
    public final View dislikeButton;
    public final View replyButton;
    public final View deleteButton;
    public final ImageView reportButton;
    public final LinearLayout likesLayout;
    public final View collapsedArea;
    public final TextView collapsedText;
    public final View actionArea;
    public TextView locationView;
    /**
     * Set only by bindLocation; clickListener does nothing while it is null, so bindLocation must
     * run before taps can have any effect.
     */
    public CommentActions actions;
    /**
     * Set by bind and read by every click branch; the vote branches use its id without a null
     * check, so they need bind to have received a non-null comment.
     */
    public Comment comment;

    /**
     * Row layout for replies; both factories build the same holder class, which null-checks the
     * views that a layout may lack, such as replyLayout, timeView and dislikeButton.
     */
    public static final ViewHolderFactory<CommentViewHolder> REPLY_ITEM_FACTORY =
            new ViewHolderFactory<>(R.layout.layout_comment_item_reply_with_collapsed,
                    CommentViewHolder::new);
    public static final ViewHolderFactory<CommentViewHolder> ITEM_FACTORY =
            new ViewHolderFactory<>(R.layout.layout_comment_item_with_collapsed,
                    CommentViewHolder::new);

    /**
     * Looks up the child views once so bind and the listener can reuse them each time the row is
     * recycled. The time and content lookups use resource ids from the com.facebook R class, not
     * this app's R.
     */
    public CommentViewHolder(View view) {
        super(view);
        commentLayout = view.findViewById(R.id.comment_layout);
        replyLayout = view.findViewById(R.id.reply_layout);
        avatarView = view.findViewById(R.id.avatar);
        timeView = view.findViewById(com.facebook.R.id.time);
        nicknameView = view.findViewById(R.id.nickname);
        contentView = view.findViewById(com.facebook.R.id.content);
        likeCountView = view.findViewById(R.id.cnt_like);
        likeImage = view.findViewById(R.id.img_like);
        dislikeImage = view.findViewById(R.id.img_dislike);
        replyButton = view.findViewById(R.id.btn_reply);
        likeButton = view.findViewById(R.id.btn_like);
        dislikeButton = view.findViewById(R.id.btn_dislike);
        deleteButton = view.findViewById(R.id.btn_delete);
        locationView = view.findViewById(R.id.location);
        reportButton = view.findViewById(R.id.btn_report);
        collapsedArea = view.findViewById(R.id.comment_collapsed_area);
        collapsedText = view.findViewById(R.id.comment_collapsed_text);
        actionArea = view.findViewById(R.id.comment_action_area);
        likesLayout = view.findViewById(R.id.comment_likes);

        // clickListener is declared below, but as a field initializer it runs before this
        // constructor body, so it is already non-null here; one listener serves all buttons and
        // switches on the clicked view.
        nicknameView.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        contentView.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        reportButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        replyButton.setOnClickListener(clickListener);
        // The dislike button is optional per layout, so its listener is the only one attached
        // behind a null check.
        if (dislikeButton != null) {
            dislikeButton.setOnClickListener(clickListener);
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without CommentActions there is no activity, news or listener to act with, so taps
            // before bindLocation are dropped.
            if (actions == null) return;
            // Tapping the comment text does the same as the reply button.
            if (v.getId() == R.id.btn_reply || v == contentView) {
                News news = actions.news;
                if (news != null) {
                    // When replying to a specific comment, the prefill is the comment_re string
                    // formatted with that comment's nickname; with no bound comment it is null.
                    Intent intent = ParticleAppUtils.buildAddCommentIntent(news, comment, null,
                            comment != null
                                    ? ParticleApplication.instance.getString(R.string.comment_re, comment.nickname)
                                    : null,
                            null, actions.source);
                    // The channel context and display flags travel with the intent so the
                    // add-comment screen can reuse them.
                    intent.putExtra("channelId", actions.channelId);
                    intent.putExtra("channelName", actions.channelName);
                    intent.putExtra("subChannelId", actions.subChannelId);
                    intent.putExtra("subChannelName", actions.subChannelName);
                    intent.putExtra("is_force_dark", actions.forceDark);
                    intent.putExtra("is_profile_clickable", actions.profileClickable);
                    News logNews = actions.news;
                    JSONObject params = new JSONObject();
                    if (comment != null) {
                        JsonUtils.putString(params, "commentId", comment.id);
                    }
                    if (logNews != null) {
                        JsonUtils.putString(params, "docid", logNews.docid);
                    }
                    JsonUtils.putString(params, "Source Page", actions.sourcePage);
                    Analytics.logEvent("Reply Comment", params, false);
                    // Started for a result with request code 131 on actions.activity, so that
                    // activity receives the outcome of the reply.
                    actions.activity.startActivityForResult(intent, 131);
                    actions.activity.overridePendingTransition(R.anim.slide_in_from_bot, 0);
                }
            } else if (v.getId() == R.id.btn_like) {
                AppSettingsManager cache = AppSettingsManager.getInstance();
                // Vote state comes from the app-wide vote map, not from the comment's upvoted
                // flag; the like branch stores TRUE there and the dislike branch stores FALSE.
                boolean liked = cache.isCommentLiked(comment.id);
                boolean disliked = cache.isCommentDisliked(comment.id);
                int likeCount = comment.likeCount;
                // Unliking removes the vote and lowers the count, never below zero: 5 becomes 4,
                // and 0 stays 0. Liking raises it, and a zero or negative count jumps to 1: 0
                // becomes 1, and 5 becomes 6.
                if (liked) {
                    cache.commentVotes.remove(comment.id);
                    if (likeCount > 0) {
                        likeCount--;
                    }
                } else {
                    cache.commentVotes.put(comment.id, Boolean.TRUE);
                    if (likeCount > 0) {
                        likeCount++;
                    } else {
                        likeCount = 1;
                    }
                    News news = actions.news;
                    JSONObject params = StringUtils.newJsonObject("commentId", comment.id);
                    if (news != null) {
                        JsonUtils.putString(params, "docid", news.docid);
                    }
                    JsonUtils.putString(params, "Source Page", actions.sourcePage);
                    Analytics.logEvent("Like Comment", params, false);
                }
                // A second event, with the doc metadata and selected=true when this tap adds the
                // like, goes to ActionLogger on every tap. The Analytics event above is sent only
                // when liking.
                News news = actions.news;
                String pushId = null;
                JSONObject params = new JSONObject();
                if (news != null) {
                    JsonUtils.putString(params, "docid", news.docid);
                    JsonUtils.putString(params, "meta", news.log_meta);
                }
                JsonUtils.putString(params, "actionSrc", "Comment List Page");
                JsonUtils.putString(params, "commentId", comment.id);
                if (!TextUtils.isEmpty(pushId)) {
                    JsonUtils.putString(params, "push_id", pushId);
                }
                try {
                    params.put("selected", !liked);
                } catch (Exception e) {
                }
                ActionLogger.log(AnalyticsEvent.thumbUpComment, params);
                // The listener gets the liked state from before this tap. prev_state names that
                // earlier state, with liked taking precedence over disliked, and is null when
                // there was no vote.
                LikeCommentRequest api = new LikeCommentRequest(new LikeCommentListener(actions, comment, liked));
                String prevState = liked ? "liked" : disliked ? "disliked" : null;
                api.commentId = comment.id;
                api.request.params.put("comment_id", comment.id);
                api.request.params.put("prev_state", prevState);
                api.dispatch();
                // The local comment is updated right after dispatch, without waiting for the
                // response: the count is set, upvoted is toggled and any downvote is cleared.
                // commentListener is then told so the row can be rebound.
                comment.likeCount = likeCount;
                comment.upvoted ^= true;
                comment.downvoted = false;
                Consumer2<Comment> listener = actions.commentListener;
                if (listener != null) {
                    listener.accept(comment);
                }
            } else if (v.getId() == R.id.btn_dislike) {
                AppSettingsManager cache = AppSettingsManager.getInstance();
                boolean liked = cache.isCommentLiked(comment.id);
                boolean disliked = cache.isCommentDisliked(comment.id);
                int likeCount = comment.likeCount;
                // Removing a dislike leaves the count alone. Adding one overwrites any TRUE like
                // entry with FALSE and takes the like back from the count, never below zero: liked
                // at 3 becomes 2.
                if (disliked) {
                    cache.commentVotes.remove(comment.id);
                } else {
                    cache.commentVotes.put(comment.id, Boolean.FALSE);
                    News news = actions.news;
                    JSONObject params = StringUtils.newJsonObject("commentId", comment.id);
                    if (news != null) {
                        JsonUtils.putString(params, "docid", news.docid);
                    }
                    JsonUtils.putString(params, "Source Page", actions.sourcePage);
                    Analytics.logEvent("DisLike Comment", params, false);
                    if (liked && likeCount > 0) {
                        likeCount--;
                    }
                }
                News news = actions.news;
                String pushId = null;
                JSONObject params = new JSONObject();
                if (news != null) {
                    JsonUtils.putString(params, "docid", news.docid);
                    JsonUtils.putString(params, "meta", news.log_meta);
                }
                JsonUtils.putString(params, "actionSrc", "Comment List Page");
                JsonUtils.putString(params, "commentId", comment.id);
                if (!TextUtils.isEmpty(pushId)) {
                    JsonUtils.putString(params, "push_id", pushId);
                }
                try {
                    params.put("selected", !disliked);
                } catch (Exception e) {
                }
                // Mirrors the like branch: selected is true when this tap adds the dislike, and
                // the request carries prev_state under the same rule.
                ActionLogger.log(AnalyticsEvent.thumbDownComment, params);
                DislikeCommentRequest api = new DislikeCommentRequest(new DislikeCommentListener(actions, comment));
                String prevState = liked ? "liked" : disliked ? "disliked" : null;
                api.commentId = comment.id;
                api.request.params.put("comment_id", comment.id);
                api.request.params.put("prev_state", prevState);
                api.dispatch();
                // Toggles downvoted and clears upvoted, the reverse of the like branch, then
                // notifies commentListener.
                comment.likeCount = likeCount;
                comment.downvoted ^= true;
                comment.upvoted = false;
                Consumer2<Comment> listener = actions.commentListener;
                if (listener != null) {
                    listener.accept(comment);
                }
            } else if (v.getId() == R.id.btn_delete) {
                // Nothing is deleted here. The confirm button's ConfirmDeleteListener gets the
                // actions, dialog and comment, and the cancel listener gets the dialog. The Delete
                // Comment event is logged as soon as the dialog opens, whether or not the user
                // confirms.
                AlertDialog.Builder builder = new AlertDialog.Builder(actions.activity);
                View dialogView = LayoutInflater.from(actions.activity).inflate(R.layout.dialog_delete, null);
                builder.setView(dialogView);
                Dialog dialog = builder.create();
                dialogView.findViewById(R.id.confirm_ok)
                        .setOnClickListener(new ConfirmDeleteListener(actions, dialog, comment));
                dialogView.findViewById(R.id.confirm_cancel)
                        .setOnClickListener(new CancelDeleteListener(actions, dialog));
                dialog.show();
                News news = actions.news;
                JSONObject params = new JSONObject();
                if (news != null) {
                    JsonUtils.putString(params, "docid", news.docid);
                }
                JsonUtils.putString(params, "Source Page", actions.sourcePage);
                Analytics.logEvent("Delete Comment", params, false);
            } else if (v.getId() == R.id.btn_report) {
                // The row view's context decides whether a FragmentManager is available to show
                // the dialog.
                Context context = getContext();
                // a screen that gives its own report action (the reply list) opens its report screen
                if (comment != null && actions.reportListener != null) {
                    actions.reportListener.accept(comment);
                } else if (comment != null) {
                    // The comment travels serialized in the dialog arguments, a ReportCallback is
                    // set as the dialog's blockListener, and the dialog is also kept in
                    // actions.optionDialog.
                    ReportCallback optionListener = new ReportCallback(actions, comment);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("comment", comment);
                    CommentBlockDialogFragment optionDialog = new CommentBlockDialogFragment();
                    optionDialog.setArguments(bundle);
                    optionDialog.blockListener = optionListener;
                    actions.optionDialog = optionDialog;
                    FragmentManager manager = null;
                    // Outside a FragmentActivity there is no manager, and the dialog is silently
                    // not shown.
                    if (context instanceof FragmentActivity) {
                        manager = ((FragmentActivity) context).getSupportFragmentManager();
                    }
                    if (manager != null) {
                        actions.optionDialog.show(manager, "option_dialog_fragment");
                    }
                }
            } else if (v.getId() == R.id.nickname || v.getId() == R.id.avatar) {
                // Profile navigation is enabled per screen through profileClickable; the docid
                // logged here comes from actions.docId rather than from the news object.
                if (comment != null && actions.profileClickable) {
                    JSONObject params = new JSONObject();
                    JsonUtils.putString(params, "docid", actions.docId);
                    JsonUtils.putString(params, "commentId", comment.id);
                    JsonUtils.putString(params, "Source Page", actions.sourcePage);
                    Analytics.logEvent("Comment Avatar", params, false);
                    Intent intent = new Intent(ParticleApplication.instance, ProfileInfoActivity.class);
                    intent.putExtra("profileId", comment.profileId);
                    intent.putExtra("profileName", comment.nickname);
                    intent.putExtra("profileImage", comment.profileIcon);
                    intent.putExtra("self", comment.mine);
                    actions.activity.startActivity(intent);
                }
            }
        }
    };

    /**
     * Context of the row view, used for resources and colors in bind and, in the report branch, to
     * find a FragmentActivity.
     */
    @Override
    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Hides or shows the body of a folded or blocked comment while the header stays visible. The
     * likes strip changes only when the comment asks for likes, and comment must already be bound
     * because it is read without a null check.
     */
    public final void updateVisibility(boolean hide) {
        if (contentView != null) {
            contentView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

        if (actionArea != null) {
            actionArea.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

        if (comment.needCommentLikes && likesLayout != null) {
            likesLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebinds every part of the row from the comment. A null comment clears the field and returns
     * early, leaving the views with whatever the previous comment put there.
     */
    public void bind(Comment comment) {
        this.comment = comment;
        if (comment == null) {
            return;
        }

        // The highlight uses self_comment_tip_color when isPositionLight is set; otherwise replies
        // get bgKeyWord and top-level rows get transparent. replyLayout is checked first, so a
        // layout that has both views colors only replyLayout.
        if (replyLayout != null) {
            replyLayout.setBackgroundColor(getContext().getColor(
                    comment.isPositionLight ? R.color.self_comment_tip_color : R.color.bgKeyWord));
        } else if (commentLayout != null) {
            commentLayout.setBackgroundColor(getContext().getColor(
                    comment.isPositionLight ? R.color.self_comment_tip_color : R.color.transparent));
        }

        // show nickname with truncate
        if (comment.nickname != null) {
            // truncate is called with its flag set to true. The suffix built from R.string.me in
            // parentheses is appended after truncation, so it is never cut off.
            int nickNameMaxLen = 20;
            String nickname = WebUtilsKt.truncate(comment.nickname, nickNameMaxLen, true);
            if (comment.mine) {
                nickname = StringUtils.newBuilderPair(nickname, "(").append(getResources().getString(R.string.me)).append(")").toString();
            }
            nicknameView.setText(nickname);
        } else {
            nicknameView.setText(" ");
        }

        if (timeView != null) {
            timeView.setText(DateFormatUtils.formatTime(comment.date, getContext()));
        }
        if (TextUtils.isEmpty(comment.reply_to_nickname)) {
            contentView.setText(comment.comment);
        } else {
            // for reply use special character span style
            CustomTypefaceSpan typefaceSpanRegular =
                    new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(),
                            getContext().getString(R.string.font_proxima_nova_regular)));
            CustomTypefaceSpan typefaceSpanBold =
                    new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(),
                            getContext().getString(R.string.font_proxima_nova_bold)));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Example: a reply_to_nickname of Ann gives the prefix "@Ann " of length 5, so
            // characters 0 to 5 are bold and the comment text after them is regular.
            ssb.append("@").append(comment.reply_to_nickname).append(" ");
            int tmpLen = ssb.length();
            ssb.append(comment.comment);
            // EXCLUSIVE_INCLUSIVE spans grow with text inserted at their end but not at their
            // start.
            ssb.setSpan(typefaceSpanBold, 0, tmpLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(typefaceSpanRegular, tmpLen, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            contentView.setText(ssb);
        }
        // A zero or negative count shows the upvote label instead of a number.
        likeCountView.setText(comment.likeCount > 0 ? TextHelper.formatCount(comment.likeCount) : getContext().getText(R.string.comment_upvote_text));
        likeImage.setImageResource(comment.upvoted ? R.drawable.ic_comment_upvote_pressed :
                R.drawable.ic_comment_upvote);
        if (dislikeImage != null)
            dislikeImage.setImageResource(comment.downvoted ? R.drawable.ic_comment_downvote_pressed :
                    R.drawable.ic_comment_downvote);

        // likesLayout is used without a null check here, so a comment with needCommentLikes and a
        // non-empty likes list needs a layout that has the strip.
        if (comment.needCommentLikes && !ListUtils.isEmpty(comment.likes)) {
            likesLayout.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row would otherwise keep the previous comment's
            // avatars.
            likesLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Walks the list from the end and stops after six avatars: with 10 likes it shows
            // indices 9 down to 4, and with 3 it shows 2, 1 and 0.
            for (int i = comment.likes.size() - 1, cnt = 0; i >= 0 && cnt != 6; --i, ++cnt) {
                Comment tmpLike = comment.likes.get(i);
                NBImageView imageView = (NBImageView) LayoutInflater.from(getContext()).inflate(R.layout.comment_likes_item, likesLayout, false);
                imageView.onDestroy();
                imageView.loadImage(tmpLike.profileIcon, 4);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                likesLayout.addView(imageView);
            }
            // The label comes from likeCount, not from the list size, so it can name more likers
            // than there are avatars shown.
            String likesCountText = getResources().getQuantityString(R.plurals.comment_likes, comment.likeCount, comment.likeCount);
            TextView tvLikesCount = (TextView) inflater.inflate(R.layout.comment_likes_count, likesLayout, false);
            tvLikesCount.setText(likesCountText);
            likesLayout.addView(tvLikesCount);
        } else if (likesLayout != null) {
            likesLayout.setVisibility(View.GONE);
            likesLayout.removeAllViews();
        }

        // Loading with the application context ties the Glide request to the application's
        // lifecycle rather than the screen's.
        Glide.with(ParticleApplication.instance)
                .load(comment.profileIcon)
                .placeholder(R.drawable.profile_default)
                .circleCrop()
                .into(avatarView);

        // Own comments get the delete button; other comments hide delete and show report.
        if (comment.mine) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.VISIBLE);
        }

        if (collapsedArea != null) {
            // Blocked takes precedence over folded for the message and the tap action, and either
            // flag makes updateVisibility below hide the body and the action area.
            boolean showCollapsedText = comment.isFolded || comment.isBlocked;
            collapsedArea.setVisibility(showCollapsedText ? View.VISIBLE : View.GONE);
            if (comment.isBlocked) {
                collapsedText.setText(getContext().getString(R.string.this_comment_is_blocked));
                collapsedArea.setOnClickListener(new ShowBlockedCommentListener(this));
            } else if (comment.isFolded) {
                collapsedText.setText(getContext().getString(R.string.text_hint_comment_collapsed));
                collapsedArea.setOnClickListener(new ExpandCommentListener(this));
            }
        }
        updateVisibility(comment.isFolded || comment.isBlocked);
    }

    /**
     * Stores actions, which turns the click listener on. The comment's state is shown only on
     * nearby screens, only for other users' comments, and only when the caller doesn't ask to hide
     * it. Call it after bind, since a null comment hides the location.
     */
    public void bindLocation(CommentActions actions, boolean hideLocation) {
        this.actions = actions;
        if (actions != null && actions.isNearby && comment != null && !comment.mine && !hideLocation) {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(comment.state);
        } else {
            locationView.setVisibility(View.GONE);
        }
    }
}
