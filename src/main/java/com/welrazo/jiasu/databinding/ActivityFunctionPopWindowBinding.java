/*
 * Holds the image view and two text views of the pop-up window layout, each looked up by id once
 * in the constructor.
 */
package com.welrazo.jiasu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrazo.jiasu.R;

/**
 * Binding of activity_function_pop_window.
 */
public class ActivityFunctionPopWindowBinding extends ViewDataBinding {
    public final ImageView imgIc;
    public final TextView tvContent;
    public final TextView tvClean;

    public ActivityFunctionPopWindowBinding(View root) {
        // findViewById gives null for an id missing from the root view, and the final field then
        // keeps that null.
        imgIc = root.findViewById(R.id.img_ic);
        tvContent = root.findViewById(R.id.tv_content);
        tvClean = root.findViewById(R.id.tv_clean);
    }
}
