/*
 * Splash screen MVP contract whose view exposes its hosting Activity.
 */
package com.welrazo.jiasu.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * 启动页
 */
public interface SplashContract {

    interface View extends IView {
        Activity getActivity();
    }
}
