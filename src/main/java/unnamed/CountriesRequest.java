/*
 * Sends "user/get-countries" with the system-locale country and the network country, and splits
 * the comma-separated "countries" reply into an array.
 */
package unnamed;

import org.json.JSONObject;

public class CountriesRequest extends ApiRequest {
    public String[] countries;

    public CountriesRequest(Consumer2<ApiTask> handler) {
        super(new ApiRequestCallback(handler));
        this.apiName = "user/get-countries";
        this.request = new RequestParams("user/get-countries");
        String system = LocaleManager.getInstance().systemLocale.getCountry();
        this.request.params.put("countries", system);
        String network = LocaleManager.getInstance().getNetworkCountry();
        this.request.params.put("phone_countries", network);
    }

    @Override
    public void handleResponse(JSONObject result) {
        // optString returns "" for a missing key, and splitting "" gives a one-element array
        // holding "", so countries is non-null after any response.
        countries = result.optString("countries").split(",");
    }
}
