package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (bytedance) ad SDK (not served by any registry): constants. */
public class TTAdConstant {

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
