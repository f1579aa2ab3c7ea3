/*
 * Holds int style resource ids for the compat notification text appearances and widgets. The last
 * id is assigned in a static block, so unlike the others it is not a compile-time constant and is
 * not inlined into callers.
 */
package unnamed;

/**
 * Style resource ids for the compat notification and widget styles.
 */
public final class StyleIds {
  public static final int TextAppearance_Compat_Notification = 2131820932;
  public static final int TextAppearance_Compat_Notification_Info = 2131820933;
  public static final int TextAppearance_Compat_Notification_Line2 = 2131820935;
  public static final int TextAppearance_Compat_Notification_Time = 2131820938;
  public static final int TextAppearance_Compat_Notification_Title = 2131820940;
  public static final int Widget_Compat_NotificationActionContainer = 2131821175;
  public static final int Widget_Compat_NotificationActionText = 2131821176;
  public static final int Widget_Support_CoordinatorLayout;

  static {
    Widget_Support_CoordinatorLayout = 2131821302;
  }
}
