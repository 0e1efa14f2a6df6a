/*
 * Inflates its own title-bar layout into itself and exposes setters for the title, the right label
 * and the back control, which closes a given Activity once enabled.
 */
package com.welrazo.jiasu.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrazo.jiasu.R;

/**
 * Title bar: a back control on the left (hidden until setBackAble), a centred title and a right label.
 */
public class TitleBar extends LinearLayout {

    /**
     * Public so callers can reach the back control directly.
     */
    public View title_left_icon;
    private TextView mTvTitle;
    private TextView mTvRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this adds the layout's views as children, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        title_left_icon = findViewById(R.id.title_bar_left);
        mTvTitle = findViewById(R.id.title_bar_title);
        mTvRight = findViewById(R.id.title_bar_right);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setBackAble(final Activity activity) {
        // Shows the back control and makes a click finish the given activity.
        title_left_icon.setVisibility(View.VISIBLE);
        title_left_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftShow(boolean show) {
        // GONE hides the back control and also frees its space.
        title_left_icon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightLabel(String label) {
        mTvRight.setText(label);
    }
}
