/*
 * Keeps a separate LruCache of NBWebView objects for each LifecycleOwner and, as a lifecycle
 * observer, empties and forgets an owner's cache when that owner is destroyed. One shared instance
 * is made through the Factory lambda handed to WebUtilsKt.lazyValue. The backing LinkedHashMap has
 * no synchronization, so it is meant to be touched from one thread.
 */
package com.renteto.util;

import android.util.LruCache;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.renteto.ui.widgets.NBWebView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import unnamed.Checks;
import unnamed.WebUtilsKt;

public final class LruCacheWebView implements DefaultLifecycleObserver {

    /**
     * Keys are lifecycle owners; an entry is taken out only in onDestroy, so an owner whose
     * destroy event never reaches this observer stays in the map.
     */
    public final Map<LifecycleOwner, LruCache<String, NBWebView>> webViewCaches = new LinkedHashMap<>();

    public static final Lazy lazyInstance = WebUtilsKt.lazyValue(Factory.INSTANCE);

    private LruCacheWebView() {
    }

    /**
     * The marker argument is ignored; Factory passes null and this simply runs the private
     * constructor.
     */
    public LruCacheWebView(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Checks.checkParameterNotNull(owner, "owner");
        LruCache<String, NBWebView> lruCache = webViewCaches.get(owner);
        if (lruCache != null) {
            // evictAll runs LruCache.entryRemoved for each cached view before the cache is
            // dropped, so any cleanup hooked there still happens.
            lruCache.evictAll();
            // Removing the entry keeps the map from holding on to a destroyed owner.
            webViewCaches.remove(owner);
        }
    }

    /**
     * The other lifecycle callbacks only defer to the interface defaults, which do nothing.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    public static final class Factory extends Lambda implements Function0 {
        public static final Factory INSTANCE = new Factory();

        public Factory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Runs at most once per lazy holder, giving the single shared instance.
            return new LruCacheWebView(null);
        }
    }

}
