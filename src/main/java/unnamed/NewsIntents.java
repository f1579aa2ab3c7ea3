/*
 * Builds the intent that opens ParticleNewsActivity and maps a news view type to its display
 * label, and also holds a news URL pattern.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;

import java.util.regex.Pattern;

public final class NewsIntents {
    /**
     * The greedy group takes everything between "/news/" and the last slash, and needs at least
     * one character: "/a/news/b/c/d" captures "b/c".
     */
    public static final Pattern NEWS_URL_PATTERN = Pattern.compile(".*/news/(..*)/.*");

    public static Intent createNewsIntent(Context context) {
        return new Intent(context, ParticleNewsActivity.class);
    }

    /**
     * Web splits on mp_full_article, with a null news counting as false; any unlisted or null type
     * falls to "Quick View".
     */
    public static String getViewTypeName(News news, News.ViewType viewType) {
        if (viewType == News.ViewType.Web) {
            if (news == null || !news.mp_full_article) {
                return "Web View";
            }
            return "MP Full Article View";
        } else if (viewType == News.ViewType.AmpView) {
            return "Amp View";
        } else {
            if (viewType == News.ViewType.SmartQuick) {
                return "SmartQuick View";
            }
            if (viewType == News.ViewType.SmartWeb) {
                return "SmartWeb View";
            }
            return "Quick View";
        }
    }
}
