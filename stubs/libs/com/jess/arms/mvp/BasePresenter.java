package com.jess.arms.mvp;

import com.jess.arms.utils.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Stand-in for MVPArms (not served by any registry): presenter base holding the view and its Rx work. */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected CompositeDisposable mCompositeDisposable;
    protected V mRootView;

    /**
     * Only stores the view; the MVPArms constructor also runs onStart, registering the presenter
     * on EventBus.
     */
    public BasePresenter(V rootView) {
        mRootView = Preconditions.checkNotNull(rootView, "rootView cannot be null");
    }

    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        mCompositeDisposable = null;
        mRootView = null;
    }
}
