/*
 * Dex installer that hands either a set of secondary files or a single dex file with its output
 * directory to shared install helpers, along with the handler, factory and checker objects they
 * use.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class ClassLoaderPatch implements DexInstaller {
   @Override
   public final void installSecondaryDexes(ClassLoader loader, Set<File> files) {
      FileSetInstaller.install(loader, files, new FileListHandler());
   }

   @Override
   public final boolean installDexFile(ClassLoader loader, File dexFile, File outputDir, boolean check) {
      return DexFileInstaller.install(loader, dexFile, outputDir, check, new ElementFactory(), "path", new ElementChecker());
   }
}
