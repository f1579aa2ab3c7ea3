/*
 * Int fields whose values match the same-named fields of DrawableIds, including abc_vector_test.
 */
package unnamed;

public final class NotificationIds {
    /**
     * Blank final set in the static block, so unlike the other fields it is not inlined by javac;
     * each outside read initializes this class and yields 2131230814.
     */
    public static final int abc_vector_test;
    public static final int notification_action_background = 2131231211;
    public static final int notification_bg = 2131231212;
    public static final int notification_bg_low = 2131231213;
    public static final int notification_bg_low_normal = 2131231214;
    public static final int notification_bg_low_pressed = 2131231215;
    public static final int notification_bg_normal = 2131231216;
    public static final int notification_bg_normal_pressed = 2131231217;
    public static final int notification_icon_background = 2131231218;
    public static final int notification_template_icon_bg = 2131231220;
    public static final int notification_template_icon_low_bg = 2131231221;
    public static final int notification_tile_bg = 2131231222;
    public static final int notify_panel_notification_icon_bg = 2131231223;

    static {
        abc_vector_test = 2131230814;
    }
}
