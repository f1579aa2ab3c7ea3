/*
 * Wraps a SyncSource as a SourceHolder and keeps it in a final field.
 */
package unnamed;

public final class WrappedSource extends SourceHolder {
  public final SyncSource source;

  public WrappedSource(SyncSource syncSource) {
    source = syncSource;
  }
}
