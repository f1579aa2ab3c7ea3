/*
 * Represents a load as one of three nested subclasses: Loading with no data, Success carrying a
 * list of News, and Failure carrying an error code and a retry count.
 */
package unnamed;

import com.renteto.data.News;

import java.util.List;

public class LoadState {

    public static final class Loading extends LoadState {
    }

    public static final class Success extends LoadState {
        public final List<News> items;

        public Success(List<News> items) {
            this.items = items;
        }
    }

    public static final class Failure extends LoadState {
        public final int errorCode;
        public final int retryCount;

        public Failure(int errorCode, int retryCount) {
            this.errorCode = errorCode;
            this.retryCount = retryCount;
        }
    }

}
