package unnamed;

import java.io.IOException;

/**
 * Fetches an HttpResponse for a request and may throw IOException. FetchRequest declares no
 * members.
 */
public interface ResponseFetcher {
    public interface FetchRequest {

    }

    HttpResponse fetch(FetchRequest request) throws IOException;
}
