/*
 * Lists the share destinations, each with a key, label and icon resource, and a package name.
 * Targets are resolved from a ComponentName by substring match on the key. A NULL entry stands for
 * no match.
 */
package unnamed;

import android.content.ComponentName;

import java.util.Arrays;
import java.util.List;

import lite.newsbreak.R;

/**
 * Targets a share can be sent to.
 */
public enum ShareTarget {

  MAIL("mail", R.string.share_mail, R.drawable.selector_share_mail, "com.android.email", "com.android.email.activity.MessageCompose", true),

  SMS("sms", R.string.share_sms, R.drawable.selector_share_sms, "com.android.mms", "com.android.mms.ui.ComposeMessageRouterActivity", true),

  SHARE_LINK("share_link", R.string.share_more, R.drawable.selector_share_link, "share_link", "share_link", true),

  FACEBOOK("facebook", R.string.share_facebook, R.drawable.selector_share_facebook, "com.facebook", "com.facebook.FacebookActivity", false),

  CLIPBOARD("clipboard", R.string.share_clipboard, R.drawable.ic_clipboard, "share_clipboard", "share_clipboard", true),

  WHATSAPP("whatsapp", R.string.share_whatsapp, R.drawable.selector_share_whatsapp, "com.whatsapp", "", false),

  FB_MESSENGER("facebook messenger", R.string.share_fb_messager, R.drawable.selector_share_whatsapp, "com.facebook.orca", "", false),

  INSTAGRAM("instagram", R.string.share_instagram, R.drawable.selector_share_whatsapp, "com.instagram.android", "", false),

  TELEGRAM("telegram", R.string.share_telegram, R.drawable.selector_share_whatsapp, "org.telegram.messenger", "", false),

  LINE("line", R.string.share_line, R.drawable.share_line, "jp.naver.line.android", "", false),

  KAKAO("kakao", R.string.share_kakao, R.drawable.share_kakao, "com.kakao.talk", "", false),

  /**
   * NULL has -1 for both resources and a null package name, so callers must not load its
   * resources.
   */
  NULL("null", -1, -1, null, null, true);

  /**
   * Unlike the other fields, this one is not final, so the icon can be reassigned at runtime.
   */
  public int iconRes;

  public final int labelRes;

  public final String key;

  public final String packageName;

   ShareTarget(String key, int labelResId, int iconResId, String packageName, String activityName, final boolean isGeneric) {
    labelRes = labelResId;
    iconRes = iconResId;
    this.key = key;
    this.packageName = packageName;
  }

  /** Creates a {@link ShareTarget} from {@link ComponentName}. */
  public static ShareTarget fromComponent(ComponentName name) {
    // The targets are checked in declaration order, NULL included, and the first one whose key
    // occurs in the package name wins. For example, "com.whatsapp" contains "whatsapp" and gives
    // WHATSAPP.
    for (ShareTarget target : values()) {
      if (name.getPackageName().contains(target.key))
        return target;
    }
    return NULL;
  }

  /**
   * The default targets: Facebook, the configured share target, email,
   * clipboard and the share link.
   * */
  public static List<ShareTarget> defaultTargets() {
    // Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it. The
    // second entry is whatever is configured, so it may repeat another entry.
    return Arrays.asList(FACEBOOK, AppSettings.getInstance().defaultShareTarget, MAIL, CLIPBOARD, SHARE_LINK);
  }

  @Override
  public String toString() {
    // Returns the key rather than the constant name, for example "facebook messenger" for
    // FB_MESSENGER.
    return key;
  }
}
