/*
 * Draws the current progress number centred above the seek bar's thumb. The constructor sets up
 * the text paint and raises the top padding by one text line, which pushes the track down and
 * leaves room for the label. onDraw then draws the bar as usual and places the number using the
 * thumb's bounds.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar that draws its progress value above the thumb.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(0xFF333333);
        // 12 scaled pixels converted to pixels, so the label follows the user's font scale.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Adds the full line height to the top padding: descent minus ascent, rounded up. Without
        // this, the label drawn above the thumb would fall outside the view.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) Math.ceil(fm.descent - fm.ascent),
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null) return;
        Rect thumb = getThumb().getBounds();
        String text = String.valueOf(getProgress());
        // Thumb bounds are in the bar's drawing coordinates, so the left padding is added and the
        // thumb offset removed to get the thumb's centre in view coordinates.
        float x = getPaddingLeft() - getThumbOffset() + thumb.centerX();
        // Subtracting the descent puts the baseline where the text's lowest point meets the
        // thumb's top edge.
        float y = getPaddingTop() + thumb.top - mTextPaint.getFontMetrics().descent;
        canvas.drawText(text, x, y, mTextPaint);
    }
}
