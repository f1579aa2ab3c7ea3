/*
 * Integer view and view-tag identifiers, named after layout parts such as action slots,
 * notification columns, text lines and transition bookkeeping tags. The values are compile-time
 * constants, so Java copies them into every class that reads them, and changing one means
 * recompiling those classes.
 */
package unnamed;

public final class ViewIds2 {
    /**
     * Values rise strictly in the listed order, with gaps, and no two are equal.
     */
    public static final int action_container = 2131296318;
    public static final int action_divider = 2131296320;
    public static final int action_image = 2131296321;
    public static final int action_text = 2131296330;
    public static final int actions = 2131296334;
    public static final int async = 2131296362;
    public static final int blocking = 2131296377;
    public static final int chronometer = 2131296470;
    public static final int forever = 2131296635;
    public static final int ghost_view = 2131296647;
    public static final int ghost_view_holder = 2131296648;
    public static final int icon = 2131296684;
    public static final int icon_group = 2131296686;
    public static final int info = 2131296712;
    public static final int italic = 2131296737;
    public static final int line1 = 2131296773;
    public static final int line3 = 2131296774;
    public static final int normal = 2131296915;
    /**
     * The notification ids sit close together, such as 2131296919 and 2131296920 for the main
     * column and its container.
     */
    public static final int notification_background = 2131296917;
    public static final int notification_main_column = 2131296919;
    public static final int notification_main_column_container = 2131296920;
    public static final int parent_matrix = 2131296946;
    public static final int right_icon = 2131297023;
    public static final int right_side = 2131297024;
    public static final int save_non_transition_alpha = 2131297035;
    public static final int save_overlay_view = 2131297036;
    /**
     * The three tag_ ids are consecutive, 2131297152 through 2131297154.
     */
    public static final int tag_transition_group = 2131297152;
    public static final int tag_unhandled_key_event_manager = 2131297153;
    public static final int tag_unhandled_key_listeners = 2131297154;
    public static final int text = 2131297164;
    public static final int text2 = 2131297166;
    public static final int time = 2131297185;
    public static final int title = 2131297190;
    /**
     * The five transition ids are consecutive, 2131297218 through 2131297222.
     */
    public static final int transition_current_scene = 2131297218;
    public static final int transition_layout_save = 2131297219;
    public static final int transition_position = 2131297220;
    public static final int transition_scene_layoutid_cache = 2131297221;
    public static final int transition_transform = 2131297222;
}
