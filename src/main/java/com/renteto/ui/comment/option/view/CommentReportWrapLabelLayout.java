/*
 * Turns each ReportOption given to the WrapLabelLayout into an inflated TextView that shows the
 * option's label, so the options flow as wrapping labels.
 */
package com.renteto.ui.comment.option.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.ui.widgets.WrapLabelLayout;

import lite.newsbreak.R;

import unnamed.ReportListener2;
import unnamed.ReportLabelClickListener;
import unnamed.ReportOption;

public class CommentReportWrapLabelLayout extends WrapLabelLayout {

    public final ReportListener2 listener;

    public CommentReportWrapLabelLayout(Context context, ReportListener2 listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createItemView(Object item, ViewGroup parent) {
        return createLabelView((ReportOption) item);
    }

    public View createLabelView(ReportOption option) {
        TextView label = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_feedback_label, null, false);
        label.setText(option.label);

        // Labels become clickable only when a listener was supplied; with a null listener they are
        // display-only, and each click listener is bound to its own option.
        if (listener != null) {
            label.setOnClickListener(new ReportLabelClickListener(this, option));
        }
        return label;
    }
}
