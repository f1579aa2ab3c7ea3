package unnamed;

/**
 * Has no members; it only ties the type parameter to Result.
 */
public abstract class AbstractResult<R extends Result> {
}
