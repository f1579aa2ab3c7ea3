/*
 * Fetches an OkHttp Response for a request; failures surface as IOException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseFetcher {
    public interface FetchRequest {

    }

    Response fetch(FetchRequest request) throws IOException;
}
