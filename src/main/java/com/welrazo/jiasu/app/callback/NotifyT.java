/*
 * Callback interface that hands one value of type T to its receiver.
 */
package com.welrazo.jiasu.app.callback;

/**
 * 带一个值的回调
 */
public interface NotifyT<T> {
    void notify(T t);
}
