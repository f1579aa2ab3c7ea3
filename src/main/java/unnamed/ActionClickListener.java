/*
 * Forwards each click on the view it is attached to into a fetchMessages call on the held
 * InboxMessagesFragment.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final InboxMessagesFragment target;

    public ActionClickListener(InboxMessagesFragment inboxMessagesFragment) {
        this.target = inboxMessagesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.target.fetchMessages();
    }
}
