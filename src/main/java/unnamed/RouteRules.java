/*
 * Defines eleven route-matching rules as one Function1 class whose ruleId picks what invoke adds
 * to a RouteBuilderScope: schemes, hosts, or checks appended to scope.checks. DeepLinkRoutes
 * passes rules 2 and 3 straight to setMatcher. It wraps rules 4 to 9 in NewsbreakTagLambda and
 * rules 0, 1 and 10 in DomainWhitelistSetup. Each constant holds only its final ruleId, so invoke
 * can be called on many scopes.
 */
package unnamed;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Route-building rules picked by ruleId. invoke fills the given RouteBuilderScope and always
 * returns Unit.INSTANCE.
 */
public final class RouteRules extends Lambda implements Function1 {
    public static final RouteRules SEARCH_LOCAL = new RouteRules(0);
    public static final RouteRules NOOP_ONE = new RouteRules(1);
    public static final RouteRules DEALS_HOSTS = new RouteRules(2);
    public static final RouteRules NEWS_HOSTS = new RouteRules(3);
    public static final RouteRules OPEN_WEB = new RouteRules(4);
    public static final RouteRules OPEN_DOC = new RouteRules(5);
    public static final RouteRules SAVED = new RouteRules(6);
    public static final RouteRules MANAGE_PUSH = new RouteRules(7);
    public static final RouteRules LOCATIONS = new RouteRules(8);
    public static final RouteRules NOOP_NINE = new RouteRules(9);
    public static final RouteRules NEWS_PATHS = new RouteRules(10);
    /**
     * Selects the case in invoke; the constants above cover ids 0 to 10.
     */
    public final int ruleId;

    @Override
    public final Object invoke(Object obj) {
        switch (this.ruleId) {
            case 0:
                RouteBuilderScope scope = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$receiver");
                // Adds one PATH-type UriCheckFunction whose single pattern is /search_local/.
                String[] pathList = {"/search_local/"};
                Intrinsics.checkNotNullParameter(pathList, "dst");
                MatchType matchType = MatchType.PATH;
                PathPatterns pathPatterns = new PathPatterns(pathList);
                scope.checks.add(new UriCheckFunction(matchType, pathPatterns));
                return Unit.INSTANCE;
            case 1:
                // Rules 1 and 9 check the receiver but add nothing to the scope.
                Intrinsics.checkNotNullParameter((RouteBuilderScope) obj, "$receiver");
                return Unit.INSTANCE;
            case 2:
                RouteBuilderScope scope2 = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope2, "$receiver");
                // Unlike the host-only rules 4 to 8, this rule sets schemes as well as hosts.
                scope2.schemes("http", "https");
                scope2.hosts("deals.portal-app.example", "local-destination-web.portal-app.example", "local-destination-web-stag.portal-app.example");
                return Unit.INSTANCE;
            case 3:
                RouteBuilderScope scope3 = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope3, "$receiver");
                scope3.schemes("http", "https");
                scope3.hosts("www.portal.example");
                // A full match needs /news/, then at least one character, then a later slash. For
                // example, /x/news/abc/1 fits, while a path ending at /news/ does not because
                // nothing follows it.
                Pattern compile = Pattern.compile(".*/news/..*/.*");
                Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(\".*/news/..*/.*\")");
                Intrinsics.checkNotNullParameter(compile, "pattern");
                // Appended as an extra check after the scheme and host are set.
                UriPathMatcher uriPathMatcher = new UriPathMatcher(compile);
                scope3.checks.add(uriPathMatcher);
                return Unit.INSTANCE;
            case 4:
                RouteBuilderScope scope4 = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope4, "$receiver");
                scope4.hosts("openweb");
                return Unit.INSTANCE;
            case 5:
                RouteBuilderScope scope5 = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope5, "$receiver");
                // Rule 5 is the only host-only rule that lists two hosts.
                scope5.hosts("opendoc", "launch");
                return Unit.INSTANCE;
            case 6:
                RouteBuilderScope scope6 = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope6, "$receiver");
                scope6.hosts("saved");
                return Unit.INSTANCE;
            case 7:
                RouteBuilderScope scope7 = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope7, "$receiver");
                scope7.hosts("manage_push");
                return Unit.INSTANCE;
            case 8:
                RouteBuilderScope scope8 = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope8, "$receiver");
                scope8.hosts("locations");
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((RouteBuilderScope) obj, "$receiver");
                return Unit.INSTANCE;
            case 10:
                RouteBuilderScope scope9 = (RouteBuilderScope) obj;
                Intrinsics.checkNotNullParameter(scope9, "$receiver");
                // All four patterns go into one PATH-type check, where rule 0 uses a single
                // pattern.
                String[] pathList2 = {"/n/", "/mp/", "/m/articles/", "/news/"};
                Intrinsics.checkNotNullParameter(pathList2, "dst");
                MatchType matchType2 = MatchType.PATH;
                PathPatterns pathPatterns2 = new PathPatterns(pathList2);
                scope9.checks.add(new UriCheckFunction(matchType2, pathPatterns2));
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public RouteRules(int i) {
        // Arity 1 marks invoke as taking the single scope argument.
        super(1);
        this.ruleId = i;
    }
}
