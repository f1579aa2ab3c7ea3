package unnamed;

import com.bumptech.glide.load.Options;
import java.io.File;

/**
 * Validates a file for the given data.
 *
 * @param <T> The type of the data.
 */
public interface FileVerifier<T> {

    /**
     * Only a boolean comes back, so no reason for a failed check is reported.
     */
    boolean validate(T data, File file, Options options);
}
