/*
 * Handles each native library found in a split. It records the library's target file, and if that
 * file does not exist it logs the extraction and copies the library's zip entry from the open
 * archive to the target in 4096-byte chunks. Both streams are closed on success and on failure. A
 * close error is attached as suppressed to the error that caused the failure.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibraryExtractor implements FileVisitorCallback {
   public final Set extractedFiles;
   public final SplitFileInfo splitInfo;
   public final ZipFile apkFile;

   @Override
   public final void extractLibrary(final ZipEntryInfo entryInfo, final File target, final boolean exists) throws IOException {
      // Added whether or not a copy is needed, so libraries already on disk are recorded too.
      this.extractedFiles.add(target);
      if (!exists) {
         Object[] args = new Object[5];
         SplitFileInfo split = this.splitInfo;
         args[0] = split.splitId;
         args[1] = entryInfo.name;
         args[2] = split.splitFile.getAbsolutePath();
         args[3] = entryInfo.entry.getName();
         args[4] = target.getAbsolutePath();
         Log.i("SplitCompat", String.format("NativeLibraryExtractor: split '%s' has native library '%s' that does not exist; extracting from '%s!%s' to '%s'", args));
         ZipFile zipFile = this.apkFile;
         ZipEntry entry = entryInfo.entry;
         Pattern pattern = ZipCollectorBase.pattern;
         byte[] buffer = new byte[4096];
         InputStream inputStream = zipFile.getInputStream(entry);

         try {
            // If opening the output fails, the outer catch still closes the input stream.
            FileOutputStream outputStream = new FileOutputStream(target);

            try {
               while (true) {
                  int read = inputStream.read(buffer);
                  // Stops at end of stream, where read returns -1.
                  if (read <= 0) {
                     break;
                  }

                  outputStream.write(buffer, 0, read);
               }
            } catch (Throwable e) {
               try {
                  outputStream.close();
               } catch (Throwable closeError) {
                  ThrowableUtil.helper.addSuppressed(e, closeError);
               }

               // Rethrown so the outer catch also closes the input before passing the error on.
               throw e;
            }

            outputStream.close();
         } catch (Throwable e) {
            if (inputStream != null) {
               try {
                  inputStream.close();
               } catch (Throwable closeError) {
                  ThrowableUtil.helper.addSuppressed(e, closeError);
               }
            }

            throw e;
         }

         // Reached on the success path only; on failure the catch above closes the input.
         inputStream.close();
      }
   }

   public NativeLibraryExtractor(final Set extractedFiles, final SplitFileInfo splitInfo, final ZipFile apkFile) {
      this.extractedFiles = extractedFiles;
      this.splitInfo = splitInfo;
      this.apkFile = apkFile;
   }
}
