/*
 * Strings comparator, used through one shared instance, that ignores the first four characters,
 * compares the rest by char code and then puts the shorter string first.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class SkipPrefixComparator implements Comparator {
   public static final SkipPrefixComparator INSTANCE = new SkipPrefixComparator();

   // Compares the names character by character after their first four characters.
   public final int compare(Object first, Object second) {
      String left = (String) first;
      String right = (String) second;
      Map<String, NamedValue> instances = NamedValue.instancesByName;
      int min = Math.min(left.length(), right.length());

      // For example, with "abcdXa" and "zzzzXb", indexes 0 to 3 are skipped, X matches, and 'a' <
      // 'b' gives -1. If either string has four or fewer characters, the loop never runs and only
      // the lengths decide.
      for (int i = 4; i < min; i++) {
         char leftChar = left.charAt(i);
         char rightChar = right.charAt(i);
         if (leftChar != rightChar) {
            return leftChar < rightChar ? -1 : 1;
         }
      }

      // When one string matches the other up to its end, the shorter one comes first. Equal
      // lengths give 0 even when the first four characters differ.
      int leftLength = left.length();
      int rightLength = right.length();
      if (leftLength == rightLength) {
         return 0;
      }
      return leftLength < rightLength ? -1 : 1;
   }
}
