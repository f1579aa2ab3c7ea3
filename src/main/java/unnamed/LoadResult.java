package unnamed;

/**
 * What a {@link ResultLoader} returns for a request.
 *
 * @param <R> The type of the loaded resource.
 */
public class LoadResult<R> {
}
