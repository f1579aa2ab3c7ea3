package unnamed;

import android.os.AsyncTask;

import com.renteto.data.PushData;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Fetches the push notifications of the inbox off the main thread. The fetched list becomes
 * AppSettingsManager.pushDataList (pushes already read there stay read) and its listeners get "push_data".
 */
public class InboxLoader {
    public interface Callback {
        void onInboxLoaded(boolean success);
    }

    public Callback callback;
    /** The list last loaded, or the one shown so far. */
    public LinkedList<PushData> pushDataList;

    public class LoadTask extends AsyncTask<Void, Void, LinkedList<PushData>> {
        @Override
        public LinkedList<PushData> doInBackground(Void... voids) {
            GetPushRequest request = new GetPushRequest(null);
            try {
                request.execute();
            } catch (TaskException e) {
                return null;
            }
            return request.pushes;
        }

        @Override
        public void onPostExecute(LinkedList<PushData> pushes) {
            if (pushes != null) {
                AppSettingsManager settings = AppSettingsManager.getInstance();
                Set<String> readIds = new HashSet<>();
                if (settings.pushDataList != null) {
                    for (PushData old : settings.pushDataList) {
                        if (old.hasRead) {
                            readIds.add(old.rid);
                        }
                    }
                }
                for (PushData push : pushes) {
                    if (readIds.contains(push.rid)) {
                        push.hasRead = true;
                    }
                }
                pushDataList = pushes;
                settings.pushDataList = pushes;
                settings.notifyListeners("push_data");
            }
            if (callback != null) {
                callback.onInboxLoaded(pushes != null);
            }
        }
    }
}
