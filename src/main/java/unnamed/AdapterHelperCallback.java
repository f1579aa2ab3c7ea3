/*
 * Applies adapter change notifications to a RecyclerView by walking view holders. It always walks
 * the holders of the children reached through k, and for changes, inserts and moves it also walks
 * the entries of list c in h. A holder is chosen by comparing its d with the affected position or
 * range, and is then updated through e, d or t. Inserts and moves end with requestLayout and set
 * r0, while a change sets s0. dispatchUpdate routes an Op by its cmd code to a method of s.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterHelperCallback implements AdapterUpdates.Callback {
    public final RecyclerView recyclerView;

    public AdapterHelperCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the first child holder with d equal to position and p() false whose b_3 fails k.k. A
     * match that passes k.k is kept while the search goes on, and the check after the loop turns
     * it into null. For example, matches at children 0 and 2 where only child 2 fails k.k give
     * child 2.
     */
    public RecyclerView.z findViewHolderForPosition(int position) {
        RecyclerView rv = this.recyclerView;
        int childCount = rv.k.h();
        RecyclerView.z found = null;
        for (int i = 0; i < childCount; i++) {
            RecyclerView.z holder = RecyclerView.M(rv.k.g(i));
            if (holder != null && !holder.p() && holder.d == position) {
                if (!rv.k.k(holder.b_3)) {
                    found = holder;
                    break;
                }
                found = holder;
            }
        }
        if (found == null) {
            return null;
        }
        if (this.recyclerView.k.k(found.b_3)) {
            return null;
        }
        return found;
    }

    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        RecyclerView rv = this.recyclerView;
        int childCount = rv.k.h();
        // The range is half-open: positionStart 3 with itemCount 2 covers d values 3 and 4. With a
        // non-negative start, a sum past Integer.MAX_VALUE wraps negative and matches nothing.
        int end = positionStart + itemCount;
        for (int i = 0; i < childCount; i++) {
            View view = rv.k.g(i);
            RecyclerView.z holder = RecyclerView.M(view);
            if (!(holder == null || holder.x())) {
                int pos = holder.d;
                if (pos >= positionStart && pos < end) {
                    holder.e(2);
                    holder.d(payload);
                    ((RecyclerView.LayoutParams) view.getLayoutParams()).c = true;
                }
            }
        }
        RecyclerView.s recycler = rv.h;
        int size = recycler.c.size();
        // Walks c from its last index down to 0, so f(size) receives the index just read; the loop
        // ends at -1 after setting s0.
        while (true) {
            size--;
            if (size >= 0) {
                RecyclerView.z cached = recycler.c.get(size);
                if (cached != null) {
                    int pos = cached.d;
                    if (pos >= positionStart && pos < end) {
                        cached.e(2);
                        recycler.f(size);
                    }
                }
            } else {
                rv.s0 = true;
                return;
            }
        }
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        RecyclerView rv = this.recyclerView;
        int childCount = rv.k.h();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.z holder = RecyclerView.M(rv.k.g(i));
            // Holders at or after positionStart, the start included, get t(itemCount, false).
            // Inserting 2 at 5 passes 2 to holders with d 5 and 9 and skips d 4.
            if (holder != null && !holder.x() && holder.d >= positionStart) {
                holder.t(itemCount, false);
                rv.o0.f = true;
            }
        }
        RecyclerView.s recycler = rv.h;
        int size = recycler.c.size();
        for (int i = 0; i < size; i++) {
            RecyclerView.z cached = recycler.c.get(i);
            if (cached != null && cached.d >= positionStart) {
                cached.t(itemCount, false);
            }
        }
        rv.requestLayout();
        this.recyclerView.r0 = true;
    }

    public void onItemRangeMoved(int from, int to) {
        int end;
        int start;
        int offset = 1;
        RecyclerView rv = this.recyclerView;
        int childCount = rv.k.h();
        // start and end are the smaller and larger of from and to, both inclusive, and offset is
        // -1 for a forward move and 1 for a backward one. From 2 to 5, holder 2 gets t(3) and
        // holders 3 to 5 get t(-1); from 5 to 2, holder 5 gets t(-3) and holders 2 to 4 get t(1).
        if (from < to) {
            end = to;
            start = from;
            offset = -1;
        } else {
            end = from;
            start = to;
        }
        for (int i = 0; i < childCount; i++) {
            RecyclerView.z holder = RecyclerView.M(rv.k.g(i));
            if (holder != null) {
                int pos = holder.d;
                if (pos >= start && pos <= end) {
                    if (pos == from) {
                        holder.t(to - from, false);
                    } else {
                        holder.t(offset, false);
                    }
                    rv.o0.f = true;
                }
            }
        }
        RecyclerView.s recycler = rv.h;
        int cachedStart;
        int cachedEnd;
        int cachedOffset = -1;
        // Makes the same range and offset choice for the cached entries, with cachedOffset flipped
        // to 1 when from is not less than to.
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedOffset = 1;
        }
        int size = recycler.c.size();
        for (int i = 0; i < size; i++) {
            RecyclerView.z cached = recycler.c.get(i);
            if (cached != null) {
                int pos = cached.d;
                if (pos >= cachedStart && pos <= cachedEnd) {
                    if (pos == from) {
                        cached.t(to - from, false);
                    } else {
                        cached.t(cachedOffset, false);
                    }
                }
            }
        }
        rv.requestLayout();
        this.recyclerView.r0 = true;
    }

    /**
     * Codes 1, 2, 4 and 8 go to o0, r0, t0 and q0 of s with the Op's start and count; code 4 adds
     * payload and code 8 adds a fixed 1. Other codes are ignored.
     */
    public void dispatchUpdate(AdapterUpdates.Op op) {
        int cmd = op.cmd;
        if (cmd != 1) {
            if (cmd != 2) {
                if (cmd == 4) {
                    RecyclerView rv = this.recyclerView;
                    rv.s.t0(rv, op.positionStart, op.itemCount, op.payload);
                } else if (cmd == 8) {
                    RecyclerView rv = this.recyclerView;
                    rv.s.q0(rv, op.positionStart, op.itemCount, 1);
                }
            } else {
                RecyclerView rv = this.recyclerView;
                rv.s.r0(rv, op.positionStart, op.itemCount);
            }
        } else {
            RecyclerView rv = this.recyclerView;
            rv.s.o0(rv, op.positionStart, op.itemCount);
        }
    }
}
