/*
 * Kotlin one-argument function that tests whether a Uri's whole path matches a regex; a Uri with
 * no path yields false.
 */
package unnamed;

import android.net.Uri;

import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UriPathMatcher extends Lambda implements Function1 {

   public final Pattern pattern;

   public UriPathMatcher(Pattern pattern) {
      super(1);
      this.pattern = pattern;
   }

   @Override
   public Object invoke(Object arg) {
      Uri uri = (Uri) arg;
      String path = uri.getPath();
      // matches() requires the whole path to match, not just part of it, and the boolean result is
      // boxed because invoke returns Object.
      return path != null ? this.pattern.matcher((CharSequence)path).matches() : false;
   }
}
