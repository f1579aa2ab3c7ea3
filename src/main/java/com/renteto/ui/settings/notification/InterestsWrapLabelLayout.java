/*
 * Shows each Interest as a checkable text label inside a wrapping label layout; createItemView
 * casts every item to Interest, so only Interest objects may be added. A label is checked and bold
 * only when enable is exactly 1. Click handling is attached only when a listener was given, so a
 * null listener leaves the labels read-only.
 */
package com.renteto.ui.settings.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.renteto.data.settings.Interest;
import com.renteto.ui.widgets.WrapLabelLayout;

import lite.newsbreak.R;

import unnamed.InterestLabelClickListener;

public class InterestsWrapLabelLayout extends WrapLabelLayout {

    public interface InterestListener {
        void onInterestClicked(Interest interest);
    }

    public final InterestListener clickListener;

    public InterestsWrapLabelLayout(Context context, InterestListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public View createItemView(Object o, ViewGroup parent) {
        return createLabel((Interest) o);
    }

    public View createLabel(Interest interest) {

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated with no parent, so the layout params on the label's root element are not
        // applied here.
        CheckedTextView textView =
                (CheckedTextView) inflater.inflate(R.layout.layout_push_interests_label, null, false);

        textView.setText(interest.getTitle());
        boolean isChecked = interest.getEnable() == 1;
        textView.setChecked(isChecked);
        textView.setTypeface(Typeface.defaultFromStyle(isChecked ? Typeface.BOLD : Typeface.NORMAL));
        if (clickListener != null) {
            textView.setOnClickListener(new InterestLabelClickListener(this, textView, interest));
        }
        return textView;
    }
}
