/*
 * Opens the survey card's url in the in-app web screen, with the card's title as the page title,
 * started from the adapter's context.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.renteto.data.card.SurveyCard;
import com.renteto.web.NBWebActivity;

/**
 * A tap on a survey card in the feed opens the survey page.
 */
public final class SurveyCardClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final SurveyCard card;

    public SurveyCardClickListener(NewsFeedAdapter adapter, SurveyCard card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty is true for both null and "", so a card with no link ignores the tap.
        if (TextUtils.isEmpty(card.url)) {
            return;
        }
        NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(card.url);
        params.title = card.title;
        adapter.context.startActivity(NBWebActivity.createIntent(params));
    }
}
