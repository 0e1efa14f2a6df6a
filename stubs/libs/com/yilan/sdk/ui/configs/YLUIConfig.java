/*
 * Each setter ignores its argument and only returns this, so, unlike the YiLan SDK, no option
 * changes anything.
 */
package com.yilan.sdk.ui.configs;

/** Stand-in for the YiLan video SDK (not served by any registry): UI options, kept nowhere. */
public class YLUIConfig {
    private static final YLUIConfig INSTANCE = new YLUIConfig();

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    public YLUIConfig littleLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig littleShareShow(boolean show) {
        return this;
    }

    public YLUIConfig littleComment(CommentConfig.CommentType type) {
        return this;
    }

    public YLUIConfig videoComment(CommentConfig.CommentType type) {
        return this;
    }

    public YLUIConfig setVideoSurfaceModel(int model) {
        return this;
    }

    public YLUIConfig videoLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig videoShareShow(boolean show) {
        return this;
    }

    public YLUIConfig followAvailable(boolean available) {
        return this;
    }

    public YLUIConfig followChannelAvailable(boolean available) {
        return this;
    }

    public YLUIConfig feedAvatarClickable(boolean clickable) {
        return this;
    }

    public YLUIConfig feedPlayAuto(boolean auto) {
        return this;
    }
}
