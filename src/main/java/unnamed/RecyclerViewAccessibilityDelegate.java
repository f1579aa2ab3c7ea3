/*
 * Accessibility delegate pair for a RecyclerView. The outer delegate lets originalDelegate handle
 * the list view itself, then hands events, node info and actions to the layout manager. The nested
 * ItemAccessibilityDelegate serves child item views, routing each call to a delegate stored for
 * that view in itemDelegates and otherwise to originalDelegate. Both skip the layout manager when
 * isComputingLayout returns true or no layout manager is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final RecyclerView recyclerView;
    /**
     * Created with this parent, so item calls can check its RecyclerView and layout manager.
     */
    public final ItemAccessibilityDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.itemDelegate = new ItemAccessibilityDelegate(this);
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        originalDelegate.onInitializeAccessibilityEvent(view, event);
        // Uses the layout manager of the view passed in, not that of this.recyclerView.
        if ((view instanceof RecyclerView) && !isComputingLayout()) {
            RecyclerView recyclerView = (RecyclerView) view;
            // A RecyclerView without a layout manager gets only the original delegate's work.
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager()
                        .onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
        // The original delegate receives the unwrapped platform node info, and the layout manager
        // then adds to it.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        if (isComputingLayout() || this.recyclerView.getLayoutManager() == null) {
            return;
        }
        // Recycler and state come from the RecyclerView that the layout manager is attached to.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView recyclerView = layoutManager.mRecyclerView;
        RecyclerView.Recycler recycler = recyclerView.mRecycler;
        RecyclerView.State state = recyclerView.mState;
        layoutManager.onInitializeAccessibilityNodeInfo(recycler, state, info);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Actions handled by the base delegate stop here; only unhandled ones reach the layout
        // manager.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (!isComputingLayout() && recyclerView.getLayoutManager() != null) {
            // Uses the same recycler and state lookup as the node info path.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView recyclerView = layoutManager.mRecyclerView;
            RecyclerView.Recycler recycler = recyclerView.mRecycler;
            RecyclerView.State state = recyclerView.mState;
            return layoutManager.performAccessibilityAction(recycler, state, action, args);
        }
        return false;
    }

    /**
     * Returns recyclerView.P() unchanged; every layout manager step in both classes is skipped
     * when it is true.
     */
    public boolean isComputingLayout() {
        return this.recyclerView.P();
    }

    /**
     * Static nested class, so it reaches the parent only through parentDelegate.
     */
    public static class ItemAccessibilityDelegate extends AccessibilityDelegateWrapper {
        public final RecyclerViewAccessibilityDelegate parentDelegate;
        /**
         * Weak keys let an entry go once its view is no longer strongly reachable.
         */
        public Map<View, AccessibilityDelegateWrapper> itemDelegates = new WeakHashMap<>();

        public ItemAccessibilityDelegate(RecyclerViewAccessibilityDelegate parentDelegate) {
            this.parentDelegate = parentDelegate;
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(view);
            return nDelegate != null ? nDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent) : originalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }

        @Override
        public AccessibilityNodeProviderWrapper getAccessibilityNodeProvider(View view) {
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(view);
            // Without an item delegate this falls back to super, not to originalDelegate.
            return nDelegate != null ? nDelegate.getAccessibilityNodeProvider(view) : super.getAccessibilityNodeProvider(view);
        }

        @Override
        public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(view);
            if (nDelegate != null) {
                nDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
            } else {
                originalDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
            }
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper info) {
            // Without layout information, only the original delegate fills the node.
            if (parentDelegate.isComputingLayout() || parentDelegate.recyclerView.getLayoutManager() == null) {
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
                return;
            }
            // The layout manager fills item details first, so the item's own delegate or
            // originalDelegate runs afterwards and can add to them.
            parentDelegate.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, info);
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(view);
            if (nDelegate != null) {
                nDelegate.onInitializeAccessibilityNodeInfo(view, info);
            } else {
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
            }
        }

        @Override
        public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(view);
            if (nDelegate != null) {
                nDelegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
            } else {
                originalDelegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
            }
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
            // The lookup uses the parent group, not the child that sent the event.
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(viewGroup);
            return nDelegate != null ? nDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent) : originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }

        @Override
        public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
            // When the layout manager is skipped, the base delegate alone decides.
            if (parentDelegate.isComputingLayout() || parentDelegate.recyclerView.getLayoutManager() == null) {
                return super.performAccessibilityAction(view, action, bundle);
            }
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(view);
            if (nDelegate != null) {
                // An action handled by the item delegate, or by super when there is none, returns
                // true at once.
                if (nDelegate.performAccessibilityAction(view, action, bundle)) {
                    return true;
                }
            } else if (super.performAccessibilityAction(view, action, bundle)) {
                return true;
            }
            RecyclerView.LayoutManager layoutManager = parentDelegate.recyclerView.getLayoutManager();
            RecyclerView.Recycler recycler = layoutManager.mRecyclerView.mRecycler;
            // Otherwise the result of the layout manager's D0() is returned.
            return layoutManager.D0();
        }

        @Override
        public void sendAccessibilityEvent(View view, int eventType) {
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(view);
            // Event sending follows the same per-view lookup, falling back to originalDelegate.
            if (nDelegate != null) {
                nDelegate.sendAccessibilityEvent(view, eventType);
            } else {
                originalDelegate.sendAccessibilityEvent(view, eventType);
            }
        }

        @Override
        public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
            AccessibilityDelegateWrapper nDelegate = itemDelegates.get(view);
            if (nDelegate != null) {
                nDelegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
            } else {
                originalDelegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
            }
        }
    }
}
