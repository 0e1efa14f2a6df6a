package com.jess.arms.integration.cache;

/** Stand-in for MVPArms (not served by any registry): a key-value cache. */
public interface Cache<K, V> {

    interface Factory {
        Cache build(CacheType type);
    }

    V get(K key);

    /** Returns the value the key held before, or null. */
    V put(K key, V value);
}
