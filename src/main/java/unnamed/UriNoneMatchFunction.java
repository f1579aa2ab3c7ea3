/*
 * Adapts RouteBuilderScope.match(Uri) to a Kotlin Function1. invoke casts the argument to Uri,
 * rejects null, then runs the scope's checks in order and stops at the first matcher that returns
 * false.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UriNoneMatchFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1 and the JVM signature describe the referenced match method for Kotlin reflection and
     * equality.
     */
    public UriNoneMatchFunction(RouteBuilderScope scope) { super(1, scope, RouteBuilderScope.class, "match", "match(Landroid/net/Uri;)Z", 0); }

    @Override public Object invoke(Object o) {
        var uri = (Uri) o;
        Checks.checkNotNullParameter(uri, "p1");
        var obj = (RouteBuilderScope) this.receiver;
        Objects.requireNonNull(obj);
        Checks.checkNotNullParameter(uri, "uri");
        var iter = obj.checks.iterator();
        // True only when every matcher accepts the uri
        while (iter.hasNext()) { var matcher = iter.next(); if (!((Boolean) ((Function1) matcher).invoke(uri))) { return false; }
        }
        // An empty checks list also reaches here, so it accepts every uri.
        return true;
    }
}
