/*
 * Backs a list of location search hints with the channels list. getView reuses a recycled row when
 * it is given one, and every row shares the single onItemClickListener, which learns the clicked
 * channel from the row's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.data.channel.Channel;
import com.renteto.ui.search.location.SearchLocalActivity;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

/**
 * Search matches, one row per location channel; locations the user already follows get the
 * active pin. A row's tag is its channel.
 */
public class LocationSearchAdapter extends BaseAdapter {
    public final List<Channel> channels = new ArrayList<>();
    public final List<Boolean> selections = new ArrayList<>();
    public final SearchLocalActivity activity;
    public View.OnClickListener onItemClickListener;

    public LocationSearchAdapter(SearchLocalActivity activity, boolean compactMode) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes whenever channels is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent is passed only for layout params, and the view is not attached to it. A
            // recycled view skips this step and is rebound below.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.location_profile_search_hint_item, parent, false);
        }
        Channel channel = channels.get(position);
        ImageView icon = convertView.findViewById(com.facebook.R.id.icon);
        // The channel's bSelected flag picks the pin: the coloured icon when it is set, the gray
        // one otherwise.
        icon.setImageResource(channel.bSelected ? R.drawable.nav_icon_location : R.drawable.nav_icon_location_gray);
        TextView name = convertView.findViewById(R.id.locality);
        name.setText(channel.name);
        // The tag and the listener are set again on every bind, so a recycled row never reports
        // the channel it showed before.
        convertView.setTag(channel);
        convertView.setOnClickListener(onItemClickListener);
        return convertView;
    }
}
