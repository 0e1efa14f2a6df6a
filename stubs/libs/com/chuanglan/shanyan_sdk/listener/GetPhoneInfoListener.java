package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the Shanyan one-key sign-in SDK (not served by any registry): result of the number prefetch. */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
