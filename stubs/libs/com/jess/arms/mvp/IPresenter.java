package com.jess.arms.mvp;

/** Stand-in for MVPArms (not served by any registry): the presenter contract. */
public interface IPresenter {
    void onDestroy();
}
