/*
 * Chooses a Card parser by type name, matched without regard to case: "ad_list", "survey" and
 * "webview" go to their card classes, and any other name, null included, yields null.
 */
package unnamed;

import com.renteto.data.card.AdListCard;
import com.renteto.data.card.Card;
import com.renteto.data.card.SurveyCard;
import com.renteto.data.card.WebviewCard;

import org.json.JSONObject;

public class CardFactory {
    public static Card parseCard(JSONObject jSONObject, String str) {
        if ("ad_list".equalsIgnoreCase(str)) {
            return AdListCard.fromJSON(jSONObject);
        }
        if ("survey".equalsIgnoreCase(str)) {
            return SurveyCard.fromJson(jSONObject);
        }
        if (!"webview".equalsIgnoreCase(str)) {
            return null;
        }
        return WebviewCard.fromJson(jSONObject);
    }
}
