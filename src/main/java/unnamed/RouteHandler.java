package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Holds the behavior of a route: a function from the matched Uri to its DeepLinkAction.
 */
public final class RouteHandler {
    public Function1 behavior;
}
