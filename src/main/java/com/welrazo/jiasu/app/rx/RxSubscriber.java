package com.welrazo.jiasu.app.rx;

import android.util.Log;

import org.reactivestreams.Subscription;

/**
 * Callbacks of one request; the base classes subscribe with its methods as references.
 */
public abstract class RxSubscriber<T> {
    private static final String TAG = "RxSubscriber";

    public abstract void onSuccess(T t);

    public void onError(Throwable t) {
        Log.e(TAG, "onError: " + t, t);
    }

    public void onComplete() {
    }

    public void onStart(Subscription subscription) {
    }
}
