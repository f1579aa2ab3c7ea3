package unnamed;

import android.view.View;

import com.renteto.data.card.SurveyCard;

public final class SurveyClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final SurveyCard card;
    public final int position;

    public SurveyClickListener(NewsFeedAdapter newsFeedAdapter, SurveyCard surveyCard, int i) {
        this.adapter = newsFeedAdapter;
        this.card = surveyCard;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        NewsFeedAdapter newsFeedAdapter = this.adapter;
        SurveyCard surveyCard = this.card;
        int i = this.position;
        newsFeedAdapter.feedModel.removeNews(surveyCard.docid);
        newsFeedAdapter.items.remove(i);
        newsFeedAdapter.notifyItemRangeRemoved(i, 1);
        ApiRequest request = new HttpRequestBuilder(null);
        String surveyId = surveyCard.surveyId;
        request.request.put("survey_id", surveyId);
        request.dispatch();
        Analytics.logSurvey(surveyCard.surveyId, newsFeedAdapter.channelName, true);
    }
}
