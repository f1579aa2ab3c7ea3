/*
 * Shared singleton with a thread-safe String-to-String map, plus a LibraryTag constant labelled
 * LibraryVersion.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class VersionHolder {

  public static final LibraryTag LIBRARY_VERSION = new LibraryTag("LibraryVersion", "");

  public static VersionHolder INSTANCE = new VersionHolder();

  public ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();
}
