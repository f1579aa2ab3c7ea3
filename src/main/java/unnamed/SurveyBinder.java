/*
 * Holds the views of the weather page's survey card. FACTORY pairs the card layout with this
 * constructor and a bind step. The bind step writes the survey's name into the title, opens the
 * link in the in-app web screen on a tap, and wires the close button.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renteto.web.NBWebActivity;

import lite.newsbreak.R;

/**
 * The survey card of the weather page. A tap opens the survey; the close button hides it for good
 * ("survey_hide_" + name).
 */
public class SurveyBinder extends BaseViewHolder {
    /**
     * The bind lambda receives base types and casts them, so it must only be given a SurveyBinder
     * and a SurveyInfo.
     */
    public static final ItemBinder2<SurveyBinder, SurveyInfo> FACTORY =
            new ItemBinder2<>(R.layout.particle_card_only_img_survey, SurveyBinder::new, (holder, data) -> {
                SurveyBinder card = (SurveyBinder) holder;
                SurveyInfo info = (SurveyInfo) data;
                card.titleView.setText(info.name);
                card.itemView.setOnClickListener(view -> {
                    NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(info.link);
                    params.title = info.name;
                    view.getContext().startActivity(NBWebActivity.createIntent(params));
                });
                // The close button is made visible on every bind, whatever state a reused view
                // held.
                card.closeView.setVisibility(View.VISIBLE);
                card.closeView.setOnClickListener(view -> {
                    // For a survey named "Flu" the stored key is "survey_hide_Flu"; this bind step
                    // itself never reads the flag.
                    WebUtilsKt.putBoolean2(StringUtils.concatPair("survey_hide_", info.name), true);
                    card.itemView.setVisibility(View.GONE);
                });
            });

    public final TextView titleView;
    public final View closeView;

    public SurveyBinder(View itemView) {
        super(itemView);
        // The title sits in the layout's txtChannel view.
        titleView = (TextView) findView(R.id.txtChannel);
        closeView = findView(R.id.card_close);
    }
}
