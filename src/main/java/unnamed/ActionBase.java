package unnamed;

/**
 * This has no members and only fixes the type parameters A and L.
 */
public abstract class ActionBase<A extends ClientApi.Action, L> {



}
