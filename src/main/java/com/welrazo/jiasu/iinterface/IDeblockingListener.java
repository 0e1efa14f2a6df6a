/*
 * A single no-argument callback that implementers run on a click.
 */
package com.welrazo.jiasu.iinterface;

/**
 * 卡顿界面分析界面点击监听
 */
public interface IDeblockingListener {

    void onDeblockingClick();
}
