/*
 * Shows a one-line weekly local briefing summary on a feed card. setData looks up briefTitle on
 * its first call only, then formats the text from the card's count and the news item's briefing
 * name.
 */
package com.renteto.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.data.location.LocalChannel;

import lite.newsbreak.R;

public class WeeklySummaryCardView extends NewsBaseCardView {

    public TextView briefTitle;

    public boolean isViewsFound = false;

    public WeeklySummaryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeeklySummaryCardView(Context context) {
        super(context);
    }

    public void setData(ListViewItemData data) {
        if (!isViewsFound) {
            briefTitle = findViewById(R.id.brief_title);
            isViewsFound = true;
        }
        News news = data.getNews();
        // The item's card must be a LocalChannel, or the cast throws ClassCastException.
        LocalChannel card = (LocalChannel) data.getCard();
        Resources resources = getResources();

        // Without a hint card the title text is left as it was; briefTitle must exist in the
        // layout, as it is not null-checked.
        if (news.localBriefingHintCard != null) {
            String text = resources.getString(R.string.weekly_summary_txt, card.count, news.localBriefingHintCard.localBriefingName);
            briefTitle.setText(text);
        }
    }
}
