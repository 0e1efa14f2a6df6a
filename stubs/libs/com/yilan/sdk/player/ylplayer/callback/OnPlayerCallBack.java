package com.yilan.sdk.player.ylplayer.callback;

/** Stand-in for the YiLan video SDK (not served by any registry): player state callbacks. */
public interface OnPlayerCallBack {
    void onStart(String videoId, String title, String source);

    void onPause(String videoId, String title, String source);

    void onResume(String videoId, String title, String source);

    void onComplete(String videoId, String title, String source);

    void onLoopComplete(String videoId, String title, String source, int playTime);

    void onStuckStart(String videoId, String title, String source);

    void onStuckEnd(String videoId, String title, String source);

    void onError(String videoId, String title, String source);

    void onStop(String videoId, String title, String source);
}
