/*
 * Draws a round, coloured, clickable text bubble and bobs it up and down while it is attached to a
 * window. The public constructors give the gold-coin bubble; the package-private one takes the
 * label and colour, so the red-packet subclass reuses the same look. The animator is created on
 * attach and cancelled and dropped on detach, so each attachment starts a fresh loop.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Floating reward bubble "金币": a round clickable label that bobs up and down while attached.
 */
public class XxWaterView extends AppCompatTextView {

    private ObjectAnimator mAnimator;

    public XxWaterView(Context context) {
        this(context, null);
    }

    public XxWaterView(Context context, AttributeSet attrs) {
        this(context, attrs, "金币", 0xFFFFB300);
    }

    /**
     * Package-private, so only code in this package, such as the subclass, can pass its own label
     * and colour.
     */
    XxWaterView(Context context, AttributeSet attrs, String text, int color) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        setBackground(bg);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // 12 dp of padding on every side, converted to pixels, keeps the text away from the oval's
        // edge.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText(text);
        setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Example: at density 2, dy is 12, so the bubble moves between -12 and 12 pixels. Each
        // sweep takes 1200 ms and the direction reverses every time.
        float dy = 6 * getResources().getDisplayMetrics().density;
        mAnimator = ObjectAnimator.ofFloat(this, "translationY", -dy, dy);
        mAnimator.setDuration(1200);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // Cancelling ends the endless loop once the view leaves the window. Clearing the field
            // means the next attach builds a new animator.
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
