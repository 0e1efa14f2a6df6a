/*
 * Process-wide holder of one Retrofit client aimed at Api.APP_DOMAIN, which hands out service
 * interface implementations and caches them by class name. init must run before
 * obtainRetrofitService, since that method dereferences the cache factory and the Retrofit
 * instance that init assigns. Each call to init replaces the client and factory but keeps any
 * service cache already built.
 */
package com.welrazo.jiasu.mvp.model.api;

import android.app.Application;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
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

public class ServiceManager {

    private static ServiceManager instance;
    Application mApplication;
    Retrofit mRetrofit;
    Cache.Factory mCacheFactory;
    private Cache<String, Object> mCacheServiceCache;
    private Cache<String, Object> mRetrofitServiceCache;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    private ServiceManager() {
    }

    public void init(Application application) {
        mApplication = application;
        // Cache type ids 2, 3 and 4 get an IntelligentCache, and any other id gets an LruCache;
        // both are sized by the type's own calculation against the application.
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
        // Connection setup may take up to 15 seconds, while each read or write may wait up to 20
        // seconds.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new HttpLogginInterceptor());

        //retrofit构建
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires the base URL path to end in a slash, so an overriding system property
        // must keep one.
        retrofitBuilder.baseUrl(Api.APP_DOMAIN);
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        mRetrofit = retrofitBuilder.build();

    }

    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        // The toast only warns; the service is still returned and requests go out regardless.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请检查网络连接");
        }
        if (mRetrofitServiceCache == null) {
            mRetrofitServiceCache = mCacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE);
        }
        Preconditions.checkNotNull(mRetrofitServiceCache,
                "Cannot return null from a Cache.Factory#build(int) method");
        // Keyed by canonical name, so repeated calls for one interface share one Retrofit proxy
        // until the cache evicts it.
        Object retrofitService = mRetrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = mRetrofit.create(service);
            mRetrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return (T) retrofitService;
    }
}
