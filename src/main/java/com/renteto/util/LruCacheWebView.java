package com.renteto.util;

import android.util.LruCache;

import com.renteto.ui.widgets.NBWebView;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Checks;
import unnamed.ConstructorMarker;
import unnamed.Function0;
import unnamed.KotlinLambda;
import unnamed.Lazy;
import unnamed.LifecycleObserver;
import unnamed.LifecycleObserverDefaults;
import unnamed.LifecycleOwner;
import unnamed.WebUtilsKt;

public final class LruCacheWebView implements LifecycleObserver {

    public final Map<LifecycleOwner, LruCache<String, NBWebView>> webViewCaches = new LinkedHashMap<>();

    public static final Lazy lazyInstance = WebUtilsKt.lazyValue(Factory.INSTANCE);

    private LruCacheWebView() {
    }

    public LruCacheWebView(ConstructorMarker marker) {
        this();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Checks.checkParameterNotNull(owner, "owner");
        LruCache<String, NBWebView> lruCache = webViewCaches.get(owner);
        if (lruCache != null) {
            lruCache.evictAll();
            webViewCaches.remove(owner);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        LifecycleObserverDefaults.onCreate(this, owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        LifecycleObserverDefaults.onPause(this, owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        LifecycleObserverDefaults.onResume(this, owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LifecycleObserverDefaults.onStart(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LifecycleObserverDefaults.onStop(this, owner);
    }

    public static final class Factory extends KotlinLambda implements Function0 {
        public static final Factory INSTANCE = new Factory();

        public Factory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new LruCacheWebView(null);
        }
    }

}
