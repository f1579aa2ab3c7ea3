/*
 * ListUpdateCallback decorator that adds a fixed offset to every position before forwarding.
 * Updates computed for a list starting at 0 can then be applied where that list begins at offset.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

public class OffsetCallback implements ListUpdateCallback {
    public final ListUpdateCallback callback;
    public final int offset;

    public OffsetCallback(int offset, ListUpdateCallback callback) {
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void onInserted(int position, int count) {
        // Counts and payloads pass through unchanged; only positions shift.
        this.callback.onInserted(position + this.offset, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ListUpdateCallback listener = this.callback;
        int shift = this.offset;
        // Both ends of a move shift, so with offset 3 a move from 0 to 2 becomes 3 to 5.
        listener.onMoved(fromPosition + shift, toPosition + shift);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.callback.onRemoved(position + this.offset, count);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        this.callback.onChanged(position + this.offset, count, payload);
    }
}
