/*
 * Records, for each RecyclerView ViewHolder, the item animator's pre-layout and post-layout
 * ItemHolderInfo in a pooled InfoRecord whose flags bits say which parts are present. The mark,
 * set and clear methods create a record on first use and set or clear bits, while popPreOrPostInfo
 * hands out one stored info, clears its bit and returns the record to the pool once neither info
 * bit remains. removeViewHolder drops a holder from both the per-holder map and the changedHolders
 * array keyed by long ids.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimatorInfos {

    public final SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord> viewHolderInfo = new SimpleArrayMap<>();
    public final LongSparseArray<RecyclerView.ViewHolder> changedHolders = new LongSparseArray<>();

    public interface ProcessCallback {
    }

    public static class InfoRecord {
        /**
         * Keeps up to 20 released records for reuse; obtain creates a new record only when the
         * pool is empty.
         */
        public static Pools.Pool<InfoRecord> pool = new Pools.SimplePool<>(20);
        // Bit 1: pre-layout mark, bit 4: pre info set, bit 8: post info set
        public int flags;
        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

        public static InfoRecord obtain() {
            InfoRecord record = pool.acquire();
            return record == null ? new InfoRecord() : record;
        }

        /**
         * Fields are cleared before release so a pooled record holds no old ItemHolderInfo and
         * starts with no flag bits set.
         */
        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            pool.release(record);
        }
    }

    /**
     * Sets bit 1 and leaves any pre or post info already stored.
     */
    public void markPreLayout(final RecyclerView.ViewHolder holder) {
        InfoRecord record = viewHolderInfo.getOrDefault(holder, null);

        if (record == null) {
            record = InfoRecord.obtain();
            viewHolderInfo.put(holder, record);
        }

        record.flags |= 1;
    }

    /**
     * Records the info after layout and sets bit 8, creating the record if the holder has none
     * yet.
     */
    public void setPostInfo(final RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = viewHolderInfo.getOrDefault(holder, null);

        if (record == null) {
            record = InfoRecord.obtain();
            viewHolderInfo.put(holder, record);
        }

        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Records the info before layout and sets bit 4, creating the record if needed.
     */
    public void setPreInfo(final RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = viewHolderInfo.getOrDefault(holder, null);

        if (record == null) {
            record = InfoRecord.obtain();
            viewHolderInfo.put(holder, record);
        }

        record.preInfo = info;
        record.flags |= 4;
    }

    public boolean isPreLayout(RecyclerView.ViewHolder holder) {
        InfoRecord record = viewHolderInfo.getOrDefault(holder, null);
        return record != null && (record.flags & 1) != 0;
    }

    /**
     * Type must be 4 for pre info or 8 for post info. With flags 13 (1|4|8), popping 4 returns
     * preInfo and leaves 9, so the record stays; then popping 8 returns postInfo and leaves 1, and
     * since 1 & 12 is 0 the record is removed and recycled even though the pre-layout bit was
     * still set.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popPreOrPostInfo(RecyclerView.ViewHolder holder, int type) {
        int index = viewHolderInfo.indexOfKey(holder);
        if (index < 0) {
            return null;
        } else {
            InfoRecord record = viewHolderInfo.valueAt(index);
            // A missing record or an unset bit gives null. Any other type throws only when its
            // bits are set, and those bits are already cleared by the time it throws.
            if (record != null && (record.flags & type) != 0) {
                int oldFlags = record.flags;
                record.flags = oldFlags & ~type;

                RecyclerView.ItemAnimator.ItemHolderInfo infoType;
                if (type == 4) {
                    infoType = record.preInfo;
                } else {
                    if (type != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }

                    infoType = record.postInfo;
                }

                // Drop the record once neither pre nor post info remains
                if ((record.flags & 12) == 0) {
                    viewHolderInfo.removeAt(index);
                    InfoRecord.recycle(record);
                }

                return infoType;
            } else {
                return null;
            }
        }
    }

    public void clearPreLayout(RecyclerView.ViewHolder holder) {
        InfoRecord record = viewHolderInfo.getOrDefault(holder, null);
        if (record == null) {
            return;
        }

        // -2 has every bit set except the lowest, so only the pre-layout bit 1 is cleared.
        record.flags &= -2;
    }

    /**
     * Takes the holder out of both structures and returns its record to the pool.
     */
    public void removeViewHolder(final RecyclerView.ViewHolder holder) {
        int index;
        // Scans from the end and stops at the first match.
        for (index = changedHolders.size() - 1; index >= 0; --index) {
            if (holder == changedHolders.valueAt(index)) {
                changedHolders.removeAt(index);
                break;
            }
        }

        InfoRecord record = viewHolderInfo.remove(holder);
        if (record != null) {
            InfoRecord.recycle(record);
        }
    }
}
