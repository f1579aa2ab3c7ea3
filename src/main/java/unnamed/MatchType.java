package unnamed;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

/**
 * The part of a Uri that a route check reads.
 */
public enum MatchType implements Function1<Uri, String> {
    PATH;

    @Override
    public String invoke(Uri uri) {
        return uri.getPath();
    }
}
