package com.jess.arms.integration.cache;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for MVPArms (not served by any registry): the kinds of cache and their sizes. */
public enum CacheType {
    RETROFIT_SERVICE_CACHE(0);

    private final int mCacheTypeId;

    CacheType(int cacheTypeId) {
        mCacheTypeId = cacheTypeId;
    }

    public int getCacheTypeId() {
        return mCacheTypeId;
    }

    /** Entries allowed: one per MB of the app's memory class, between 10 and 150. */
    public int calculateCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am == null ? 0 : am.getMemoryClass();
        return Math.max(10, Math.min(150, memoryClass));
    }
}
