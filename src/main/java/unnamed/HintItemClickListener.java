package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.renteto.ui.home.BaseHomeActivity;

import lite.newsbreak.R;

/**
 * Selects one of the hinted locations in the location overlay and restyles the hints: only the
 * selected one shows the flag and the home icon.
 */
public final class HintItemClickListener implements View.OnClickListener {
    public final BaseHomeActivity activity;
    public final int index;

    public HintItemClickListener(BaseHomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.selectedIndex = index;
        for (int i = 0; i < activity.hintViews.size(); i++) {
            View item = activity.hintViews.get(i);
            ImageView icon = item.findViewById(com.facebook.R.id.icon);
            View flag = item.findViewById(R.id.flag);
            if (i == index) {
                item.setBackgroundResource(R.drawable.lp3_select_bg_c_8);
                flag.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.lp_home_location);
            } else {
                item.setBackgroundResource(R.drawable.lp3_red_circle_bg_c_8);
                flag.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.nav_icon_pin);
            }
        }
    }
}
