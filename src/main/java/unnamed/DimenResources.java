/*
 * Holds int identifiers for dimension resources, named for compat button insets, padding and
 * corners and for notification icon sizes, margins and paddings. Each field is a static final int
 * constant, so the compiler copies its value into any code that reads it. Changing a value here
 * has no effect on already-compiled callers until they are rebuilt.
 */
package unnamed;

public final class DimenResources {
  public static final int compat_button_inset_horizontal_material = 2131165330;
  public static final int compat_button_inset_vertical_material = 2131165331;
  public static final int compat_button_padding_horizontal_material = 2131165332;
  public static final int compat_button_padding_vertical_material = 2131165333;
  public static final int compat_control_corner_material = 2131165334;
  public static final int compat_notification_large_icon_max_height = 2131165335;
  public static final int compat_notification_large_icon_max_width = 2131165336;
  public static final int notification_action_icon_size = 2131165645;
  public static final int notification_action_text_size = 2131165646;
  public static final int notification_big_circle_margin = 2131165649;
  public static final int notification_content_margin_start = 2131165650;
  public static final int notification_large_icon_height = 2131165651;
  public static final int notification_large_icon_width = 2131165652;
  public static final int notification_main_column_padding_top = 2131165653;
  public static final int notification_media_narrow_margin = 2131165654;
  public static final int notification_right_icon_size = 2131165655;
  public static final int notification_right_side_padding_top = 2131165656;
  public static final int notification_small_icon_background_padding = 2131165657;
  public static final int notification_small_icon_size_as_large = 2131165658;
  public static final int notification_subtext_size = 2131165659;
  public static final int notification_top_pad = 2131165660;
  public static final int notification_top_pad_large_text = 2131165661;
}
