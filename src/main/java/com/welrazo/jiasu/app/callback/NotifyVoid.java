/*
 * Callback interface with a single method that takes no arguments.
 */
package com.welrazo.jiasu.app.callback;

/**
 * 无参回调
 */
public interface NotifyVoid {
    void notifyVoid();
}
