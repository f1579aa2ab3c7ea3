/*
 * Kotlin one-argument lambda that sets a route builder scope to accept the http and https schemes
 * on a fixed list of hosts. It then invokes the wrapped function on that same scope and returns
 * Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DomainWhitelistSetup extends Lambda implements Function1 {
    public final Function1 delegate;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((RouteBuilderScope) obj, "$receiver");
        RouteBuilderScope routeBuilderScope = (RouteBuilderScope) obj;
        routeBuilderScope.schemes("http", "https");
        routeBuilderScope.hosts("www.feedreader.example", "www.feedreader-br.example", "www.feedreader-mx.example", "www.feedreader-ca.example", "www.feedreader-uk.example", "www.feedreader-fr.example", "www.feedreader-de.example", "www.feedreader-it.example", "www.feedreader-kr.example", "www.feedreader-jp.example", "www.feedreader-alt1.example", "www.feedreader-alt2.example", "www.feedreader-alt3.example", "www.feedreader-alt4.example");
        // The delegate is called last, after the schemes and hosts have been set on the scope.
        this.delegate.invoke(routeBuilderScope);
        return Unit.INSTANCE;
    }

    public DomainWhitelistSetup(Function1 functionBase) {
        // Arity 1 matches Function1.
        super(1);
        this.delegate = functionBase;
    }
}
