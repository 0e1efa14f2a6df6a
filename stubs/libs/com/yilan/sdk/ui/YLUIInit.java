package com.yilan.sdk.ui;

import android.app.Application;

/** Stand-in for the YiLan video SDK (not served by any registry): start-up settings, kept nowhere. */
public class YLUIInit {
    private static final YLUIInit INSTANCE = new YLUIInit();

    public static YLUIInit getInstance() {
        return INSTANCE;
    }

    public YLUIInit setCrashOpen(boolean open) {
        return this;
    }

    public YLUIInit setApplication(Application application) {
        return this;
    }

    public YLUIInit setAccessKey(String accessKey) {
        return this;
    }

    public YLUIInit setAccessToken(String accessToken) {
        return this;
    }

    public YLUIInit logEnable(boolean enable) {
        return this;
    }

    public void build() {
    }
}
