/*
 * Dynamic-proxy handler that stands in for a Retrofit service interface. It forwards each call by
 * reflection to a real service, which Retrofit creates from the stored class on first use. Calls
 * returning Observable or Single are wrapped in defer, so the real service is built and the method
 * runs only when the result is subscribed.
 */
package com.welrazo.jiasu.mvp.model.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import retrofit2.Retrofit;

/**
 * Retrofit Service代理绑定handler
 *
 */
public class RetrofitServiceProxyHandler implements InvocationHandler {
    private Retrofit mRetrofit;
    /**
     * Null until the first forwarded call creates it; afterwards every call reuses this instance.
     */
    private Object mRetrofitService;
    private Class<?> mServiceClass;

    public RetrofitServiceProxyHandler(Retrofit retrofit, Class<?> serviceClass) {
        mRetrofit = retrofit;
        mServiceClass = serviceClass;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        //返回类型为 Observable 或 Single 时延迟到订阅时再调用真实的 Retrofit Service
        if (method.getReturnType() == Observable.class) {
            return Observable.defer(() -> (Observable<Object>) method.invoke(getRetrofitService(), args));
        }
        if (method.getReturnType() == Single.class) {
            return Single.defer(() -> (Single<Object>) method.invoke(getRetrofitService(), args));
        }
        return method.invoke(getRetrofitService(), args);
    }

    private Object getRetrofitService() {
        if (mRetrofitService == null) mRetrofitService = mRetrofit.create(mServiceClass);
        return mRetrofitService;
    }
}
