/*
 * Extending TypeToken with List<PushType> keeps that generic type at runtime, so Gson can read
 * JSON into a list of push types.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.renteto.data.settings.PushType;
import com.renteto.ui.settings.notification.ManagePushActivity;

import java.util.List;

public class ManagePushTypesTask extends TypeToken<List<PushType>> {
    public ManagePushTypesTask(ManagePushActivity managePushActivity) {
    }
}
