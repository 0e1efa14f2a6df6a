/*
 * Singleton that, once init has run, creates Retrofit service proxies against Api.APP_DOMAIN2 and
 * caches them by interface canonical name. init builds the cache factory and the OkHttp and
 * Retrofit clients. obtainRetrofitService then lazily builds the service cache, looks up the
 * interface and creates a proxy on a miss. Calling obtainRetrofitService before init fails on the
 * null cache factory.
 */
package com.welrazo.jiasu.mvp.model.api.service;

import android.app.Application;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.mvp.model.api.Api;
import com.welrazo.jiasu.mvp.model.api.HttpLogginInterceptor;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.integration.cache.LruCache;
import com.jess.arms.utils.Preconditions;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager3 {

    private static ServiceManager3 instance;
    Application mApplication;
    Retrofit mRetrofit;
    Cache.Factory mCacheFactory;
    private Cache<String, Object> mCacheServiceCache;
    private Cache<String, Object> mRetrofitServiceCache;

    /**
     * Double-checked creation: the outer test avoids the lock once the instance exists, and the
     * inner one stops two racing threads from each constructing one.
     */
    public static ServiceManager3 getInstance() {
        if (instance == null) {
            synchronized (ServiceManager3.class) {
                if (instance == null) {
                    instance = new ServiceManager3();
                }
            }
        }
        return instance;
    }

    private ServiceManager3() {
    }

    public void init(Application application) {
        mApplication = application;
        // The factory captures only mApplication, read when a cache is built, so sizes follow the
        // application passed to the latest init.
        mCacheFactory = cacheType -> {
            switch (cacheType.getCacheTypeId()) {
                case 2:
                case 3:
                case 4:
                    return new IntelligentCache<>(cacheType.calculateCacheSize(mApplication));
                default:
                    return new LruCache<>(cacheType.calculateCacheSize(mApplication));
            }
        };

        //okHttp构建
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new HttpLogginInterceptor());

        //retrofit构建
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(Api.APP_DOMAIN2);
        retrofitBuilder.client(builder.build());
        // The RxJava2 adapter lets interface methods return Observable, and Gson converts response
        // bodies into the declared entity types.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        mRetrofit = retrofitBuilder.build();
    }

    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort("请检查网络连接");
        }
        if (mRetrofitServiceCache == null) {
            mRetrofitServiceCache = mCacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE);
        }
        // Throws if the factory returned null, rather than failing later on the get below.
        Preconditions.checkNotNull(mRetrofitServiceCache,
                "Cannot return null from a Cache.Factory#build(int) method");
        Object retrofitService = mRetrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = mRetrofit.create(service);
            mRetrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return (T) retrofitService;
    }
}
