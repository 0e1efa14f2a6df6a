package com.flyco.roundview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for FlycoRoundView (not served by any registry): a text view whose solid colour
 * background (android:background) is drawn with fully rounded ends.
 */
public class RoundTextView extends AppCompatTextView {
    private GradientDrawable mRound;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            mRound = new GradientDrawable();
            mRound.setColor(((ColorDrawable) getBackground()).getColor());
            setBackground(mRound);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRound != null) {
            mRound.setCornerRadius(h / 2f);
        }
    }
}
