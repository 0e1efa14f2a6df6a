/*
 * Draws up to 12 circles that rise from below the bottom edge and vanish past the top. An
 * infinitely repeating ValueAnimator acts as a frame pump, and each update moves, removes and
 * spawns bubbles and then redraws. The animator runs only while the view is attached and shown;
 * stopping it also clears the bubbles.
 */
package com.welrazo.jiasu.mvp.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Bubbles rising from the bottom, animated while the view is attached and shown.
 */
public class BubbleView extends View {

    private static final int MAX_BUBBLES = 12;

    /**
     * Each array holds x, y, radius and upward speed in pixels per frame.
     */
    private final List<float[]> mBubbles = new ArrayList<>(); // x, y, radius, speed
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private ValueAnimator mAnimator;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x994D90FE);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // The window token is non-null only while attached; isShown also needs every ancestor
        // visible.
        boolean run = getWindowToken() != null && isShown();
        // Creates the animator only if none exists, so repeated calls don't stack animators.
        if (run && mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            // The animated value is unused; the duration only sets the repeat cycle, and each
            // update frame calls step.
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    step();
                }
            });
            mAnimator.start();
        } else if (!run && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            // Clearing means a restart begins with no bubbles on screen.
            mBubbles.clear();
        }
    }

    private void step() {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no area to place bubbles in.
        if (w == 0 || h == 0) return;
        Iterator<float[]> it = mBubbles.iterator();
        while (it.hasNext()) {
            float[] b = it.next();
            b[1] -= b[3];
            // Removed once the whole circle, y plus radius, is above the top edge.
            if (b[1] + b[2] < 0) it.remove();
        }
        // A 1 in 8 chance per frame of a new bubble, while fewer than MAX_BUBBLES exist.
        if (mBubbles.size() < MAX_BUBBLES && mRandom.nextInt(8) == 0) {
            // For a width of 400 the radius falls between 10 and about 23.3 px.
            float r = w / 40f + mRandom.nextFloat() * w / 30f;
            // x stays within r to w minus r so the bubble fits across; it starts at y = h plus r,
            // just below the bottom; for a height of 600 the speed is 3 to 7 px per frame.
            mBubbles.add(new float[]{r + mRandom.nextFloat() * (w - 2 * r), h + r, r, h / 200f + mRandom.nextFloat() * h / 150f});
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] b : mBubbles) {
            canvas.drawCircle(b[0], b[1], b[2], mPaint);
        }
    }
}
