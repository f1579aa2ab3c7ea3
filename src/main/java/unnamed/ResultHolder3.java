package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Files gathered by a visit, and whether every one of them succeeded.
 */
public final class ResultHolder3 {
    public final List<File> files = new ArrayList<>();
    public final AtomicBoolean allSucceeded = new AtomicBoolean(true);
}
