/*
 * Runs an automatic transition on a view group between its current layout and its next drawn one.
 * beginDelayedTransition captures start values and waits for the next pre-draw, where
 * DelayedTransition captures end values, pairs them view by view and runs the animators. Running
 * transitions are kept per thread in a map behind a weak reference, and transitioningGroups marks
 * roots with a pending start so repeat calls before the next draw do nothing. Transitions already
 * running on the root are paused during capture and resumed afterwards; detaching the root before
 * it draws discards the pending transition.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TransitionHelper {

    /**
     * Used when the caller passes null; each use clones it, so captured values go on the copy, not
     * on this shared instance.
     */
    public static Transition defaultTransition = new AutoTransition();
    /**
     * One map per thread; the weak reference lets the map be collected, after which
     * getRunningTransitions makes a new empty one.
     */
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> sceneRoots = new ThreadLocal<>();
    /**
     * Roots whose start values are captured but whose next pre-draw or detach has not come yet.
     */
    public static ArrayList<ViewGroup> transitioningGroups = new ArrayList<>();

    public static void beginDelayedTransition(final ViewGroup sceneRoot, Transition transition) {
        // A second call on the same root before its next draw is ignored, so only the first
        // transition captures start values.
        if (!transitioningGroups.contains(sceneRoot)) {
            AtomicInteger nextViewId = ViewCompatHolder.nextViewId;
            // Roots not yet laid out are skipped and the call does nothing.
            if (sceneRoot.isLaidOut()) {
                transitioningGroups.add(sceneRoot);
                if (transition == null) {
                    transition = defaultTransition;
                }
                // The clone holds this run's captured values, so the caller's or the default
                // transition can be reused.
                transition = transition.clone();
                final ArrayList<Transition> pendingTransitions = getRunningTransitions().getOrDefault(sceneRoot, null);
                // Running transitions on this root are paused before start values are captured and
                // are resumed in onPreDraw after end values are captured.
                if (pendingTransitions != null && pendingTransitions.size() > 0) {
                    for (Transition pendingTransition : pendingTransitions) {
                        pendingTransition.pause(sceneRoot);
                    }
                }
                if (transition != null) {
                    // true captures start values; onPreDraw calls the same method with false for
                    // end values.
                    transition.captureValues(sceneRoot, true);
                }
                Scene previousScene = (Scene) sceneRoot.getTag(ViewIds2.transition_current_scene);
                if (previousScene != null) {
                    // A current scene on the root runs its exit step
                    previousScene.exit();
                }
                // Cleared after exit, so the root no longer reports a current scene.
                sceneRoot.setTag(ViewIds2.transition_current_scene, null);
                if (transition != null) {
                    // One object listens for both the next pre-draw and a detach; whichever comes
                    // first removes both registrations.
                    DelayedTransition listener = new DelayedTransition(transition, sceneRoot);
                    sceneRoot.addOnAttachStateChangeListener(listener);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
                }
            }
        }
    }

    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions;
        // The reference is null on a thread's first call and its referent is null after
        // collection; both cases fall through to store a fresh map.
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitionsRef = sceneRoots.get();
        if (runningTransitionsRef != null) {
            runningTransitions = runningTransitionsRef.get();
            if (runningTransitions != null) {
                return runningTransitions;
            }
        }
        runningTransitions = new ArrayMap<>();
        runningTransitionsRef = new WeakReference<>(runningTransitions);
        sceneRoots.set(runningTransitionsRef);
        return runningTransitions;
    }

    /**
     * Finishes a transition begun by beginDelayedTransition at the root's next pre-draw, or
     * discards it if the root detaches first.
     */
    public static class DelayedTransition implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        public Transition transition;
        public ViewGroup sceneRoot;

        public DelayedTransition(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        @Override
        public boolean onPreDraw() {
            // Both listeners are removed first so this runs once per begin call.
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
            // remove returns false if the root was already taken out, e.g. by
            // onViewDetachedFromWindow; returning true then lets the draw go ahead without
            // animation.
            if (!transitioningGroups.remove(this.sceneRoot)) {
                return true;
            }
            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;
            // A copy of the earlier running transitions is taken before the new one is added, so
            // only those are resumed below.
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<>(currentTransitions);
            }
            currentTransitions.add(transition);
            // The end listener uses the map captured here and removes this transition from its
            // root's list, then unregisters itself.
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
                    currentTransitions.remove(transition);
                    transition.removeListener(this);
                }
            });
            // false captures end values from the new layout to pair with the start values taken in
            // beginDelayedTransition.
            transition.captureValues(sceneRoot, false);
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            // Pair start and end values in the transition's match order
            transition.mStartValuesList = new ArrayList<>();
            transition.mEndValuesList = new ArrayList<>();
            TransitionValuesMaps startValues = transition.mStartValues;
            TransitionValuesMaps endValues = transition.mEndValues;
            // Copies, so removing matched views leaves the transition's own value maps unchanged.
            SimpleArrayMap<View, TransitionValues> unmatchedStart = new ArrayMap<>(startValues.viewValues);
            SimpleArrayMap<View, TransitionValues> unmatchedEnd = new ArrayMap<>(endValues.viewValues);
            // mMatchOrder sets which rule runs first; a view matched by an earlier rule is gone
            // from the unmatched maps, so later rules skip it.
            for (int i = 0; i < transition.mMatchOrder.length; i++) {
                switch (transition.mMatchOrder[i]) {
                    // Same View instance in both states; the loop runs backwards because
                    // removeAt(j) shifts the later entries.
                    case 1: {
                        for (int j = unmatchedStart.mSize - 1; j >= 0; j--) {
                            View view = unmatchedStart.keyAt(j);
                            if (view != null && transition.isValidTarget(view)) {
                                TransitionValues end = unmatchedEnd.remove(view);
                                // The end entry has already left unmatchedEnd here, so an end view
                                // failing this check is kept out of the unmatched-end pass too.
                                if (end != null && transition.isValidTarget(end.view)) {
                                    TransitionValues start = unmatchedStart.removeAt(j);
                                    transition.mStartValuesList.add(start);
                                    transition.mEndValuesList.add(end);
                                }
                            }
                        }
                        break;
                    }
                    // Pairs views with the same name key, e.g. name "hero" on view A at start and
                    // view B at end pairs A's start values with B's end values.
                    case 2: {
                        SimpleArrayMap<String, View> startNames = startValues.nameValues;
                        SimpleArrayMap<String, View> endNames = endValues.nameValues;
                        int count = startNames.mSize;
                        for (int j = 0; j < count; j++) {
                            View startView = startNames.valueAt(j);
                            if (startView != null && transition.isValidTarget(startView)) {
                                View endView = endNames.get(startNames.keyAt(j));
                                if (endView != null && transition.isValidTarget(endView)) {
                                    TransitionValues start = unmatchedStart.getOrDefault(startView, null);
                                    TransitionValues end = unmatchedEnd.getOrDefault(endView, null);
                                    if (start != null && end != null) {
                                        transition.mStartValuesList.add(start);
                                        transition.mEndValuesList.add(end);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Same pairing as the name rule, keyed by integer view id.
                    case 3: {
                        SparseArray<View> startIds = startValues.idValues;
                        SparseArray<View> endIds = endValues.idValues;
                        int count = startIds.size();
                        for (int j = 0; j < count; j++) {
                            View startView = startIds.valueAt(j);
                            if (startView != null && transition.isValidTarget(startView)) {
                                View endView = endIds.get(startIds.keyAt(j));
                                if (endView != null && transition.isValidTarget(endView)) {
                                    TransitionValues start = unmatchedStart.getOrDefault(startView, null);
                                    TransitionValues end = unmatchedEnd.getOrDefault(endView, null);
                                    if (start != null && end != null) {
                                        transition.mStartValuesList.add(start);
                                        transition.mEndValuesList.add(end);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Same pairing, keyed by long item id; gc() runs first when deletions are
                    // pending because mKeys is then read directly rather than through keyAt.
                    case 4: {
                        LongSparseArray<View> startItemIds = startValues.itemIdValues;
                        LongSparseArray<View> endItemIds = endValues.itemIdValues;
                        int count = startItemIds.size();
                        for (int j = 0; j < count; j++) {
                            View startView = startItemIds.valueAt(j);
                            if (startView != null && transition.isValidTarget(startView)) {
                                if (startItemIds.mGarbage) {
                                    startItemIds.gc();
                                }
                                View endView = endItemIds.get(startItemIds.mKeys[j]);
                                if (endView != null && transition.isValidTarget(endView)) {
                                    TransitionValues start = unmatchedStart.getOrDefault(startView, null);
                                    TransitionValues end = unmatchedEnd.getOrDefault(endView, null);
                                    if (start != null && end != null) {
                                        transition.mStartValuesList.add(start);
                                        transition.mEndValuesList.add(end);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Start values left unmatched pair with a null end value, for views present only at
            // the start.
            for (int i = 0; i < unmatchedStart.mSize; i++) {
                TransitionValues start = unmatchedStart.valueAt(i);
                if (transition.isValidTarget(start.view)) {
                    transition.mStartValuesList.add(start);
                    transition.mEndValuesList.add(null);
                }
            }
            // End values left unmatched pair with a null start value, for views present only at
            // the end.
            for (int i = 0; i < unmatchedEnd.mSize; i++) {
                TransitionValues end = unmatchedEnd.valueAt(i);
                if (transition.isValidTarget(end.view)) {
                    transition.mEndValuesList.add(end);
                    transition.mStartValuesList.add(null);
                }
            }
            // Cancel running animators in this window that the new values make obsolete
            SimpleArrayMap<Animator, Transition.AnimationInfo> runningAnimators = Transition.getRunningAnimators();
            int numOldAnims = runningAnimators.mSize;
            ViewUtilsImpl viewUtils = ViewUtilsCompat.impl;
            ViewWindowId windowId = new ViewWindowId(sceneRoot);
            // Runs backwards because remove(anim) deletes entries from this map during the loop.
            for (int i = numOldAnims - 1; i >= 0; i--) {
                Animator anim = runningAnimators.keyAt(i);
                if (anim != null) {
                    Transition.AnimationInfo oldInfo = runningAnimators.getOrDefault(anim, null);
                    // Only animators for views in the same window as this root are considered.
                    if (oldInfo != null && oldInfo.mView != null && windowId.equals(oldInfo.mWindowId)) {
                        TransitionValues oldValues = oldInfo.mValues;
                        View oldView = oldInfo.mView;
                        TransitionValues currentValues = transition.getTransitionValues(oldView, true);
                        TransitionValues matchedValues = transition.getMatchedTransitionValues(oldView, true);
                        // With neither value found, the raw end value recorded for that view is
                        // used for the comparison.
                        if (currentValues == null && matchedValues == null) {
                            matchedValues = transition.mEndValues.viewValues.get(oldView);
                        }
                        // An animator is stopped only when new values exist for its view and its
                        // own transition reports that the old and new values need a transition.
                        boolean cancel = (currentValues != null || matchedValues != null)
                                && oldInfo.mTransition.isTransitionRequired(oldValues, matchedValues);
                        if (cancel) {
                            // Animators not yet started are just dropped from the map; started
                            // ones get cancel().
                            if (!anim.isRunning() && !anim.isStarted()) {
                                runningAnimators.remove(anim);
                            } else {
                                anim.cancel();
                            }
                        }
                    }
                }
            }
            // Builds animators from the paired lists, then starts them.
            transition.createAnimators(sceneRoot, transition.mStartValues, transition.mEndValues,
                    transition.mStartValuesList, transition.mEndValuesList);
            transition.runAnimators();
            // true lets the current draw go ahead.
            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Detaching first cancels the pending transition: listeners come off, the root leaves
            // transitioningGroups so a later begin call on it is accepted, and paused transitions
            // resume.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            transitioningGroups.remove(sceneRoot);
            final ArrayList<Transition> currentTransitions = getRunningTransitions().get(sceneRoot);
            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition t : currentTransitions) {
                    t.resume(sceneRoot);
                }
            }
            // true clears the start values captured in beginDelayedTransition.
            transition.clearValues(true);
        }
    }
}
