/*
 * Collects PathEntry results from one zip file. The traverser walks the requested entries with the
 * resolver and feeds them to a NativeLibraryExtractor bound to this zip and a local set.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipFile;

/** Collects useful data from a zip file. */
public final class ZipFileCollector implements ZipEntryConsumer {
  public final ZipCollectorBase traverser;
  public final Set<PathEntry> results;

  public final SplitFileInfo resolver;

  public ZipFileCollector(ZipCollectorBase traverser,
                   Set<PathEntry> results,
                   SplitFileInfo resolver) {
    this.traverser = traverser;
    this.results = results;
    this.resolver = resolver;
  }

  @Override
  public void consume(ZipFile zipFile, Set<ZipEntryInfo> entriesToCollect) throws IOException {
    // Results gather in a fresh set and reach the shared results only after collect returns, so if
    // collect throws, nothing is added.
    Set<PathEntry> entries = new HashSet<>();
    traverser.collect(resolver, entriesToCollect, new NativeLibraryExtractor(entries, resolver, zipFile));
    results.addAll(entries);
  }
}
