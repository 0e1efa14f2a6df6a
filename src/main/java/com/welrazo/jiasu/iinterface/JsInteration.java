/*
 * Exposes one JavaScript-callable method to WebView pages, returning a fixed string.
 */
package com.welrazo.jiasu.iinterface;

import android.webkit.JavascriptInterface;

public class JsInteration {

    @JavascriptInterface
    public String back() {
        return "hello world";  //将值返回给调用者
    }
}
