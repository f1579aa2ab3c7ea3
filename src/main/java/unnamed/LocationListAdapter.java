/*
 * Feeds a list view of saved locations for SearchLocalActivity. setLocations keeps only locations
 * whose source is "userPick" (put in front) or "userMultiPick" (appended), gives each a collapsed
 * entry in the parallel selections list, and records per postal code whether it equals the current
 * one. getCount swaps in a single tip row when no locations remain and the app setting asks for
 * it, updating emptyState, which getView then checks. getView binds rows through a cached
 * ViewHolder and picks backgrounds from position, expansion and highlight. It also tags clickable
 * views with the holder so the shared clickListener can find the row.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.data.Location;
import com.renteto.ui.search.location.SearchLocalActivity;
import com.particlenews.ui.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lite.newsbreak.R;

public class LocationListAdapter extends BaseAdapter {
    /**
     * Parallel to locations: entry i is true while row i shows its button area. setLocations adds
     * a false for every kept location, so after it runs both lists have the same length.
     */
    public final List<Boolean> selections = new ArrayList<>();
    public final List<Location> locations = new ArrayList<>();
    public final SearchLocalActivity activity;
    public final boolean compactMode;
    /**
     * Shared handler for the view-channel, remove and set-home views of each row, which carry the
     * row's ViewHolder as their tag. Rows bound while this is null get no listener on those views.
     */
    public View.OnClickListener clickListener;
    /**
     * True when the last setLocations call got a non-null current postal code; only then can rows
     * use the pressed backgrounds.
     */
    public boolean hasQuery;
    /**
     * setLocations builds a new map and swaps it in. For duplicate postal codes, the last
     * location's flag wins.
     */
    public Map<String, Boolean> postalCodeSelected = new HashMap<>();
    public boolean emptyState;
    /**
     * True while a row is expanded.
     */
    public boolean expanded;

    public LocationListAdapter(SearchLocalActivity activity, boolean compactMode) {
        this.activity = activity;
        this.compactMode = compactMode;
        this.emptyState = true;
    }

    public void setLocations(List<Location> locations, String currentLocationPostal) {
        // This is set before the null check, so a null list changes highlighting but keeps the old
        // rows and map.
        this.hasQuery = currentLocationPostal != null;
        if (locations == null) {
            return;
        }
        this.locations.clear();
        this.selections.clear();

        Map<String, Boolean> postalCodeSelected = new HashMap<>();
        for (Location location : locations) {
            // Locations from any other source are dropped. equals is called on postalCode, so each
            // kept location needs a non-null postal code.
            if ("userMultiPick".equals(location.source)) {
                this.locations.add(location);
                this.selections.add(false);
                postalCodeSelected.put(location.postalCode,
                        location.postalCode.equals(currentLocationPostal));
            } else if ("userPick".equals(location.source)) {
                // Each userPick entry goes to the front, so with several of them the last one seen
                // ends on top. selections needs no matching insert because all its entries are
                // false.
                this.locations.add(0, location);
                this.selections.add(false);
                postalCodeSelected.put(location.postalCode,
                        location.postalCode.equals(currentLocationPostal));
            }
        }
        this.postalCodeSelected = postalCodeSelected;
    }

    /**
     * Toggles one row and collapses all others; expanded ends true only when the chosen row was
     * collapsed and is now open. Example: selections [true, false] with toggleSelection(1) gives
     * [false, true] and expanded true, and a second call gives [false, false] and false. A
     * position outside the list collapses every row.
     */
    public void toggleSelection(int position) {
        expanded = false;
        for (int i = 0; i < selections.size(); i++) {
            if (i == position) {
                boolean selected = selections.get(i);
                selections.set(i, !selected);
                expanded = !selected;
            } else {
                selections.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no locations and the tip setting on, one row is reported so getView can show the
        // tip. emptyState is a side effect that getView reads.
        if (locations.size() == 0 && AppSettings.getInstance().showEmptyLocationTip) {
            emptyState = true;
            return 1;
        }
        emptyState = false;
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        // The tip row is inflated fresh each time and never tagged, so the tag check below keeps
        // it from being reused as a location row.
        if (emptyState && getCount() == 1) {
            View v = inf.inflate(R.layout.location_profile_empty_view, parent, false);

            TextView emptyView = v.findViewById(R.id.empty_tip);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(activity.getString(R.string.pre_ob_location_tip_1));
            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("",
                    Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_roboto_medium)));
            // start marks where the middle string begins, so both spans style only that part of
            // the three joined strings.
            int start = builder.length();
            builder.append(activity.getString(R.string.pre_ob_location_tip_2));
            builder.setSpan(customTypefaceSpan, start, builder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.textHighlightPrimary)),
                    start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(activity.getString(R.string.pre_ob_location_tip_3));
            emptyView.setText(builder);

            return v;
        }
        // An untagged view, such as a recycled tip row, is replaced by a new row whose child views
        // are looked up once and cached in a ViewHolder tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inf.inflate(R.layout.location_profile_item, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.icon = convertView.findViewById(com.facebook.R.id.icon);
            holder.locationDetail = convertView.findViewById(R.id.location_detail);
            holder.localityView = convertView.findViewById(R.id.locality);
            holder.adminAreaView = convertView.findViewById(R.id.admin_area);
            holder.zipCodeView = convertView.findViewById(R.id.zip_code);
            holder.expandBtn = convertView.findViewById(R.id.expand_btn);
            holder.btnArea = convertView.findViewById(R.id.btn_area);
            holder.setHomeView = convertView.findViewById(R.id.set_home);
            holder.setHomeTips = convertView.findViewById(R.id.set_home_tips);
            holder.removeView = convertView.findViewById(R.id.remove);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.stateView = convertView.findViewById(R.id.state);
            holder.viewChannelText = convertView.findViewById(R.id.view_channel_txt);
            holder.viewChannel = convertView.findViewById(R.id.view_channel);
            holder.removeText = convertView.findViewById(R.id.remove_text);
            convertView.setTag(holder);
        }
        Location location = locations.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (location != null && holder != null) {
            holder.location = location;
            holder.localityView.setText(location.locality);
            holder.adminAreaView.setText(location.adminArea);
            holder.zipCodeView.setText(location.postalCode);
            holder.viewChannelText.setText(activity.getString(R.string.lp_view_channel));

            // A userPick location is shown as home, with its state view and home icon shown and
            // the set-home action hidden. Other rows show the reverse, with a gray pin.
            if ("userPick".equals(location.source)) {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.setHomeView.setVisibility(View.GONE);
                holder.icon.setImageResource(R.drawable.lp_home_location);
            } else {
                holder.stateView.setVisibility(View.GONE);
                holder.setHomeView.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.nav_icon_pin_gray);
            }

            holder.viewChannel.setVisibility(compactMode ? View.GONE : View.VISIBLE);
            holder.viewChannel.setTag(holder);
            activity.setViewClickableRecursive(holder.viewChannel, false);
            holder.viewChannel.setOnClickListener(clickListener);

            final boolean isExpand = selections.get(position);
            final int count = getCount();
            boolean high = false;
            if (hasQuery) {
                // get returns null for a postal code with no entry. Unboxing that into a boolean
                // throws, the catch swallows it, and the row stays unhighlighted.
                try {
                    high = postalCodeSelected.get(holder.location.postalCode);
                } catch (Throwable t) {
                    // a postal code without an entry is not highlighted
                }
            }
            // An expanded row's detail is rounded at the top when it is first or alone, and its
            // button area is rounded at the bottom when it is last. Example with count 3:
            // expanding position 2 gives a middle detail and a bottom button area.
            if (isExpand) {
                holder.btnArea.setVisibility(View.VISIBLE);
                if (count == 1 || position == 0) {
                    holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_top);
                } else {
                    holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_middle);
                }
                if (position == count - 1) {
                    holder.btnArea.setBackgroundResource(R.drawable.bg_location_profile_bottom);
                } else {
                    holder.btnArea.setBackgroundResource(R.drawable.bg_location_profile_middle);
                }
            } else {
                // In a collapsed row the background shape follows the position (single, top,
                // bottom or middle), and the pressed variant marks a matching postal code. The
                // divider shows only below top and middle rows.
                holder.btnArea.setVisibility(View.GONE);
                if (count == 1) {
                    if (high) {
                        holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_single_pressed);
                    } else {
                        holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_single);
                    }
                    holder.divider.setVisibility(View.GONE);
                } else if (position == 0) {
                    if (high) {
                        holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_top_pressed);
                    } else {
                        holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_top);
                    }
                    holder.divider.setVisibility(View.VISIBLE);
                } else if (position == count - 1) {
                    if (high) {
                        holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_bottom_pressed);
                    } else {
                        holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_bottom);
                    }
                    holder.divider.setVisibility(View.GONE);
                } else {
                    if (high) {
                        holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_middle_pressed);
                    } else {
                        holder.locationDetail.setBackgroundResource(R.drawable.bg_location_profile_middle);
                    }
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
            holder.locationDetail.setTag(holder);
            holder.setHomeView.setTag(holder);
            holder.setHomeTips.setVisibility(compactMode ? View.GONE : View.VISIBLE);
            holder.removeView.setTag(holder);

            activity.setViewClickableRecursive(holder.removeView, false);
            // With only one row, the remove text is dimmed and its listener cleared, so tapping
            // remove does nothing for the last remaining location.
            if (getCount() == 1) {
                holder.removeText.setTextColor(activity.getResources().getColor(R.color.textColorTertiary));
                holder.removeView.setOnClickListener(null);
            } else {
                holder.removeText.setTextColor(activity.getResources().getColor(R.color.textHighlightSecondary));
                holder.removeView.setOnClickListener(clickListener);
            }

            // A new listener on each bind carries this row's position, because a recycled view may
            // now sit at a different position.
            activity.setOnClickListenerRecursive(holder.locationDetail, new RowPressListener(this, position));

            activity.setViewClickableRecursive(holder.setHomeView, false);
            holder.setHomeView.setOnClickListener(clickListener);
        }
        return convertView;

    }

    /**
     * Holds one row's child views and its bound Location. It is kept as the row's tag and also set
     * on the clickable children, so handlers can reach the whole row from any of them.
     */
    public static class ViewHolder {
        public View locationDetail;
        public View expandBtn;
        public View divider;

        public View setHomeView;
        public View stateView;
        public TextView setHomeTips;
        public View viewChannel;
        public TextView viewChannelText;

        public View removeView;
        public TextView removeText;

        public TextView localityView;
        public TextView adminAreaView;
        public TextView zipCodeView;
        public View btnArea;

        public Location location;

        public ImageView icon;
    }
}
