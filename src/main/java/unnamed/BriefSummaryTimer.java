package unnamed;

import android.os.CountDownTimer;

import com.renteto.data.ListViewItemData;

/**
 * Keeps the location summary card of a feed on screen for a while after a location change, then
 * lets it turn back into the empty row.
 */
public final class BriefSummaryTimer extends CountDownTimer {
    public final NewsFeedAdapter adapter;
    public final ListViewItemData item;
    public final int position;

    public BriefSummaryTimer(NewsFeedAdapter adapter, long millisInFuture, long countDownInterval,
                             ListViewItemData item, int position) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // getItemViewType shows the summary card only while the location-changed flag is set.
        AppSettingsManager.getInstance().locationChanged = false;
        if (adapter.getItemData(position) == item) {
            adapter.notifyItemChanged(position);
        }
    }
}
