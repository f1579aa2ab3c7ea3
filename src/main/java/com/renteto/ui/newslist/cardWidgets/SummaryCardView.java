/*
 * Binds one news item, held in the inherited news field, into a summary-style feed card. bindViews
 * looks up the child views and builds a MultiPicHelper when a multi-picture area exists. bindData
 * then fills in the read colour, the images, a "source - date" line with optional badges, and the
 * comment and like counts. It also shows or hides the summary and source rows and resets several
 * top margins. bindData relies on bindViews having run first, because it calls the count views
 * without null checks. updateUpState and updateLikeState rewrite only the like label after the
 * card is bound.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.renteto.image.PtNetworkImageView;

import lite.newsbreak.R;

import unnamed.AppSettingsManager;
import unnamed.DateFormatUtils;
import unnamed.DimenUtils;
import unnamed.DrawableSpan;
import unnamed.MultiPicHelper;
import unnamed.StringUtils;
import unnamed.TextHelper;

public class SummaryCardView extends NewsBaseCardView {

    public TextView summaryView;
    public TextView commentCountView2;
    public TextView likeCountView;
    public View newsSourceArea;
    public PtNetworkImageView sourceIcon;
    public MultiPicHelper multiPicHelper;
    public View multiPicView;
    public View playIcon;
    /**
     * Refreshed on every bindData from the settings manager; setSummaryColor reads it, so it must
     * be set before the summary colour is applied.
     */
    public boolean isRead = false;

    public SummaryCardView(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // With no news item, bindViews leaves every view field unset, so a later bindData must
        // also stop early on null news.
        if (news == null) {
            return;
        }
        sourceIcon = findViewById(R.id.ivSourceIcon);
        commentCountView2 = findViewById(R.id.cnt_comment);
        likeCountView = findViewById(R.id.cnt_like);
        summaryView = findViewById(R.id.summary);
        sourceView = (TextView) findViewById(R.id.tvSource);
        newsSourceArea = findViewById(R.id.news_source_area);
        playIcon = findViewById(R.id.ivPlay);

        multiPicView = findViewById(R.id.multi_pic);
        if (multiPicView != null) {
            multiPicHelper = new MultiPicHelper(multiPicView);
        }

    }

    @Override
    public void bindData() {
        super.bindData();
        if (news == null) {
            return;
        }
        // Read state is looked up by the document id each time the card is bound.
        isRead = AppSettingsManager.getInstance().hasReadDoc(news.docid);
        if(multiPicHelper != null) {
            multiPicHelper.setImages(news.imageUrls, news.imageSize);
        }

        if (playIcon != null) {
            playIcon.setVisibility(GONE);
        }

        String dateStr = DateFormatUtils.formatDate(news.date, getContext());
        String sourceStr = news.source;

        // The trailing space lets the date follow directly, e.g. source "Daily" and date "2h" take
        // the concatTriple branch with "Daily ", "- " and "2h"; with an empty source, sb is empty
        // and only the date is used; with neither, sb stays empty and the source view is hidden
        // further down.
        String sourcePrefix = TextUtils.isEmpty(sourceStr) ? "" : (sourceStr + " ");
        CharSequence sb = sourcePrefix;
        if (!TextUtils.isEmpty(dateStr)) {
            sb = TextUtils.isEmpty(sb)
                    ? StringUtils.concatPair(sourcePrefix, dateStr)
                    : StringUtils.concatTriple(sourcePrefix, "- ", dateStr);
        }
        CharSequence summaryText = null;
        if (!TextUtils.isEmpty(news.summary)) {
            // The HTML summary is parsed once and cached on the news object, so later binds of the
            // same item reuse parseSummary instead of parsing again.
            if (TextUtils.isEmpty(news.parseSummary)) {
                news.parseSummary = TextHelper.fromHtmlWithLinks(news.summary);
            }
            summaryText = news.parseSummary;
        }
        // commentCountView2 and likeCountView are not null-checked, so the layout must contain
        // both ids; zero or negative counts show a hint string instead of a number.
        commentCountView2.setText(
                news.commentCount > 0
                        ? TextHelper.formatCount(news.commentCount)
                        : getContext().getString(R.string.hint_comment)
        );
        likeCountView.setText(
                news.up > 0
                        ? TextHelper.formatCount(news.up)
                        : getContext().getString(R.string.hint_like)
        );
        // Badges are added after the source/date text so they trail it; when both flags are set
        // the pay-wall badge comes before the full-article badge.
        if (news.hasPayWall) {
            sb = appendBadge(sb, R.drawable.ic_pay_wall);
        }
        if (news.mp_full_article) {
            sb = appendBadge(sb, R.drawable.icon_media_full);
        }

        if (summaryView != null) {
            summaryView.setText(summaryText);
            // Must run after isRead is updated above, since the colour is chosen from it.
            setSummaryColor(summaryView);
        }

        if (sourceView != null) {
            sourceView.setText(sb);
        }
        // The source area stays hidden unless the icon or the source text is shown.
        boolean sourceEmpty = true;

        if (sourceIcon != null) {
            sourceIcon.setCircle(true);
            sourceIcon.setDefaultImageResId(R.drawable.bg_image_placeholder);
            sourceIcon.setImageUrl(null, 17);
        }
        if (sourceIcon != null) {
            // No icon URL is available, so the icon is hidden.
            if (TextUtils.isEmpty(null)) {
                sourceIcon.setVisibility(GONE);
            } else {
                sourceIcon.setVisibility(VISIBLE);
                sourceEmpty = false;
            }
        }

        if (summaryView != null) {
            if (TextUtils.isEmpty(summaryText)) {
                summaryView.setVisibility(GONE);
            } else {
                summaryView.setVisibility(VISIBLE);
            }
        }
        if (sourceView != null) {
            if (TextUtils.isEmpty(sb)) {
                sourceView.setVisibility(GONE);
            } else {
                sourceView.setVisibility(VISIBLE);
                sourceEmpty = false;
            }
        }
        if (newsSourceArea != null) {
            if (sourceEmpty) {
                newsSourceArea.setVisibility(GONE);
            } else {
                newsSourceArea.setVisibility(VISIBLE);
            }
        }

        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            // The cast requires the parent layout to give MarginLayoutParams, otherwise it throws
            // ClassCastException; the same holds for the two casts below.
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            // The top margin is 0 when a channel header is shown above the title, and 12 dp
            // converted to pixels when it is not.
            if (channelShown)
                mp.topMargin = 0;
            else
                mp.topMargin = DimenUtils.dpToPx(12);
            titleView.setLayoutParams(mp);
        }
        if(multiPicView != null) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) multiPicView.getLayoutParams();
            mp.topMargin = 0;
            multiPicView.setLayoutParams(mp);
        }
        if(newsSourceArea != null) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) newsSourceArea.getLayoutParams();
            mp.topMargin = 0;
            newsSourceArea.setLayoutParams(mp);
        }
    }

    @Override
    public void updateUpState(int count, int type, String docId) {
        super.updateUpState(count, type, docId);
        if (likeCountView != null) {
            if (count > 0) {
                likeCountView.setText(TextHelper.formatCount(count));
            } else {
                likeCountView.setText(getContext().getString(R.string.hint_like));
            }
        }
    }

    // The trailing "+" is drawn as the badge drawable.
    @NonNull
    public final CharSequence appendBadge(final CharSequence sb, @DrawableRes int resId) {
        // The input is copied into a new builder, so the caller's text is not changed and the
        // result must be assigned back, as bindData does.
        final DrawableSpan drawableSpan = new DrawableSpan(getContext(), resId);
        final SpannableStringBuilder format = new SpannableStringBuilder(sb);
        format.append(" +");
        // The span covers only the final character, e.g. "Daily - 2h" (10 chars) becomes "Daily -
        // 2h +" and the span runs from 11 to 12.
        format.setSpan(drawableSpan, (format.length() - 1), format.length(), 33);
        return format;
    }

    /**
     * likesCount is the count before the toggle: liking 5 shows 6, unliking 5 shows 4, and
     * unliking 1 or 0 shows the hint rather than 0 or a negative number.
     */
    public void updateLikeState(final boolean setLike, final int likesCount) {
        if (likeCountView != null) {
            if (setLike) {
                likeCountView.setText(TextHelper.formatCount(likesCount + 1));
            } else {
                if (likesCount <= 1) {
                    likeCountView.setText(R.string.hint_like);
                } else {
                    likeCountView.setText(TextHelper.formatCount(likesCount - 1));
                }
            }
        }
        // The up button's selected state mirrors the new like state so it matches the label.
        if(upButton!=null) {
            upButton.setSelected(setLike);
        }
    }

    /**
     * The read colour is used when isRead is true, otherwise the normal summary colour.
     */
    public void setSummaryColor(TextView summaryView) {
        if (isRead) {
            summaryView.setTextColor(getContext().getColor(R.color.particle_text_primary_read));
        } else {
            summaryView.setTextColor(getContext().getColor(R.color.txBigCardSummary));
        }
    }

    public SummaryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
