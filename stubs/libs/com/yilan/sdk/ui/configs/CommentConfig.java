package com.yilan.sdk.ui.configs;

/** Stand-in for the YiLan video SDK (not served by any registry): comment options. */
public class CommentConfig {

    public enum CommentType {
        SHOW_COMMENT_ALL
    }
}
