/*
 * Base presenter that builds its model at construction and runs RxJava requests on switched
 * schedulers. The requests are bound to the root view's lifecycle and collected through
 * BasePresenter's addDispose. Subclasses provide initModel and pass a stream and an RxSubscriber
 * to addSubscription.
 */
package com.welrazo.jiasu.mvp.base;

import com.welrazo.jiasu.app.rx.FlowableSwitchSchedulers;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.rx.SwitchSchedulers;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public  abstract class VBBasePresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {
    protected M model;

    public VBBasePresenter(V rootView) {
        super(rootView);
        // initModel runs inside this constructor, before any subclass constructor body, so
        // subclass fields are not yet assigned when it is called.
        model =initModel();
    }

    protected abstract M initModel();

    protected <T> void addSubscription(Observable<T> observable, RxSubscriber<T> rxSubscriber) {
        addDispose(observable
                .compose(new SwitchSchedulers<T>())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(rxSubscriber::onSuccess, rxSubscriber::onError, rxSubscriber::onComplete));
    }

    /**
     * Only this Flowable form calls rxSubscriber.onStart, when the subscription starts.
     */
    protected <T> void addSubscription(Flowable<T> observable, RxSubscriber<T> rxSubscriber) {
        addDispose(observable
                .compose(new FlowableSwitchSchedulers<T>())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(rxSubscriber::onStart)
                .subscribe(rxSubscriber::onSuccess, rxSubscriber::onError, rxSubscriber::onComplete));
    }

}
