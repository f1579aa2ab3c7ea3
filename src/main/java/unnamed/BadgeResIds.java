/*
 * Declares one static int constant, mtrl_badge_content_description.
 */
package unnamed;

public final class BadgeResIds {
   public static final int mtrl_badge_content_description = 2131689474;
}
