/*
 * Handles a tap on an inbox row. It builds the intent for the tapped push and starts it, then
 * records the push as clicked and refreshes the list's visibility.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renteto.data.PushData;

/**
 * A tap on a notification in the inbox opens what the push points to and marks it read.
 */
public final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    public final InboxNotificationsFragment fragment;

    public NotificationItemClickListener(InboxNotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PushData pushData = fragment.adapter.getItem(position);
        // A row without push data or a push type is ignored, and so is a tap while the fragment is
        // detached from its activity.
        if (pushData == null || pushData.rtype == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = PushHelper.buildPushIntent(fragment.getActivity(), pushData, 0, ActionSource.INBOX_PAGE);
        if (intent != null) {
            fragment.startActivity(intent);
        }
        // The click is recorded even when no intent could be built.
        PushHelper.onPushClicked(pushData.pushId);
        fragment.updateListVisibility();
    }
}
