package com.jess.arms.mvp;

import android.content.Intent;

/** Stand-in for MVPArms (not served by any registry): the view contract. */
public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void launchActivity(Intent intent);

    void killMyself();
}
