/*
 * Builds a deep-link router once, when the class loads, with a single route that opens
 * UserGuideActivity for links whose host is guide.
 */
package unnamed;

import com.renteto.ui.guide.UserGuideActivity;

import kotlin.Unit;

/**
 * Routes the onboarding links, newsbreak://guide/&lt;country&gt;/&lt;language&gt;, to the user
 * guide screen.
 */
public final class GuideLauncher {
    public static final DeepLinkRouter router = new DeepLinkRouter();

    static {
        DeepLinkRouter.Route guideRoute = router.newRoute();
        guideRoute.handler.behavior = new ActivityRouteBuilder(UserGuideActivity.class);
        // The matcher names only the host, so any path under guide matches.
        guideRoute.setMatcher(new NewsbreakTagLambda(scope -> {
            ((RouteBuilderScope) scope).hosts("guide");
            return Unit.INSTANCE;
        }));
    }

    private GuideLauncher() {
    }
}
