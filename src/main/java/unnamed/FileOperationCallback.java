/*
 * Single-method callback given an input, source files, a target file and an error list.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface FileOperationCallback {
	Object[] process(Object input, ArrayList<File> files, File targetFile, ArrayList<IOException> errors);
}
