package com.yilan.sdk.data.user;

/** Stand-in for the YiLan video SDK (not served by any registry): no video service, so sign-in does nothing. */
public class YLUser {
    private static final YLUser INSTANCE = new YLUser();

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public void login(String nickname, String avatar, String phone, String userId) {
    }
}
