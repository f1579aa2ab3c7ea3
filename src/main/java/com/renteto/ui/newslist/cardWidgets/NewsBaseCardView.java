/*
 * Base class for news list cards. It finds a card's child views once, fills them from a News item,
 * and passes taps on its action buttons to a CardClickCallback. Callers use setItemData, which
 * stores the item, position and tag flag, then runs bindViews and then bindData. Subclasses
 * override both methods and call super, adding their own views and fields. bindData only touches
 * views that bindViews found, so it must run second. Read, push-flag and saved state come from
 * app-wide singletons keyed by docid, so calling setItemData again rebinds a recycled card for a
 * new item.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.ParticleApplication;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.image.PtNetworkImageView;
import com.renteto.image.PtRoundedImageView;
import com.particlenews.ui.CustomFontTextView;

import java.util.List;

import lite.newsbreak.R;

import unnamed.AppSettingsManager;
import unnamed.ActionSource;
import unnamed.CardClickCallback;
import unnamed.ChannelManager;
import unnamed.DarkModeUtils;
import unnamed.DateFormatUtils;
import unnamed.DocIdRegistry;
import unnamed.ExperimentConfig;
import unnamed.ParticleAppUtils;
import unnamed.TextHelper;

/**
 * Abstract card that registers itself as the click listener on its own action views and can act as
 * an image delegate for a network image.
 */
public abstract class NewsBaseCardView extends LinearLayout implements View.OnClickListener, PtNetworkImageView.Delegate {
    public TextView titleView =null;
    public TextView sourceView =null;
    public TextView commentCountView = null;
    public ImageView saveButton = null;
    public TextView channelView =null;
    public PtRoundedImageView channelImage = null;
    public View channelRoot = null;
    public CustomFontTextView shareCountView;
    public View shareRoot = null;
    public ImageView negativeFeedbackButton = null;
    public View upRoot = null;
    public ImageView upButton = null;
    public ViewGroup commentRoot = null;
    public PtNetworkImageView networkImage;
    /**
     * The item being shown. While it is null, bindData does nothing.
     */
    public News news = null;
    /**
     * Adapter position, passed on only with comment clicks.
     */
    public int position = 0;
    public CardClickCallback actionListener;
    /**
     * Decides whether bindData fills the channel row from the item's context tags or hides it.
     */
    public boolean showContextTags = false;
    public View saveRoot;
    /**
     * Cleared at the start of every bindData and set from the last matching channel tag.
     * Subclasses read it after super.bindData, for example to choose which feedback button to
     * show.
     */
    public String channelName = null;
    /**
     * Image of the last matching channel tag. It is used for the circular channel icon when the
     * item is neither local nor a headline.
     */
    public String channelImageUrl = null;
    /**
     * The channel label's colours as defined in the layout, captured in bindViews. An unread item
     * restores them after a recycled card was tinted with the read colour.
     */
    private ColorStateList channelDefaultColors = null;
    public NewsBaseCardView(Context context) {
        this(context, null);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skips the application singleton when the view is rendered in a layout editor.
        if ( !isInEditMode() ) {
            final DisplayMetrics displayMetrics = ParticleApplication.instance.displayMetrics;
        }
    }

