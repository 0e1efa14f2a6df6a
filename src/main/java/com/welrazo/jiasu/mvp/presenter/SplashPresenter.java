/*
 * Presenter for the splash view with no model: initModel returns null, so this presenter must not
 * reach for a model.
 */
package com.welrazo.jiasu.mvp.presenter;

import com.jess.arms.mvp.IModel;
import com.welrazo.jiasu.mvp.base.VBBasePresenter;
import com.welrazo.jiasu.mvp.contract.SplashContract;

/**
 * 启动页 presenter，无 model
 */
public class SplashPresenter extends VBBasePresenter<IModel, SplashContract.View> {

    public SplashPresenter(SplashContract.View rootView) {
        super(rootView);
    }

    @Override
    protected IModel initModel() {
        return null;
    }
}
