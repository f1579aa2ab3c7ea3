package unnamed;

/**
 * All calls built from this base go to AuthApi.signInApi on the given client.
 */
public abstract class GoogleApiCallBase<R extends ApiResult> extends ApiCall<R, AuthClient> {
    public GoogleApiCallBase(ApiClient client) {
        super(AuthApi.signInApi, client);
    }
}
