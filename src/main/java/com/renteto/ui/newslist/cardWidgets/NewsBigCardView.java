/*
 * Large news card. It extends the base binding with a summary, a location and time line, a
 * multi-picture strip, like and comment counts, a close or feedback button, and a one-time paywall
 * hint. bindViews adds its lookups after the base ones. bindData runs the base bind first, then
 * sets the summary, the margins and which feedback button shows, using the channelName the base
 * bind left. Parsed summary HTML is cached on the News object, so rebinding the same item skips
 * parsing.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.data.News;

import lite.newsbreak.R;

import unnamed.AppSettingsManager;
import unnamed.BigCardClickListener;
import unnamed.DimenUtils;
import unnamed.MultiPicHelper;
import unnamed.StringUtils;
import unnamed.TextHelper;
import unnamed.DateFormatUtils;
import unnamed.WebUtilsKt;

public class NewsBigCardView extends NewsBaseCardView {

    public TextView summaryView;
    public TextView locationView;
    public TextView timeView;
    public MultiPicHelper multiPicView;
    public View bigCardContent;
    public View feedbackButton;
    public View locationArea;
    public View summaryArea;
    public TextView likeCountView;
    public TextView commentView;
    /**
     * Recomputed on each bindData. It is true only while the paywall hint has not yet been
     * recorded as shown.
     */
    public boolean showPayWallTips = false;

    public NewsBigCardView(Context context) {
        this(context, null);
    }

    public NewsBigCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public NewsBigCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        locationArea = findViewById(R.id.location_area);
        locationView = (TextView) findViewById(R.id.location);
        timeView = (TextView) findViewById(com.facebook.R.id.time);
        bigCardContent = findViewById(R.id.big_card_content);
        summaryArea = findViewById(R.id.summary_area);
        summaryView = (TextView) findViewById(R.id.summary);
        likeCountView = (TextView) findViewById(R.id.cnt_like);
        commentView = (TextView) findViewById(R.id.cnt_comment);

        View multiPic = findViewById(R.id.multi_pic);
        if (multiPic != null) {
            // The helper is created only when the layout has a multi-picture container.
            multiPicView = new MultiPicHelper(multiPic);
        }

        feedbackButton = findViewById(R.id.feedback_btn);
        if (feedbackButton != null) {
            // This button is handled by its own listener, which receives this card, and does not
            // go through onClick.
            feedbackButton.setOnClickListener(new BigCardClickListener(this));
        }
    }

    @Override
    public void bindData() {
        // Checked here as well because the code after super.bindData reads fields of news
        // directly.
        if ( news == null ) return;
        super.bindData();

        News n = news;
        // Ordinal 1 with displayType 30 always shows the summary and adds the location line. Any
        // other content type or display type shows the summary only when the raw summary is
        // non-empty.
        if (news.contentType.ordinal() != 1) {
            if(summaryView != null) {
                if (!TextUtils.isEmpty(n.summary)) {
                    // The summary HTML is parsed once and stored on the item. Later binds of the
                    // same News reuse it.
                    if (TextUtils.isEmpty(n.parseSummary)) {
                        n.parseSummary = TextHelper.fromHtmlWithLinks(n.summary);
                    }
                    summaryView.setText(n.parseSummary);
                    summaryView.setVisibility(VISIBLE);
                } else {
                    summaryView.setVisibility(GONE);
                }
            }
        } else if (news.displayType == 30) {
            if (locationArea != null) {
                int visibility = View.VISIBLE;
                // Example: location "X" with time T shows "X" and "· T". An empty location hides
                // the location and shows T without the dot.
                if (TextUtils.isEmpty(news.mp_location)) {
                    visibility = View.GONE;
                }
                locationView.setText(news.mp_location);
                locationView.setVisibility(visibility);
                String timeStr = DateFormatUtils.formatTime(news.date, getContext());
                String timeShow = "";
                if (!TextUtils.isEmpty(timeStr) && visibility == View.VISIBLE) {
                    timeShow = StringUtils.concatPair("· ", timeStr);
                } else {
                    timeShow = timeStr;
                }
                timeView.setText(timeShow);
            }

            if (summaryView != null) {
                // In this branch the summary is parsed and shown even when the raw summary is
                // empty.
                if (TextUtils.isEmpty(n.parseSummary)) {
                    n.parseSummary = TextHelper.fromHtmlWithLinks(news.summary);
                }
                summaryView.setText(n.parseSummary);
                summaryView.setVisibility(VISIBLE);
                summaryArea.setVisibility(VISIBLE);
            }

        } else {
            if (summaryView != null) {

                if (!TextUtils.isEmpty(n.summary)) {
                    if (TextUtils.isEmpty(n.parseSummary)) {
                        n.parseSummary = TextHelper.fromHtmlWithLinks(n.summary);
                    }
                    summaryView.setText(n.parseSummary);
                    summaryView.setVisibility(VISIBLE);
                } else {
                    summaryView.setVisibility(GONE);
                }
            }
        }

        if (summaryArea != null) {
            // The summary background depends on whether the item has images. Items without images
            // get the rounded variant.
            if (news.imageUrls != null && !news.imageUrls.isEmpty()) {
                summaryArea.setBackgroundResource(R.drawable.bg_big_card_summary);
            } else {
                summaryArea.setBackgroundResource(R.drawable.bg_big_card_summary_round);
            }
            if (summaryView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) summaryView.getLayoutParams();
                // The bottom margin uses the source padding when the item has no source, and the
                // summary padding otherwise.
                if (TextUtils.isEmpty(news.source)) {
                    lp.bottomMargin = DimenUtils.getDimension(R.dimen.big_card_source_padding_bottom);
                } else {
                    lp.bottomMargin = DimenUtils.getDimension(R.dimen.big_card_summary_padding_bottom);
                }
                summaryView.setLayoutParams(lp);
                // Whatever the branches above did, an empty summary text hides the whole summary
                // area.
                if (TextUtils.isEmpty(summaryView.getText())) {
                    summaryArea.setVisibility(View.GONE);
                } else {
                    summaryArea.setVisibility(View.VISIBLE);
                }
            }
            // For circle messages the area's visibility follows the title text instead, overriding
            // the summary check.
            if (n.fromCircleMessage) {
                if (titleView != null) {
                    if (TextUtils.isEmpty(titleView.getText())) {
                        summaryArea.setVisibility(View.GONE);
                    } else {
                        summaryArea.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (bigCardContent != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bigCardContent.getLayoutParams();
            // The top margin is 0 only when the item has a title and the title view is not GONE.
            // Otherwise the without-title padding is used.
            if (!TextUtils.isEmpty(n.title)) {
                if (titleView != null && titleView.getVisibility() == View.GONE) {
                    lp.topMargin = DimenUtils.getDimension(R.dimen.big_card_content_padding_top_without_title);
                } else {
                    lp.topMargin = 0;
                }
            } else {
                lp.topMargin = DimenUtils.getDimension(R.dimen.big_card_content_padding_top_without_title);
            }
            bigCardContent.setLayoutParams(lp);
        }
        if ( multiPicView != null) {
            multiPicView.setImages(news.imageUrls, news.imageSize);
        }

        // False when context tags are on and a channel was found, when there is no negative
        // feedback button, or when displayType is 30. Example: tags on and channelName "Sports"
        // gives false, so the negative feedback button shows.
        boolean showCloseBtn = !(showContextTags && !TextUtils.isEmpty(channelName)
                || negativeFeedbackButton == null
                || news.displayType == 30);

        if (showCloseBtn) {
            if (feedbackButton != null) {
                feedbackButton.setVisibility(View.VISIBLE);
            }
            // Not null here, because a null button already makes showCloseBtn false.
            negativeFeedbackButton.setVisibility(GONE);

            if (titleView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                lp.topMargin = DimenUtils.getDimension(R.dimen.big_card_title_padding_top);
                titleView.setLayoutParams(lp);
            }
        } else {
            if (feedbackButton != null) {
                feedbackButton.setVisibility(GONE);
            }
            if (negativeFeedbackButton != null) {
                negativeFeedbackButton.setVisibility(VISIBLE);
            }

            if (titleView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                lp.topMargin = 0;
                titleView.setLayoutParams(lp);
            }
        }

        showPayWallTips = false;
        // The paywall icon is set only while the source line is visible. A visible source on a
        // non-paywall item has the icon cleared, so a recycled card does not keep it.
        if (sourceView != null && sourceView.getVisibility() == View.VISIBLE) {
            if (news.hasPayWall) {
                showPayWallTips = !WebUtilsKt.getBoolean("has_show_pay_wall_tips");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_pay_wall, null);
                // Bounds are set by hand because setCompoundDrawables draws a drawable at its
                // existing bounds.
                drawable.setBounds(0, DimenUtils.getDimension(R.dimen.tag_icon_size_1), DimenUtils.getDimension(R.dimen.tag_icon_size_14), DimenUtils.getDimension(R.dimen.tag_icon_size_15));
                sourceView.setCompoundDrawables(drawable, null, null, null);
            } else {
                sourceView.setCompoundDrawables(null, null, null, null);
            }
        }

        ImageView ivPayWall = findViewById(R.id.news_pay_wall_tips);
        if (ivPayWall != null) {
            if (showPayWallTips) {
                ivPayWall.setVisibility(VISIBLE);
                // Records that the hint was shown, so later binds of any card keep it hidden.
                WebUtilsKt.putBoolean2("has_show_pay_wall_tips", true);
            } else {
                ivPayWall.setVisibility(GONE);
            }
        }

        if(commentView != null){
            int commentCount = n.commentCount;
            // Shows the formatted count, or the comment hint when the count is 0 or below.
            commentView.setText(commentCount > 0 ? TextHelper.formatCount(commentCount) : getContext().getString(R.string.hint_comment));
        }
        likeCountView.setText(n.up > 0 ? TextHelper.formatCount(n.up) : getContext().getString(R.string.hint_like));

        if (summaryView != null ) {
            // The summary takes the read colour once the item is read, and the normal summary
            // colour otherwise.
            boolean readStatus = AppSettingsManager.getInstance().hasReadDoc(news.docid);
            if (readStatus) {
                summaryView.setTextColor(getContext().getColor(R.color.particle_text_primary_read));
            } else {
                summaryView.setTextColor(getContext().getColor(R.color.txBigCardSummary));
            }
        }

    }

    @Override
    public void updateUpState(int up, int down, String docId) {
        super.updateUpState(up, down, docId);

        if(likeCountView!=null) {
            likeCountView.setText(up > 0 ? TextHelper.formatCount(up) : getContext().getString(R.string.hint_like));
        }
    }

    /**
     * Updates the displayed like count by parsing the current text. Text that is not a plain
     * integer, such as the hint, counts as 0. Example: "12" becomes "13" when liked and "11" when
     * unliked, while "1" unliked becomes the hint.
     */
    public void setLiked( boolean liked ) {
        if ( likeCountView != null ) {
            String countStr = likeCountView.getText().toString();
            long count = 0;
            try {
                count = Long.parseLong(countStr);
            } catch (NumberFormatException ignored) {
            }

            if ( liked ) {
                likeCountView.setText(TextHelper.formatCount(count + 1));
            } else {
                if ( count > 1 ) {
                    likeCountView.setText(TextHelper.formatCount(count - 1));
                } else {
                    likeCountView.setText(R.string.hint_like);
                }
            }

        }

        if ( upButton != null ) {
            upButton.setSelected(liked);
        }

    }
}
