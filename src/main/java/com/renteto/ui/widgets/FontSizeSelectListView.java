/*
 * A list of three font-size choices (small, middle, large), each drawn at its own text size. A
 * check icon marks the row that matches ParticleApplication.instance.fontSize. The adapter is
 * built inline, and the only constructor applies a 1-pixel divider and attaches the adapter, so
 * the view is created from code.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.ParticleApplication;

import lite.newsbreak.R;

public class FontSizeSelectListView extends ListView {
    public BaseAdapter adapter = new BaseAdapter() {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // reused. The three positions map to fixed strings and sizes in sp.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.setting_check_item, parent, false);

            TextView tv = (TextView) convertView.findViewById(R.id.text1);
            ImageView check = (ImageView) convertView.findViewById(R.id.check);

            switch (position) {
                case 0:
                    tv.setText(R.string.font_size_small);
                    tv.setTextSize(14.4f); // 0.9 * 16
                    break;
                case 1:
                    tv.setText(R.string.font_size_middle);
                    tv.setTextSize(16.0f);
                    break;
                case 2:
                    tv.setText(R.string.font_size_large);
                    tv.setTextSize(19.2f); // 1.2 * 16
                    break;
            }

            // a stored size of 3 is shown as the largest entry
            int fontSize = ParticleApplication.instance.fontSize;
            // Example: a stored size of 1 checks the middle row and 3 checks the large row. A
            // value such as 5 matches no position, so every row shows the unchecked icon.
            if (position == (fontSize != 3 ? fontSize : 2)) {
                check.setImageResource(R.drawable.checked);
            } else {
                check.setImageResource(R.drawable.check);
            }

            return convertView;
        }

        // No item object backs a row. Callers use the position, which is also the row id.
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three switch cases above.
            return 3;
        }
    };

    public FontSizeSelectListView(Context context) {
        super(context);

        setDividerColor(getResources().getColor(R.color.divider_bg));

        setAdapter(adapter);
    }

    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        // The divider is one pixel tall whatever colour is given.
        setDividerHeight(1);
    }
}
