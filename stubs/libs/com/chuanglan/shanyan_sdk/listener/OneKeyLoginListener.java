package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the Shanyan one-key sign-in SDK (not served by any registry): result of the one-key sign-in. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
