package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Stand-in for the Shanyan one-key sign-in SDK (not served by any registry): one-key sign-in is
 * unavailable here, so every request is answered with code 1023 on the main looper.
 */
public class OneKeyLoginManager {
    private static final int CODE_UNAVAILABLE = 1023;
    private static final String RESULT_UNAVAILABLE = "{\"innerCode\":1023,\"innerDesc\":\"一键登录不可用\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OpenLoginAuthListener mOpenListener;
    private OneKeyLoginListener mLoginListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        mOpenListener = openListener;
        mLoginListener = loginListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mOpenListener != null) {
                mOpenListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
            }
            if (mLoginListener != null) {
                mLoginListener.getOneKeyLoginStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
            }
        });
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE));
    }

    /** No sign-in page is ever shown, so there is no loading view to switch. */
    public void setLoadingVisibility(boolean visible) {
    }

    /** No sign-in page is ever opened, so there is none to finish. */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        mOpenListener = null;
        mLoginListener = null;
    }
}
