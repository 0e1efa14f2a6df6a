/*
 * A title bar and a JavaScript-enabled WebView that loads the page named by the "title" and "url"
 * extras, with back stepping through the page history first.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.jess.arms.mvp.IPresenter;

/**
 * 网页（协议等）：extras "title"、"url"
 */
public class WebActivity extends VBBaseActivity {

    TitleBar titleBar;
    WebView webview;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setBackAble(this);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the WebView has no earlier page.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
