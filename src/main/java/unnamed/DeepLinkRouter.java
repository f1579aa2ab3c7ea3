package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Ordered list of deep-link routes. A Uri goes to the first route whose conditions it meets.
 */
public class DeepLinkRouter {
    public final List<Route> routes = new ArrayList<>();

    public final Route newRoute() {
        Route route = new Route();
        this.routes.add(route);
        return route;
    }

    /**
     * Returns the action of the first matching route, or null when no route matches.
     */
    public final DeepLinkAction findRoute(Uri uri) {
        for (Route route : this.routes) {
            if (route.scope != null && route.scope.match(uri)) {
                return (DeepLinkAction) route.handler.behavior.invoke(uri);
            }
        }
        return null;
    }

    public static final class Route {
        public RouteHandler handler = new RouteHandler();
        public RouteBuilderScope scope;

        /**
         * Runs the rule block on a new scope, which then decides whether a Uri matches.
         */
        public final void setMatcher(Function1 rule) {
            RouteBuilderScope scope = new RouteBuilderScope();
            rule.invoke(scope);
            this.scope = scope;
        }
    }
}
