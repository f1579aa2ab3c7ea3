/*
 * Diff callback over offset windows of two item lists. Each position is shifted by its list's
 * offset before lookup, and identical references match. Other non-null pairs are compared only
 * when both implement ComparableItem. List sizes come from the constructor, and no change payload
 * is given.
 */
package unnamed;

public final class NewsDiffCallback extends ListDiffer.ListCallback {
   public final OffsetItemList oldList;
   /**
    * Fixed at construction, while the new list's offset is read from that list on every lookup.
    */
   public final int oldOffset;
   public final OffsetItemList newList;
   public final ListDiffer.ItemComparator callback;
   public final int oldSize;
   public final int newSize;

   public NewsDiffCallback(final OffsetItemList oldList, final int oldOffset, final OffsetItemList newList, final ListDiffer.ItemComparator callback, final int oldSize, final int newSize) {
      this.oldList = oldList;
      this.oldOffset = oldOffset;
      this.newList = newList;
      this.callback = callback;
      this.oldSize = oldSize;
      this.newSize = newSize;
   }

   @Override
   public boolean areItemsTheSame(int oldPosition, int newPosition) {
      // Example: oldPosition 2 with oldOffset 5 reads old index 7.
      Object oldItem = this.oldList.get(oldPosition + this.oldOffset);
      OffsetItemList newList = this.newList;
      Object newItem = newList.get(newPosition + newList.offset);
      if (oldItem == newItem) {
         return true;
      } else if (oldItem != null && newItem != null) {
         ItemViewAdapter oldAdapter = (ItemViewAdapter) oldItem;
         ItemViewAdapter newAdapter = (ItemViewAdapter) newItem;
         // Non-null items that are not both ComparableItem never match unless they are the same
         // reference; each must be an ItemViewAdapter or the casts above throw.
         return oldAdapter instanceof ComparableItem && newAdapter instanceof ComparableItem ? ((ComparableItem) oldAdapter).isSameItem((ComparableItem) newAdapter) : false;
      } else {
         return false;
      }
   }

   @Override
   public boolean areContentsTheSame(int oldPosition, int newPosition) {
      Object oldItem = this.oldList.get(oldPosition + this.oldOffset);
      OffsetItemList newList = this.newList;
      Object newItem = newList.get(newPosition + newList.offset);
      if (oldItem == newItem) {
         return true;
      } else if (oldItem != null && newItem != null) {
         ItemViewAdapter oldAdapter = (ItemViewAdapter) oldItem;
         ItemViewAdapter newAdapter = (ItemViewAdapter) newItem;
         return oldAdapter instanceof ComparableItem && newAdapter instanceof ComparableItem ? ((ComparableItem) oldAdapter).isSameContent((ComparableItem) newAdapter) : false;
      } else {
         return false;
      }
   }

   @Override
   public Object getChangePayload(final int oldPosition, final int newPosition) {
      this.oldList.get(oldPosition + this.oldOffset);
      OffsetItemList newList = this.newList;
      newList.get(newPosition + newList.offset);
      // Always null, so no partial-change payload is given for any pair.
      return null;
   }

   @Override
   public int getNewListSize() {
      // Sizes are the values passed in, not the lists' own sizes, and they set how many positions
      // the differ compares on each side.
      return this.newSize;
   }

   @Override
   public int getOldListSize() {
      return this.oldSize;
   }
}
