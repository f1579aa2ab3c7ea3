/*
 * Holds a named list of news with a count, plus a listener for loaded news and an offset string;
 * nothing in this class calls the listener.
 */
package unnamed;

import com.renteto.data.News;

import java.util.ArrayList;
import java.util.List;

public class NewsGroup {
    public final List<News> news = new ArrayList<>();
    public int count = 0;
    public final Listener listener;
    public final String name;

    public NewsGroup(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    public interface Listener {
        void onNewsLoaded(List<News> news, String offset);
    }
}
