package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the Shanyan one-key sign-in SDK (not served by any registry): result of opening the sign-in page. */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
