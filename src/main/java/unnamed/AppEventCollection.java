package unnamed;

import com.facebook.appevents.AppEvent;

import java.util.HashMap;
import java.util.List;

/**
 * App events waiting to be stored, listed per key.
 */
public class AppEventCollection {
    public final HashMap<AppEventKey, List<AppEvent>> events = new HashMap<AppEventKey, List<AppEvent>>();
}
