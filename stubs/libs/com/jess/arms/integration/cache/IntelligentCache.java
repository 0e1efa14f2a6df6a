package com.jess.arms.integration.cache;

/** Stand-in for MVPArms (not served by any registry): a String-keyed cache over an {@link LruCache}. */
public class IntelligentCache<V> implements Cache<String, V> {
    private final LruCache<String, V> mCache;

    public IntelligentCache(int size) {
        mCache = new LruCache<>(size);
    }

    @Override
    public V get(String key) {
        return mCache.get(key);
    }

    @Override
    public V put(String key, V value) {
        return mCache.put(key, value);
    }
}
