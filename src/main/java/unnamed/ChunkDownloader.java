package unnamed;

/**
 * Downloads asset pack chunks; handed to the pack components as a dependency. No file calls its
 * members, so it is only a type here.
 */
public abstract class ChunkDownloader {
}
