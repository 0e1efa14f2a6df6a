/*
 * Separate singleton with the same pattern: one Retrofit client pointed at Api.APP_DOMAIN_NEWS,
 * whose service proxies are cached by interface name in a cache of its own. Because its cache and
 * client are independent, one interface obtained here and from the other managers yields distinct
 * proxies that send the same relative paths to different hosts. init has to precede
 * obtainRetrofitService, which otherwise hits null fields.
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

public class ServiceManager2 {

    private static ServiceManager2 instance;
    Application mApplication;
    Retrofit mRetrofit;
    Cache.Factory mCacheFactory;
    private Cache<String, Object> mCacheServiceCache;
    private Cache<String, Object> mRetrofitServiceCache;

    /**
     * Lazily creates the sole instance, checking once without the lock and again inside it so the
     * common path skips locking.
     */
    public static ServiceManager2 getInstance() {
        if (instance == null) {
            synchronized (ServiceManager2.class) {
                if (instance == null) {
                    instance = new ServiceManager2();
                }
            }
        }
        return instance;
    }

    private ServiceManager2() {
    }

    public void init(Application application) {
        mApplication = application;
        // Chooses IntelligentCache for ids 2 to 4 and LruCache otherwise; the
        // RETROFIT_SERVICE_CACHE type requested below goes through this same switch.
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
        // OkHttp retries on connection failures, and every request and response passes through
        // HttpLogginInterceptor.
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new HttpLogginInterceptor());

        //retrofit构建
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(Api.APP_DOMAIN_NEWS);
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        mRetrofit = retrofitBuilder.build();
    }

    /**
     * Synchronized so that concurrent first calls build the cache and each proxy only once; for
     * example, two threads asking for AccountService get the same cached object.
     */
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort("请检查网络连接");
        }
        if (mRetrofitServiceCache == null) {
            mRetrofitServiceCache = mCacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE);
        }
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
