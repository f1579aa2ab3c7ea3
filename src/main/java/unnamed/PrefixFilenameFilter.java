/*
 * Accepts a directory entry only when its name starts with the given prefix; the directory
 * argument is not used.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class PrefixFilenameFilter implements FilenameFilter {
   public final String prefix;

   public PrefixFilenameFilter(String prefix) {
      this.prefix = prefix;
   }

   @Override
   public boolean accept(File dir, String name) {
      String prefix = this.prefix;
      Charset charset = Charset.defaultCharset();
      // Matching is case-sensitive, so the prefix "log" accepts "log1.txt" but not "Log1.txt".
      return name.startsWith(prefix);
   }
}
