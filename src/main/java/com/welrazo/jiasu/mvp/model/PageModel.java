package com.welrazo.jiasu.mvp.model;

/**
 * 微信清理当前页面类型："pic" 或 "file"
 */
public class PageModel {
    public static String TYPE = "pic";
}
