/*
 * FilePairFilter that accepts every event, file and directory unconditionally.
 */
package unnamed;

import java.io.File;

public final class AcceptAllFilter implements FilePairFilter {
    @Override
    public final boolean accept(Object event, File file, File directory) {
        return true;
    }
}
