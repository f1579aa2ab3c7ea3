/*
 * Placeholder card: a plain LinearLayout with a click handler that does nothing and none of the
 * base card's view lookup or data binding.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NewsEmptyCardView extends LinearLayout implements View.OnClickListener {

    public NewsEmptyCardView(Context context) {
        this(context, null);
    }

    public NewsEmptyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
    }
}
