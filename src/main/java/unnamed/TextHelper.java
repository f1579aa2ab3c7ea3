/*
 * Formatting helpers for display text. formatCount shortens counts with K or M suffixes.
 * fromHtmlWithLinks parses HTML and swaps every URLSpan for a UrlClickSpan. getHomeTabName reads a
 * string resource through the application instance, so that instance must already be set.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.renteto.ParticleApplication;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

import lite.newsbreak.R;

public final class TextHelper {
   public static final DecimalFormat thousandFormat = new DecimalFormat("#.#K");
   public static final DecimalFormat largeThousandFormat = new DecimalFormat("#K");
   public static final DecimalFormat millionFormat = new DecimalFormat("#.#M");
   public static final DecimalFormat largeMillionFormat = new DecimalFormat("#M");

   /**
    * Chooses a format by size: below 1000 the count is shown as is (negatives included), below
    * 100000 as "#.#K" (1234 gives "1.2K", 2000 gives "2K"), below 1000000 as "#K" (150000 gives
    * "150K"), below 1e8 as "#.#M" (2500000 gives "2.5M"), and otherwise as "#M". Any exception
    * gives an empty string.
    */
   public static final String formatCount(long count) {
      float value = (float)count;
      String formatted;
      try {
         if (value < 1000.0F) {
            formatted = String.valueOf(count);
         } else if (value < 1000000.0F) {
            if (value < 100000.0F) {
               formatted = thousandFormat.format((double)count / 1000.0D);
            } else {
               formatted = largeThousandFormat.format((double)count / 1000.0D);
            }
         } else if (value < 1.0E8F) {
            formatted = millionFormat.format((double)count / 1000000.0D);
         } else {
            formatted = largeMillionFormat.format((double)count / 1000000.0D);
         }
         Intrinsics.checkNotNullExpressionValue(formatted, "if (count < THOUSAND) {\n…          }\n            }");
      } catch (Exception e) {
         e.printStackTrace();
         formatted = "";
      }

      return formatted;
   }

   public static final CharSequence fromHtmlWithLinks(String html) {
      // Null or empty input returns an empty string without parsing.
      if (TextUtils.isEmpty(html)) {
         return "";
      }
      CharSequence spanned;
      String expression;
      if (Build.VERSION.SDK_INT >= 24) {
         // API 24 and later get the compact parse mode (flag value 63); older versions use the
         // single-argument call.
         spanned = Html.fromHtml(html, 63);
         expression = "Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)";
      } else {
         spanned = Html.fromHtml(html);
         expression = "Html.fromHtml(html)";
      }

      Intrinsics.checkNotNullExpressionValue(spanned, expression);
      SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
      int textLength = spanned.length();

      // Replace every URLSpan with a UrlClickSpan on the same range
      for (URLSpan span : builder.getSpans(0, textLength, URLSpan.class)) {
         int spanStart = builder.getSpanStart(span);
         int spanEnd = builder.getSpanEnd(span);
         int spanFlags = builder.getSpanFlags(span);
         Intrinsics.checkNotNullExpressionValue(span, "span");
         String url = span.getURL();
         Intrinsics.checkNotNullExpressionValue(url, "span.url");
         Intrinsics.checkNotNullParameter(url, "url");
         builder.setSpan(new UrlClickSpan(url), spanStart, spanEnd, spanFlags);
         builder.removeSpan(span);
      }

      return builder;
   }

   public static final String getHomeTabName() {
      return ParticleApplication.instance.getString(R.string.home_tab_name);
   }
}
