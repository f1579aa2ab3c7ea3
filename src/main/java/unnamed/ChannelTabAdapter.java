/*
 * Adapts a list of Channel objects to pager tabs: getCount sizes the strip, createIndicator builds
 * one white rounded line indicator, and createTabView makes a white 16sp title for each channel.
 * When a channel has unread items and its stored day differs from today, the tab logs a bubble
 * event and shows the unread number. Each tab's clicks go to a ChannelTabClickListener that holds
 * this adapter and the tab index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.renteto.data.Location;
import com.renteto.data.channel.Channel;
import com.renteto.ui.widgets.nbtablayout.common.indicators.LinePagerIndicator;
import com.renteto.ui.widgets.nbtablayout.common.titles.SimplePagerTitleGroupView;

import java.util.Calendar;
import java.util.List;

public class ChannelTabAdapter extends PagerAdapterBase {
    /**
     * Public and reassignable; createTabView indexes into it, so it must still hold at least as
     * many items as getCount last reported.
     */
    public List<Channel> channels;

    @Override
    public int getCount() {
        // A null or empty list yields zero tabs, so createTabView is not expected to run against
        // it.
        return ListUtils.isEmpty(channels) ? 0 : channels.size();
    }

    @Override
    public IndicatorView createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setYOffset(DimenUtils.dpToPx(5));
        // Every size is given in dp and converted to pixels, so the line keeps the same physical
        // size across screen densities.
        indicator.setLineHeight(DimenUtils.dpToPx(3));
        indicator.setLineWidth(DimenUtils.dpToPx(26));
        indicator.setRoundRadius(DimenUtils.dpToPx(2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2f));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }

    @Override
    public TabTitleView createTabView(Context context, final int index) {
        final Channel chan = channels.get(index);
        SimplePagerTitleGroupView view = new SimplePagerTitleGroupView(context, DimenUtils.dpToPx(12));
        view.getTitleView().setText(chan.name);
        view.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setNormalColor(Color.WHITE);
        view.setSelectedColor(Color.WHITE);


        if (chan.unreadCount > 0) {
            boolean isCanShowTagTips;
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Reads the day stored under the channel name plus a fixed suffix; a missing key gives
            // -1, which no DAY_OF_YEAR value (1 to 366) matches, so a channel never recorded shows
            // the tips.
            int mCurrentChannelDay = WebUtilsKt.getIntOr(chan.name + "_setChannelList_day", -1);

            isCanShowTagTips = today != mCurrentChannelDay;

            // show channel bubble tips
            int unreadCount = 0;
            if (isCanShowTagTips) {
                EventParams args = new EventParams();
                args.putString("channelid", chan.id);
                args.putInt("bubblenum", chan.unreadCount);
                Location location = AppSettingsManager.getInstance().currentLocation;
                // A missing location is logged as the literal text null.
                args.putString("cityname", location == null ? "null" : location.locality);
                args.putInt("channel_index", index);
                Analytics.track(TrackingEvent.SHOW_CHANNEL_GUIDEBUBBLE, args, true);

                // Inside this branch the flag is true, so the badge shows the channel's full
                // count, e.g. 4 unread gives a tip of 4.
                unreadCount = isCanShowTagTips ? chan.unreadCount : unreadCount;
                view.setTipsNumber(unreadCount);
            }
        }
        view.setOnClickListener(new ChannelTabClickListener(this, index));
        return view;
    }
}
