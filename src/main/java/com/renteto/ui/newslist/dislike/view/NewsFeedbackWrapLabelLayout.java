/*
 * Shows feedback tags as clickable text labels inside a wrapping label layout. createItemView
 * overrides the layout's per-item hook: it casts each element to NewsTag and hands it to
 * createLabelView, which inflates a TextView with the tag's name. A click handler is attached only
 * when a listener was supplied, so a null listener gives display-only labels.
 */
package com.renteto.ui.newslist.dislike.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.data.NewsTag;
import com.renteto.ui.widgets.WrapLabelLayout;

import lite.newsbreak.R;

import unnamed.FeedbackTagClickListener;
import unnamed.FeedbackTagListener;

public class NewsFeedbackWrapLabelLayout extends WrapLabelLayout {
    public final FeedbackTagListener listener;

    public NewsFeedbackWrapLabelLayout(Context context, FeedbackTagListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createItemView(Object element, ViewGroup parent) {
        // Every element given to this layout must be a NewsTag, or this cast throws
        // ClassCastException.
        return createLabelView((NewsTag) element);
    }

    public View createLabelView(NewsTag tag) {
        // Inflated with no parent and not attached, so the returned view is left for the caller to
        // add.
        TextView view = (TextView) LayoutInflater.from(context).inflate(
                R.layout.layout_feedback_label, null, false
        );
        view.setText(tag.name);
        if (listener != null) {
            view.setOnClickListener(new FeedbackTagClickListener(this, tag));
        }
        return view;
    }
}
