/*
 * start runs two ObjectAnimators on the WaveView: an endless linear shift and a one-off rise to
 * the stored level. setBattery jumps to a new level, and cancel stops both animators.
 */
package com.welrazo.jiasu.app.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.welrazo.jiasu.mvp.ui.view.WaveView;

/**
 * Animates a WaveView: the wave shifts endlessly while the water rises to the level (percent).
 */
public class WaveHelper {

    private final WaveView mWaveView;
    private float mLevel;
    private ObjectAnimator mShiftAnimator;
    private ObjectAnimator mLevelAnimator;

    public WaveHelper(WaveView waveView, int level) {
        mWaveView = waveView;
        // The level is stored as a fraction, so 80 becomes 0.8; the float division keeps 45 from
        // becoming 0.
        mLevel = level / 100f;
    }

    public void start() {
        // Cancelling first keeps repeated start calls from stacking animators on the same
        // properties.
        cancel();
        // The property names depend on setWaveShiftRatio and setWaterLevelRatio setters on
        // WaveView, which the animator finds by reflection.
        mShiftAnimator = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        mShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mShiftAnimator.setDuration(1500);
        mShiftAnimator.setInterpolator(new LinearInterpolator());
        mShiftAnimator.start();
        mLevelAnimator = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, mLevel);
        mLevelAnimator.setDuration(1000);
        mLevelAnimator.setInterpolator(new DecelerateInterpolator());
        mLevelAnimator.start();
    }

    public void cancel() {
        if (mShiftAnimator != null) mShiftAnimator.cancel();
        if (mLevelAnimator != null) mLevelAnimator.cancel();
    }

    public void setBattery(int percent) {
        mLevel = percent / 100f;
        // Stops a running rise so that it cannot overwrite the level set next.
        if (mLevelAnimator != null) mLevelAnimator.cancel();
        mWaveView.setWaterLevelRatio(mLevel);
    }
}
