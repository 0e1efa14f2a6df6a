/*
 * Paints two phase-shifted sine-wave fills whose height follows the water level ratio, clipped to
 * a circle or inset square, then strokes a border on top when its width is above 0. Setters change
 * colours, shape, border, level and shift and each one redraws; the wave moves only as callers
 * change the shift ratio.
 */
package com.welrazo.jiasu.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two sine waves (behind and front) filling the view up to the water level, clipped to a circle
 * or a square, with an optional border.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    /**
     * Wave height is 5% of the view height, e.g. 10 px when the view is 200 px tall.
     */
    private static final float AMPLITUDE_RATIO = 0.05f;

    /**
     * Fraction of the height under water: 0 is empty, 1 is full.
     */
    private float mWaterLevelRatio = 0.5f;
    /**
     * Phase offset as a fraction of one wavelength; each wave spans exactly one period across the
     * width.
     */
    private float mWaveShiftRatio = 0f;
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private final Paint mBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final Path mWavePath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBehindPaint.setColor(Color.parseColor("#804D90FE"));
        mFrontPaint.setColor(Color.parseColor("#4D90FE"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // A width of 0 means onDraw draws no border.
        mBorderPaint.setStrokeWidth(0);
    }

    public void setWaveColor(int behindColor, int frontColor, int borderColor) {
        mBehindPaint.setColor(behindColor);
        mFrontPaint.setColor(frontColor);
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        float border = mBorderPaint.getStrokeWidth();
        mClipPath.reset();
        if (mShapeType == ShapeType.CIRCLE) {
            // The clip is inset by the border width so the waves stay inside the stroke.
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - border, Path.Direction.CW);
        } else {
            mClipPath.addRect(border, border, w - border, h - border, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mClipPath);
        // The behind wave is a quarter period ahead of the front one, so both show where they
        // don't overlap.
        drawWave(canvas, mBehindPaint, w, h, mWaveShiftRatio + 0.25f);
        drawWave(canvas, mFrontPaint, w, h, mWaveShiftRatio);
        // Restoring before the border keeps the stroke from being cut by the clip.
        canvas.restore();
        if (border > 0) {
            if (mShapeType == ShapeType.CIRCLE) {
                // A stroke centred half a border width inside the edge fills exactly the band from
                // the edge inward.
                canvas.drawCircle(w / 2f, h / 2f, (Math.min(w, h) - border) / 2f, mBorderPaint);
            } else {
                canvas.drawRect(border / 2f, border / 2f, w - border / 2f, h - border / 2f, mBorderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, Paint paint, int w, int h, float shift) {
        // The mean water line from the top, e.g. h 200 and level 0.6 give 80, with crests 10 px
        // either side.
        float top = h * (1 - mWaterLevelRatio);
        float amplitude = h * AMPLITUDE_RATIO;
        mWavePath.reset();
        // Starts at the bottom-left so the closed path fills everything below the wave.
        mWavePath.moveTo(0, h);
        // Samples every 4 px; the phase runs one full turn from x = 0 to x = w.
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * ((double) x / w + shift);
            mWavePath.lineTo(x, (float) (top + amplitude * Math.sin(angle)));
        }
        // Adds an exact point at x = w, because the loop can stop short when w isn't a multiple of
        // 4; its height matches the value at x = w.
        mWavePath.lineTo(w, top + amplitude * (float) Math.sin(2 * Math.PI * (1 + shift)));
        // Drops to the bottom-right so close() encloses the area under the wave.
        mWavePath.lineTo(w, h);
        mWavePath.close();
        canvas.drawPath(mWavePath, paint);
    }
}
