/*
 * Registers the deep-link routes in a static initializer on the singleton INSTANCE. Each route is
 * created with newRoute and given an ActivityRouteBuilder through bindActivity, so a matching Uri
 * launches a fixed activity. It then gets a matcher built from one RouteRules rule. Rules that set
 * schemes and hosts are passed directly, host-only rules are wrapped in NewsbreakTagLambda, and
 * path rules are wrapped in DomainWhitelistSetup. Static members initialize in textual order, so
 * INSTANCE is assigned before the block that uses it runs once at class load.
 */
package unnamed;

import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.home.HomeActivity;
import com.renteto.ui.search.location.SearchLocalActivity;
import com.renteto.ui.settings.SavedListActivity;
import com.renteto.ui.settings.notification.ManagePushActivity;
import com.renteto.web.NBWebActivity;

import java.util.Objects;

public final class DeepLinkRoutes extends DeepLinkRouter {
    public static final DeepLinkRoutes INSTANCE = new DeepLinkRoutes();

    /**
     * Sets the route handler's behavior to launch cls and returns the same route for chaining. The
     * route must already have a handler; a null one throws NullPointerException here.
     */
    public final DeepLinkRouter.Route bindActivity(DeepLinkRouter.Route route, Class<?> cls) {
        ActivityRouteBuilder behavior = new ActivityRouteBuilder(cls);
        RouteHandler handler = route.handler;
        Objects.requireNonNull(handler);
        handler.behavior = behavior;
        return route;
    }

    static {
        DeepLinkRouter.Route dealsRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(dealsRoute, NBWebActivity.class);
        // Rules 2 and 3 are used unwrapped because they set their own schemes and hosts.
        dealsRoute.setMatcher(RouteRules.DEALS_HOSTS);
        DeepLinkRouter.Route newsRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(newsRoute, ParticleNewsActivity.class);
        newsRoute.setMatcher(RouteRules.NEWS_HOSTS);
        DeepLinkRouter.Route openWebRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(openWebRoute, NBWebActivity.class);
        // Rules wrapped in NewsbreakTagLambda set only a host and no scheme.
        openWebRoute.setMatcher(new NewsbreakTagLambda(RouteRules.OPEN_WEB));
        DeepLinkRouter.Route openDocRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(openDocRoute, ParticleNewsActivity.class);
        openDocRoute.setMatcher(new NewsbreakTagLambda(RouteRules.OPEN_DOC));
        DeepLinkRouter.Route savedRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(savedRoute, SavedListActivity.class);
        savedRoute.setMatcher(new NewsbreakTagLambda(RouteRules.SAVED));
        DeepLinkRouter.Route managePushRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(managePushRoute, ManagePushActivity.class);
        managePushRoute.setMatcher(new NewsbreakTagLambda(RouteRules.MANAGE_PUSH));
        DeepLinkRouter.Route locationsRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(locationsRoute, SearchLocalActivity.class);
        locationsRoute.setMatcher(new NewsbreakTagLambda(RouteRules.LOCATIONS));
        DeepLinkRouter.Route homeRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(homeRoute, HomeActivity.class);
        // Rule 9 adds no hosts or checks of its own to the scope.
        homeRoute.setMatcher(new NewsbreakTagLambda(RouteRules.NOOP_NINE));
        DeepLinkRouter.Route newsPathRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(newsPathRoute, ParticleNewsActivity.class);
        newsPathRoute.setMatcher(new DomainWhitelistSetup(RouteRules.NEWS_PATHS));
        DeepLinkRouter.Route searchLocalRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(searchLocalRoute, SearchLocalActivity.class);
        searchLocalRoute.setMatcher(new DomainWhitelistSetup(RouteRules.SEARCH_LOCAL));
        DeepLinkRouter.Route webRoute = INSTANCE.newRoute();
        INSTANCE.bindActivity(webRoute, NBWebActivity.class);
        // Rule 1 likewise adds no checks, unlike path rules 0 and 10 used just above.
        webRoute.setMatcher(new DomainWhitelistSetup(RouteRules.NOOP_ONE));
    }
}