    @TargetApi(11)
    public NewsBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if ( !isInEditMode() ) {
            final DisplayMetrics displayMetrics = ParticleApplication.instance.displayMetrics;
        }
    }

    /**
     * Detaches this card as the image delegate and resets whichever image a subclass stored in
     * networkImage. It does nothing if no image was ever set.
     */
    public void releaseImage() {
        if (networkImage != null) {
            networkImage.setDelegate(null);
            networkImage.reset();
        }
    }

    /**
     * Makes bindViews run only once per view instance. setItemData calls it on every bind, so
     * later binds reuse the cached references.
     */
    public boolean viewsBound = false;

    public void bindViews() {
        if ( viewsBound ) {
            return;
        }

        viewsBound = true;

        titleView = findViewById(R.id.news_title);
        sourceView = findViewById(R.id.news_source);
        commentCountView = findViewById(R.id.txtCommentCount);

        // The id is resolved by name at run time. A result of 0 means the resource is absent, so
        // commentRoot stays null and no click is wired.
        int id = ParticleAppUtils.getResIdByName(getContext(), "action_comment_root");
        if (id != 0) {
            commentRoot = findViewById(id);

            if ( commentRoot != null) {
                commentRoot.setOnClickListener(this);
            }
        }

        upButton = findViewById(R.id.action_up);
        upRoot = findViewById(R.id.action_up_root);
        if ( upRoot != null ) {
            upRoot.setOnClickListener(this);
        }

        channelView = findViewById(R.id.txtChannel);
        if (channelView != null) {
            // Must be read here, before any bind changes the text colour.
            channelDefaultColors = channelView.getTextColors();
        }
        channelRoot = findViewById(R.id.channel_root);
        channelImage = findViewById(R.id.ivChannel);

        TextView descriptionView = findViewById(R.id.txtDescription);

        id = ParticleAppUtils.getResIdByName(getContext(), "action_share_root");
        if (id != 0) {
            shareRoot = findViewById(id);
            if (shareRoot != null) {
                shareRoot.setOnClickListener(this);
            }
        }
        shareCountView = findViewById(R.id.cnt_share);
        if (shareCountView != null) {
            shareCountView.setOnClickListener(this);
        }

        // The save root is looked up only when an action_save resource exists. updateSaveState
        // then behaves differently depending on whether saveRoot was found.
        id = ParticleAppUtils.getResIdByName(getContext(), "action_save");
        if (id != 0) {
            saveButton = findViewById(id);
            saveRoot = findViewById(ParticleAppUtils.getResIdByName(getContext(),"action_save_root"));

            if (saveRoot != null) {
                saveRoot.setOnClickListener(this);
            }
        }

        negativeFeedbackButton = findViewById(R.id.negativeFeedbackBtn);
        if (negativeFeedbackButton != null) {
            negativeFeedbackButton.setOnClickListener(this);
        }
    }

    /**
     * Sets the title colour to the read or unread theme colour. A null view is ignored.
     */
    public void applyReadColor(TextView titleTV, boolean read) {
        if (titleTV == null) {
            return;
        }
        if (read) {
            titleTV.setTextColor(getContext().getColor(R.color.theme_card_text_primary_read));
        } else {
            titleTV.setTextColor(getContext().getColor(R.color.theme_card_text_primary));
        }
    }

    /**
     * True only after this bind made the channel root visible.
     */
    public boolean channelShown = false;
    /**
     * Time of the last click that was accepted, used by onClick to drop double taps.
     */
    public long lastClickTime = 0L;
    /**
     * Fills the title, the source and time line, the counts, the up and save state, then the
     * channel row when showContextTags is on, and finally the title's read colour. Subclasses that
     * need the channel result must call this first.
     */
    public void bindData() {
        if ( news == null ) return;
        boolean readed = AppSettingsManager.getInstance().hasReadDoc(news.docid);
        if ( titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(news.title);
        }

        if ( sourceView != null ) {
            String timeStr = DateFormatUtils.formatTime(news.date, getContext());
            String sourceStr = news.source;
            if ( !TextUtils.isEmpty(timeStr) ) {
                // For example, source "Daily" with time string T shows "Daily - T". An empty time
                // string shows the source alone.
                sourceView.setText(sourceStr + " - " + timeStr);
            } else {
                sourceView.setText(sourceStr);
            }
        }
        setCommentCountView(news.commentCount);
        setShareCountView(news.shareCount);
        updateUpState(news.up, news.down, news.docid);
        updateSaveState(news.docid);

        List<NewsTag> contextTag = news.contextTags;
        // Reset on every bind so a recycled card does not keep the previous item's channel.
        channelName = null;
        channelImageUrl = null;
        channelShown = false;
        Resources resources = getResources();
        if ( !showContextTags ) {
            if ( channelRoot != null) {
                channelRoot.setVisibility(View.GONE);
            }

            if ( channelImage != null ) {
                channelImage.setVisibility(View.GONE);
            }

            if ( channelView != null ) {
                channelView.setVisibility(View.GONE);
            }
        } else {
            // This local shadows the field of the same name. It holds the icon URL of the last tag
            // that has one, while the field holds the image of the last channel-type tag.
            String channelImageUrl = "";
            String channelImageType = "";
            if ( contextTag != null && contextTag.size() > 0 ) {
                for (NewsTag tag : contextTag) {
                    String tagName = tag.name;
                    String tagType = tag.type;
                    // A channel_desc tag ends the whole bind at this point. Only the title colour
                    // is applied, and the channel views keep their state from the previous bind.
                    if ( "channel_desc".equals(tagType) ) {
                        applyReadColor(titleView, readed);
                        return;
                    }
                    // Later tags with an icon override earlier ones, so the last one wins.
                    if ( tag.iconImageUrl != null) {
                        channelImageUrl = tag.iconImageUrl;
                        channelImageType = tag.iconType;
                    }
                    // Any of these three tag types counts as the channel. A later match overrides
                    // an earlier one. The channel's data is requested once when it is not yet in
                    // the channel cache.
                    if ("reason".equals(tagType)
                        || "pinned_channel".equals(tagType)
                        || "channel".equals(tagType)) {
                        ChannelManager channelManager = ChannelManager.INSTANCE;
                        if (!TextUtils.isEmpty(tagName) && channelManager.channelCache.get(tagName) == null) {
                            channelManager.channelLoader.load(tagName);
                        }
                        channelName = tagName;
                        this.channelImageUrl = tag.image;
                    }
                }
            }
            boolean hasReadDoc = AppSettingsManager.getInstance().hasReadDoc(news.docid);
            if ( channelView != null ) {
                if ( TextUtils.isEmpty(channelName)) {
                    channelView.setVisibility(View.GONE);
                    channelView.setOnClickListener(null);
                    if ( channelRoot != null) {
                        channelShown = false;
                        channelRoot.setVisibility(View.GONE);
                    }
                } else {
                    channelView.setVisibility(View.VISIBLE);

                    if ( channelRoot != null ) {
                        channelRoot.setVisibility(View.VISIBLE);
                        channelShown = true;
                    }
                    if ( !TextUtils.isEmpty(channelName )) {
                        channelView.setText(channelName);
                    } else {
                        channelView.setText(null);
                    }

                    // Read items get the read colour. Unread items get back the layout's colours
                    // when they were captured.
                    if ( hasReadDoc) {
                        channelView.setTextColor(getContext().getColor(R.color.particle_text_primary_read));
                    } else if (channelDefaultColors != null) {
                        channelView.setTextColor(channelDefaultColors);
                    }
                }
            }
            if ( channelImage != null ) {
                // In the local bucket the icon is resized. Big and survey cards are 16 high, and
                // 28 wide for "state" icons (else 16). Other cards are 14 high, and 24_5 wide for
                // "state" icons (else 14).
                if (ExperimentConfig.isLocalBucket()) {
                    boolean isBigCard = (this instanceof NewsBigCardView) || (this instanceof SurveyCardView);
                    boolean isState = "state".equals(channelImageType);
                    if (isBigCard) {
                        channelImage.getLayoutParams().width = resources.getDimensionPixelSize(isState ? R.dimen.tag_icon_size_28 : R.dimen.tag_icon_size_16);
                        channelImage.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.tag_icon_size_16);
                    } else {
                        channelImage.getLayoutParams().width = resources.getDimensionPixelSize(isState ? R.dimen.tag_icon_size_24_5 : R.dimen.tag_icon_size_14);
                        channelImage.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.tag_icon_size_14);
                    }
                }
                // Hidden and at full opacity by default, so only one branch below can show it.
                // With no internalTag, or no branch matching, it stays hidden.
                channelImage.setVisibility(View.GONE);
                channelImage.setAlpha(1F);
                if (news.internalTag != null) {
                    // Local news uses the icon URL taken from the tags, with the local
                    // placeholder. It is dimmed to 0.65 when the item was read in dark mode.
                    if (news.isLocalNews) {
                        if (hasReadDoc && DarkModeUtils.isDarkMode()){
                            channelImage.setAlpha(0.65F);
                        }
                        channelImage.reset();
                        channelImage.setCircle(false);
                        channelImage.setDefaultImageResId(R.drawable.ic_local_tip);
                        channelImage.setImageUrl(channelImageUrl, 17);
                        channelImage.setVisibility(View.VISIBLE);
                    } else if (news.internalTag.contains("headline")) {
                        channelImage.reset();
                        channelImage.setCircle(false);
                        channelImage.setDefaultImageResId(R.drawable.ic_headline);
                        channelImage.setImageUrl(channelImageUrl, 17);
                        channelImage.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(this.channelImageUrl)) {
                        channelImage.reset();
                        channelImage.setVisibility(View.VISIBLE);
                        channelImage.setCircle(true);
                        channelImage.setImageUrl(this.channelImageUrl, 17);
                    }
                }
            }

            // Outside the local bucket, local briefing items replace the plain channel text with
            // the same name coloured across its full length. Read items use the tertiary colour.
            if (!ExperimentConfig.isLocalBucket() && news.internalTag != null && news.internalTag.contains("localbriefing")) {
                // tint the channel name of local briefing items
                if (channelName != null && channelView != null ) {
                    SpannableStringBuilder sb = new SpannableStringBuilder(channelName);
                    int colorId = hasReadDoc ? R.color.textColorTertiary : R.color.brief_tag;
                    ForegroundColorSpan srp = new ForegroundColorSpan(resources.getColor(colorId));
                    sb.setSpan(srp, 0, channelName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    channelView.setText(sb);
                }
            }
        }

        applyReadColor(titleView, readed);
    }

    public void setNegativeFeedbackVisible(boolean visible) {
        if (negativeFeedbackButton != null) {
            negativeFeedbackButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * With a save root, the icon switches between its two drawables according to saved state.
     * Without one, the button itself is shown only when the item is saved.
     */
    public void updateSaveState(String docId) {
        if ( saveButton == null ) {
            return;
        }
        boolean saved = DocIdRegistry.containsId(docId);

        if (saveRoot != null) {
            saveButton.setImageResource(saved ? R.drawable.card_save : R.drawable.ic_bookmarked_list);
        } else {
            saveButton.setVisibility(saved ? VISIBLE : GONE);
        }
    }

    /**
     * The up button is selected when the push flag stored for docId is true. NewsBigCardView
     * overrides this to also show the up count.
     */
    public void updateUpState(int up, int down, String docId) {

        if (upButton != null) {
            boolean isPushFlagOn = AppSettingsManager.getInstance().isPushFlagTrue(docId);
            upButton.setSelected(isPushFlagOn);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that come within 500 ms of the last accepted one. A dropped click does not
        // update lastClickTime. Example: accepted at 1000, then clicks at 1300 (gap 300, dropped)
        // and 1600 (gap 600, accepted).
        long currentClickTime = System.currentTimeMillis();
        // ignore clicks within 500 ms of the previous one
        if (currentClickTime - lastClickTime < 500){
            return;
        }
        lastClickTime = currentClickTime;
        // Both the share root and the share count start a share. Every action is skipped when no
        // listener is set.
        if (v == shareRoot || v == shareCountView) {
            if ( actionListener != null ) {
                actionListener.onShareClicked(news);
            }
        }
        else if ( v == negativeFeedbackButton) {
            if (actionListener != null) {
                actionListener.onNegativeFeedbackClicked(this, news);
            }
        }
        else if ( v == saveRoot) {
            if ( actionListener != null ) {
                actionListener.onSaveClicked(news, this);
            }
        }
        else if ( v == upRoot) {
            if ( actionListener != null ) {
                actionListener.onUpClicked(news, this);
            }
        }
        else if ( v == commentRoot ) {
            if ( actionListener != null ) {
                actionListener.onCommentClicked(news, position);
            }
        }
    }

    public void setActionListener(CardClickCallback actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shows the formatted count only when it is above zero. Zero or negative values hide the view.
     */
    public void setCommentCountView(int count) {
        if (commentCountView == null) {
            return;
        }
        if (count > 0) {
            commentCountView.setText(TextHelper.formatCount(count));
            commentCountView.setVisibility(View.VISIBLE);
        } else {
            commentCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the share count whatever value is passed.
     */
    public void setShareCountView(int count){
        if(shareCountView == null) return;
        shareCountView.setVisibility(GONE);
    }

    /**
     * Short form that binds with no action source and no page name.
     */
    public void setItemData(News news, boolean showContextTags, int position) {
        setItemData(news, showContextTags, position, null, null);
    }

    /**
     * The fields are stored before bindViews and bindData because both read them.
     */
    public void setItemData(News news, boolean showContextTags, int position, ActionSource actionSource, String pageName) {
        this.position = position;
        this.news = news;
        this.showContextTags = showContextTags;

        bindViews();
        bindData();
    }

    public void setPageName(String pageName){

    }
}
