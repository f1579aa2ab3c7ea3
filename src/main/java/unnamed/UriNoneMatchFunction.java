package unnamed;

import android.net.Uri;

import java.util.Objects;

/**
 * With no matchers the loop is skipped and the uri is accepted. Each matcher must return a
 * Boolean, or the cast throws.
 */
public final class UriNoneMatchFunction extends ReflectiveReference implements FunctionBase {
    public UriNoneMatchFunction(RouteBuilderScope scope) { super(1, scope, RouteBuilderScope.class, "match", "match(Landroid/net/Uri;)Z", 0); }

    @Override public Object apply(Object o) {
        var uri = (Uri) o;
        KotlinUtils.checkParameter(uri, "p1");
        var obj = (RouteBuilderScope) this.receiver;
        Objects.requireNonNull(obj);
        KotlinUtils.checkParameter(uri, "uri");
        var iter = obj.matchers.iterator();
        // True only when every matcher accepts the uri
        while (iter.hasNext()) { var matcher = iter.next(); if (!((Boolean) ((FunctionBase) matcher).apply(uri))) { return false; }
        }
        return true;
    }
}
