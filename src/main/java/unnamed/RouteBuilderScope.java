package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Conditions of one route, filled by a rule block. A Uri matches when its scheme and host are in
 * the given lists (an empty list accepts any) and every check returns true.
 */
public final class RouteBuilderScope {
    public final List<String> schemes = new ArrayList<>();
    public final List<String> hosts = new ArrayList<>();
    public final List<Function1> checks = new ArrayList<>();

    public final void schemes(String... values) {
        Collections.addAll(this.schemes, values);
    }

    public final void hosts(String... values) {
        Collections.addAll(this.hosts, values);
    }

    /**
     * Marks the route as one of the app's own links: the tag is its Uri scheme.
     */
    public final void tag(String scheme) {
        schemes(scheme);
    }

    public final boolean match(Uri uri) {
        if (!this.schemes.isEmpty() && !this.schemes.contains(uri.getScheme())) {
            return false;
        }
        if (!this.hosts.isEmpty() && !this.hosts.contains(uri.getHost())) {
            return false;
        }
        for (Function1 check : this.checks) {
            if (!((Boolean) check.invoke(uri))) {
                return false;
            }
        }
        return true;
    }
}
