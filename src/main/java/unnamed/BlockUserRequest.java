package unnamed;

import org.json.JSONObject;

/**
 * Blocks or unblocks (cancel=true) the comments of one user. success gets the task when the server
 * accepted it, error otherwise; either may be null.
 */
public class BlockUserRequest extends ApiRequest {
    public String profileId;
    public boolean block;

    public BlockUserRequest(Consumer2<ApiTask> success, Consumer2<ApiTask> error) {
        super(new ApiRequestCallback(success, error));
        request = new RequestParams("interact/block-user");
        apiName = "block-user";
    }

    public void setTarget(String profileId, boolean block) {
        this.profileId = profileId;
        this.block = block;
        request.params.put("profile_id", profileId);
        request.putBoolean("cancel", !block);
    }

    @Override
    public void handleResponse(JSONObject json) {
    }
}
