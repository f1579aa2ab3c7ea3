package unnamed;

import org.json.JSONObject;

/** Tells the server that the user closed a survey card in the feed; the caller adds survey_id. */
public class HttpRequestBuilder extends ApiRequest {

    public HttpRequestBuilder(RequestContext context) {
        super(context);
        request = new RequestParams("survey/close-survey");
        apiName = "close-survey";
    }

    @Override
    public void handleResponse(JSONObject json) {
    }
}
