/*
 * Handles card actions in a news list: a dislike dialog built from the item's tags, like toggles,
 * comments, sharing and opening the detail screen. onNegativeFeedbackClicked stores currentItem
 * and clears selectedTags, and onClick later reads both, so a dialog click always acts on the item
 * of the most recent dialog. onUpClicked flips a per-document flag in AppSettingsManager, sends a
 * LikeTask and keeps the card in cardView so that eventListener can push the returned counts to
 * it. Screens are opened through activity, and disliked items are removed through callback.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.data.Dislikeable;
import com.renteto.data.ListViewItemData;
import com.renteto.data.Location;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.ShareData;
import com.renteto.data.channel.Channel;
import com.renteto.ui.content.ReportActivity;
import com.renteto.ui.content.weather.WeatherDetailActivity;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;
import com.renteto.ui.newslist.cardWidgets.NewsBigCardView;
import com.renteto.ui.newslist.cardWidgets.SummaryCardView;
import com.renteto.ui.share.ShareAppActivity;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

public class DislikeController implements CardClickCallback, View.OnClickListener {

    /**
     * Tags chosen in the current dislike dialog; the list is cleared each time a dialog opens, and
     * each tag click toggles its entry.
     */
    public final List<NewsTag> selectedTags = new ArrayList<>();
    public final ActionCallback callback;
    public AlertDialog dialog;
    public Dislikeable currentItem;
    public final Activity activity;

    /**
     * Passed along to the comment and detail intents; while it is null the comment intent gets a
     * null source value.
     */
    public ActionSource actionSource = null;

    /**
     * Card from the latest onUpClicked call; eventListener updates only this card, so a like on
     * another card before a reply arrives sends that reply's counts to the newer card.
     */
    public NewsBaseCardView cardView = null;

    public DislikeController(Activity activity, ActionCallback callback, Location l) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onNegativeFeedbackClicked(NewsBaseCardView cardView, News model) {
        // Stored here because onClick runs later from the dialog and must know which item the
        // chosen tag or report applies to.
        currentItem = model;
        selectedTags.clear();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = LayoutInflater.from(activity);

        View dialogView = inflater.inflate(R.layout.dialog_dislike, null);
        ViewGroup dislikeContainer = dialogView.findViewById(R.id.dislike_container);

        // add report button
        View reportBtnView = dialogView.findViewById(R.id.dislike_report);
        reportBtnView.setOnClickListener(this);
        // The report button is shown only when the item has at least one report tag.
        if (currentItem.getReportTags().size() <= 0)
            reportBtnView.setVisibility(View.GONE);
        else
            reportBtnView.setVisibility(View.VISIBLE);

        // add negative tag buttons
        for (NewsTag tag : currentItem.getNegativeTags()) {
            // Only tags whose type is "6", "5" or "4" get a button; tags of any other type are
            // skipped.
            if (tag.type.equals("6") || tag.type.equals("5") || tag.type.equals("4")) {
                View newTagView;
                newTagView = inflater.inflate(R.layout.block_tag, dislikeContainer, false);

                TextView blockButton = newTagView.findViewById(R.id.blockBtn);
                blockButton.setText(tag.name);

                // Each button is inserted at index 0, so buttons appear in reverse order: tags A,
                // B, C show as C, B, A, ahead of any views already in the container.
                dislikeContainer.addView(newTagView, 0);
                // The NewsTag travels on the view so that onClick can read it back with getTag.
                newTagView.setTag(tag);
                newTagView.setOnClickListener(this);
            }
        }

        builder.setView(dialogView);
        dialog = builder.create();
        // A transparent window background means only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onCommentClicked(News news, int position) {
        // Only a content type with ordinal 1 opens the comment list; clicks on other types do
        // nothing.
        if (news.contentType.ordinal() == 1) {
            ActionSource source = actionSource;
            Intent intent = ParticleAppUtils.buildCommentListIntent(source != null ? source.value : null, news, false);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onUpClicked(News news, NewsBaseCardView cardView) {
        this.cardView = cardView;
        String docId = news.docid;

        // Both flags are read before the toggle, so LikeTask receives the state from before this
        // tap.
        boolean originalUp = AppSettingsManager.getInstance().isPushFlagTrue(docId);
        boolean originalDown = AppSettingsManager.getInstance().isPushFlagFalse(docId);

        // Toggles the flag: an unliked doc is set to liked, and a second tap removes the docId
        // entry from pushFlags.
        boolean up = !AppSettingsManager.getInstance().isPushFlagTrue(docId);
        if (up)
            AppSettingsManager.getInstance().setPushFlag(docId, true);
        else
            AppSettingsManager.getInstance().pushFlags.remove(docId);

        LikeTask task = new LikeTask(eventListener);
        task.setParams(docId, originalUp, originalDown);
        task.dispatch();

        // The card shows the new like state at once, before the request returns; eventListener
        // refreshes the counts later.
        if (cardView instanceof NewsBigCardView)
            ((NewsBigCardView) cardView).setLiked(up);
        else if (cardView instanceof SummaryCardView)
            ((SummaryCardView) cardView).updateLikeState(up, news.up);
    }

    /**
     * Handles replies from LikeTask and from ThumbCancelRequest in the same way, writing the
     * returned up and down counts for the doc to the latest cardView, if there is one.
     */
    public RequestContext eventListener = new RequestContext() {
        @Override
        public void onFinished(ApiTask task) {
            if (task instanceof LikeTask) {
                LikeTask likeTask = (LikeTask) task;
                if (cardView != null)
                    cardView.updateUpState(likeTask.upCount, likeTask.downCount, likeTask.docId);
            } else if (task instanceof ThumbCancelRequest) {
                ThumbCancelRequest cancelTask = (ThumbCancelRequest) task;
                if (cardView != null)
                    cardView.updateUpState(cancelTask.upCount, cancelTask.downCount, cancelTask.docId);
            }
        }
    };

    @Override
    public void onSaveClicked(News news, NewsBaseCardView cardView) {
    }

    @Override
    public void onShareClicked(News news)
    {
        // A null item ends the method without opening anything or logging.
        if (news == null) return;

        final Intent intent = new Intent(activity, ShareAppActivity.class);
        ShareData shareData = news.getShareData();
        // shareData may be null; in that case the intent carries a null extra and the share is
        // logged with a null tag.
        if (shareData != null) {
            shareData.sourcePage = ChannelNewsFragment.class.getSimpleName();
            shareData.channelId = news.channelId;
            shareData.actionSrc = ActionSource.STREAM.value;
        }
        intent.putExtra("shareData", shareData);
        intent.putExtra("sourcePage", ChannelNewsFragment.class.getSimpleName());
        List<JSONObject> pendingEvents = Analytics.pendingEvents;
        Analytics.logShare("Long Press", news.docid, shareData != null ? shareData.tag : null);

        // activity is declared as Activity, so this check fails only when activity is null.
        if (activity instanceof Activity)
        {
            // The request code lets the hosting activity recognise this share screen's result when
            // it comes back.
            activity.startActivityForResult(intent, 21042201);
            activity.overridePendingTransition(R.anim.slide_in_from_bot, R.anim.stay);
        }
    }

    public interface ActionCallback {
        void removeNewsById(String docId);
    }

    @Override
    public void onClick(View v) {
        // Any click first closes the dislike dialog, whether it picked a tag or the report button.
        if (dialog != null)
            dialog.dismiss();

        switch (v.getId()) {
            case R.id.dislike_block:
                NewsTag dislikeReason = (NewsTag) v.getTag();
                if (dislikeReason != null && currentItem != null) {

                    // Toggles the tag: it is added to selectedTags on the first click and removed
                    // if it is already there.
                    if (selectedTags.contains(dislikeReason))
                        selectedTags.remove(dislikeReason);
                    else
                        selectedTags.add(dislikeReason);

                    // A type "4" tag asks for confirmation first; every other type removes the
                    // item and sends the feedback at once.
                    if (dislikeReason.type.equals("4")) {
                        // show a confirm dialog
                        if (selectedTags != null && selectedTags.size() != 0 && currentItem != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            View dialogView = inflater.inflate(R.layout.dialog_confirm, null, false);
                            builder.setView(dialogView);
                            final Dialog confirmDialog = builder.create();

                            TextView confirmOKTipsTV = dialogView.findViewById(R.id.confirm_ok);
                            // The text of the confirm dialog comes from the first tag in
                            // selectedTags.
                            final NewsTag dislikeTag = selectedTags.get(0);

                            confirmOKTipsTV.setText(dislikeTag.confirmOK);
                            // Confirming is left to ConfirmDislikeClickListener, which receives
                            // this controller and the dialog; cancelling only dismisses the
                            // dialog.
                            confirmOKTipsTV.setOnClickListener(new ConfirmDislikeClickListener(this, confirmDialog));

                            TextView confirmCancelTipsTV = dialogView.findViewById(R.id.confirm_cancel);
                            confirmCancelTipsTV.setText(dislikeTag.confirmCancel);
                            confirmCancelTipsTV.setOnClickListener(new DialogDismissClickListener(confirmDialog));

                            TextView confirmTitleTV = dialogView.findViewById(R.id.confirm_title);
                            confirmTitleTV.setText(dislikeTag.confirmTitle);

                            TextView confirmDescTV = dialogView.findViewById(R.id.confirm_desc);
                            // confirmDesc is used as a format string, and its placeholder takes
                            // the tag's fromId.
                            confirmDescTV.setText(String.format(dislikeTag.confirmDesc, dislikeTag.fromId));

                            confirmDialog.show();
                        }
                    }
                    else {
                        // The item leaves the list before the request is sent, without waiting for
                        // the server's reply.
                        if (callback != null)
                            callback.removeNewsById(currentItem.getDocId());

                        // A null listener is passed, so this class does not act on the request's
                        // result.
                        NegativeFeedbackRequest request = new NegativeFeedbackRequest(null);
                        request.setDocIdAndTags(currentItem.getDocId(), selectedTags);
                        request.dispatch();
                    }
                }
                break;

            case R.id.dislike_report:
                if (currentItem != null) {
                    Intent intent = new Intent(activity, ReportActivity.class);
                    intent.putExtra("docid", currentItem.getDocId());
                    intent.putExtra("reportTags", currentItem.getReportTags());
                    // Here actionSrc is the ActionSource constant itself, not its value field as
                    // in onShareClicked.
                    intent.putExtra("actionSrc", ActionSource.CARD_SHORT_VIDEO);
                    activity.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(ListViewItemData dataItem, int position) {
        News news = dataItem.getNews();
        if (news == null) return;

        AppSettingsManager.getInstance().lastPushTime = System.currentTimeMillis();
        AppSettingsManager.getInstance().lastPushTime = System.currentTimeMillis();
        // cache the news by its doc id
        AppSettingsManager.newsCache.put(news.docid, news);

        Intent intent = NewsIntents.createNewsIntent(activity);
        String fromId = news.fromId;
        intent.putExtra("news", news);
        intent.putExtra("doc_id", news.docid);
        // viewType is converted through News.ViewType.getValue before it is put in the intent.
        intent.putExtra("view_type", News.ViewType.getValue(news.viewType));
        intent.putExtra("source_type", 0);
        intent.putExtra("action_source", actionSource);
        if (fromId != null) {
            intent.putExtra("fromId", fromId);
        }
        // Only the first not-interested tag becomes a Channel, whose id comes from the tag's
        // fromId; a null or empty list adds no channel.
        if (news.notInterestTags != null && news.notInterestTags.size() > 0) {
            NewsTag tag = news.notInterestTags.get(0);

            Channel channel = new Channel();
            channel.id = tag.fromId;
            channel.name = tag.name;
            channel.image = tag.image;
            intent.putExtra("explore_channel", channel);
        }

        // A null or empty downgradeAction is left out of the intent.
        if (!TextUtils.isEmpty(news.downgradeAction))
            intent.putExtra("log_downgrade_action", news.downgradeAction);

        activity.startActivity(intent);
    }
}
