/*
 * A frame layout that puts itself into a parent's overlay and registers itself under a tag on that
 * parent. It takes itself out of both when its last child is removed, and it throws if a child is
 * added after that. A static helper gathers a view's ancestor chain.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import lite.newsbreak.R;

@SuppressLint("ViewConstructor")
public class GhostViewHolder extends FrameLayout {
    public ViewGroup host;
    public boolean attached;
    public static final int DEFAULT_VALUE = 0;

    public GhostViewHolder(ViewGroup parent) {
        super(parent.getContext());
        setClipChildren(false);
        host = parent;
        host.setTag(R.id.ghost_view_holder, this);
        // The overlay draws this view over the host without it joining the host's child list or
        // layout.
        host.getOverlay().add(this);
        attached = true;
    }

    @Override public void onViewAdded(View child) {
        if (!attached) {
            throw new IllegalStateException("This GhostViewHolder is detached!");
        }
        super.onViewAdded(child);
    }

    @Override public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Detaches when the child being removed is the last one, whether the count still includes
        // that child at this point or has already dropped to zero.
        if ((getChildCount() == 1 && getChildAt(0) == child) || getChildCount() == 0) {
            host.setTag(R.id.ghost_view_holder, null);
            host.getOverlay().remove(this);
            attached = false;
        }
    }

    // Collects the view and its ancestors, root first
    public static void collectViewHierarchy(View view, ArrayList<View> views) {
        // Recursion stops at a view whose parent is not a ViewGroup (null, or the window's root),
        // and that view is added first.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            collectViewHierarchy((View) parent, views);
        }
        views.add(view);
    }
}
