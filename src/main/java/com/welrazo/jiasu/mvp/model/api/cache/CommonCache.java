package com.welrazo.jiasu.mvp.model.api.cache;

/**
 * Arms 可以将一些列如 Activity 需要缓存的数据配置成 Rx 的形式, 使用 RxCache 缓存, 也可以自己配置缓存
 *
 */
public interface CommonCache {


}
