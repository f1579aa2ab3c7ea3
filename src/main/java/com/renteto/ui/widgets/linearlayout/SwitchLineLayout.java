/*
 * Builds a settings row with a title, an optional tips line, a switch and a frame for extra
 * actions. The content is inflated into the layout itself and filled from XML attributes or from
 * setters. Each setter updates both the stored value and the matching view. Click and check-change
 * handling goes to listener objects created with this layout, and the LineClickedListener and
 * SwitchChangeListener callbacks are kept in public fields.
 */
package com.renteto.ui.widgets.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;


import lite.newsbreak.R;

import unnamed.SwitchBtnLayoutClickListener;
import unnamed.SwitchLineRootClickListener;
import unnamed.SwitchCheckListener;

public class SwitchLineLayout extends LinearLayout {

    public String title;
    public String tips;
    public boolean isOpen;
    public TextView titleView;
    public TextView tipsView;
    public SwitchCompat switchBtn;
    public FrameLayout moreActionLayout;

    public SwitchLineLayout(Context context) {
        this(context, null);
    }

    public SwitchLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 2 is the title, 1 is the tips and 0 is the initial switch
        // state, which defaults to off.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchLineLayout);
            title = typedArray.getString(2);
            tips = typedArray.getString(1);
            isOpen = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
        // Inflated with this layout as root, so contentView is this layout and the next listener
        // is set on the whole row.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_switch_line, this);

        contentView.setOnClickListener(new SwitchLineRootClickListener(this));
        titleView = (TextView) contentView.findViewById(com.facebook.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        tipsView = (TextView) contentView.findViewById(R.id.tips);
        // An empty or absent tips text hides the tips line entirely.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        } else {
            tipsView.setVisibility(GONE);
        }

        switchBtn = (SwitchCompat) contentView.findViewById(R.id.switch_btn);
        // The initial state is set before the check listener is attached, so it does not trigger
        // that listener.
        switchBtn.setChecked(isOpen);
        switchBtn.setOnCheckedChangeListener(new SwitchCheckListener(this));
        contentView.findViewById(R.id.switch_btn_layout).setOnClickListener(new SwitchBtnLayoutClickListener(this));
        moreActionLayout = (FrameLayout) contentView.findViewById(R.id.more_action_layout);
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTips(String tips) {
        this.tips = tips;
        if (tipsView != null) {
            // Unlike the constructor, this shows the tips line even for an empty string.
            tipsView.setText(tips);
            tipsView.setVisibility(VISIBLE);
        }
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
        // The switch changes only when its state differs, and such a change reaches the
        // check-change listener set in the constructor.
        if (switchBtn != null && isOpen != switchBtn.isChecked()) {
            switchBtn.setChecked(isOpen);
        }
    }

    public FrameLayout getMoreActionLayout() {
        return moreActionLayout;
    }

    public void setLineClickedListener(LineClickedListener lineClickedListener) {
        this.lineClickedListener = lineClickedListener;
    }

    public LineClickedListener lineClickedListener;

    public void setSwitchChangeListener(SwitchChangeListener switchChangeListener) {
        this.switchChangeListener = switchChangeListener;
    }

    public SwitchChangeListener switchChangeListener;

    public interface LineClickedListener{

        void onLineClicked();
    }

    public interface SwitchChangeListener{

        void onSwitchChanged(boolean isOpen);
    }

}
