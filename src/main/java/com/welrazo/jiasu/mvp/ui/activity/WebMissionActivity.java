package com.welrazo.jiasu.mvp.ui.activity;

/**
 * 任务、签到、提现、新闻等网页：extras "title"、"url"，与 WebActivity 同样显示
 */
public class WebMissionActivity extends WebActivity {
}
