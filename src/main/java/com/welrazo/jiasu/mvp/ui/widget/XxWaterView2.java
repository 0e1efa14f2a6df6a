/*
 * Red-packet bubble: reuses the parent's oval bubble and bobbing animation with its own label and
 * colour.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Floating reward bubble "红包".
 */
public class XxWaterView2 extends XxWaterView {

    public XxWaterView2(Context context) {
        this(context, null);
    }

    public XxWaterView2(Context context, AttributeSet attrs) {
        super(context, attrs, "红包", 0xFFF5443B);
    }
}
