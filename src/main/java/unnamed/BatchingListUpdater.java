/*
 * Coalesces RecyclerView list update callbacks into fewer calls. An insert, remove or change
 * either extends the pending batch or flushes it through dispatchPendingBatch and starts a new
 * one. It extends the batch only when it is the same kind and its range meets the batch. Moves are
 * never batched. The last batch reaches the wrapped callback only when dispatchPendingBatch is
 * called or an update of another kind arrives.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Merges consecutive list updates of the same kind before forwarding them.
 */
public class BatchingListUpdater extends Object implements ListUpdateCallback {
    static final int TYPE_NONE = 0;
    public Object batchPayload = null;
    public int batchCount = -1;
    public final ListUpdateCallback callback;
    public int batchPosition = -1;
    /**
     * Pending kind: 0 none, 1 remove, 2 insert, 3 change.
     */
    public int batchType = TYPE_NONE;

    public BatchingListUpdater(ListUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInserted(int position, int count) {
        int type = this.batchType;
        // Merges when the pending start lies within [position, position + count]. Example: a
        // pending insert at 5 of 2, then an insert at 3 of 2, becomes an insert at 3 of 4.
        if (type != 2 || this.batchPosition < position || this.batchPosition > position + count) {
            dispatchPendingBatch();
            this.batchPosition = position;
            this.batchCount = count;
            this.batchType = 2;
            return;
        }
        this.batchCount += count;
        this.batchPosition = position;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        dispatchPendingBatch();
        this.callback.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onRemoved(int position, int count) {
        int start;
        int type = this.batchType;
        // Merges when the new range [position, position + count] contains the pending start. Example:
        // pending remove at 4 of 2, then remove at 4 of 3, becomes remove at 4 of 5.
        if (type != 1 || (start = this.batchPosition) < position || start > position + count) {
            dispatchPendingBatch();
            this.batchPosition = position;
            this.batchCount = count;
            this.batchType = 1;
            return;
        }
        this.batchCount += count;
        this.batchPosition = Math.min(position, start);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        int end;
        int type = this.batchType;
        // Merges only overlapping or touching ranges with the same payload object, compared by
        // reference. Example: a pending change at 2 of 3 (end 5), then a change at 4 of 4, becomes
        // a change at 2 of 6.
        if (type != 3 || position > (end = this.batchPosition + this.batchCount) || position + count < this.batchPosition || this.batchPayload != payload) {
            dispatchPendingBatch();
            this.batchPosition = position;
            this.batchCount = count;
            this.batchPayload = payload;
            this.batchType = 3;
            return;
        }
        int start = this.batchPosition;
        this.batchPosition = Math.min(position, start);
        this.batchCount = Math.max(end, position + count) - this.batchPosition;
    }

    public void dispatchPendingBatch() {
        int type = this.batchType;
        if (type == 0) {
            return;
        }
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    this.callback.onChanged(this.batchPosition, this.batchCount, this.batchPayload);
                }
            } else {
                this.callback.onInserted(this.batchPosition, this.batchCount);
            }
        } else {
            this.callback.onRemoved(this.batchPosition, this.batchCount);
        }
        // Position and count are left as they are; the next batch overwrites them before they are
        // used.
        this.batchPayload = null;
        this.batchType = TYPE_NONE;
    }
}
