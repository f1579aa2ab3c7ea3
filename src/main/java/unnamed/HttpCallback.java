/*
 * OkHttp callback whose failure path is renamed: the default onFailure forwards to onError, so
 * implementers write onError and onResponse.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface HttpCallback extends Callback {
    void onResponse(final Call call, final Response res) throws IOException;
    void onError(final Call call, final IOException e);

    @Override
    default void onFailure(Call call, IOException e) {
        onError(call, e);
    }
}
