package com.yilan.sdk.player.ylplayer;

import com.yilan.sdk.player.ylplayer.callback.OnPlayerCallBack;

/** Stand-in for the YiLan video SDK (not served by any registry): no player runs, so callbacks are never called. */
public class YLPlayerConfig {
    public static final YLPlayerConfig config = new YLPlayerConfig();

    public void registerPlayerCallBack(OnPlayerCallBack callBack) {
    }
}
