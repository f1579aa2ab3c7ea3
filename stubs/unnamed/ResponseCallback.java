// Stand-in for a library network callback that is handed one finished response.
package unnamed;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {
    void onResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
