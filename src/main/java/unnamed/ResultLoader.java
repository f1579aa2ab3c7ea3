/*
 * Loads a typed result for a request, optionally from cache only.
 */
package unnamed;

public interface ResultLoader<R> {

    LoadResult<R> load(LoadRequest request, boolean fromCacheOnly);
}
