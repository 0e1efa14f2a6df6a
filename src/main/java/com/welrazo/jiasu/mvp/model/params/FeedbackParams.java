/*
 * Feedback JSON: the title and content given to the constructor, sent together with the inherited
 * account, channel and version fields.
 */
package com.welrazo.jiasu.mvp.model.params;

/**
 * 意见反馈：主题与内容
 */
public class FeedbackParams extends BaseHeaderParams {
    private String title;
    private String content;

    public FeedbackParams(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
