package com.chuanglan.shanyan_sdk.tool;

/** Stand-in for the Shanyan one-key sign-in SDK (not served by any registry): the look of its sign-in page. */
public class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
