/*
 * Shows a score for the system and runs a timed animation that raises it to 100. initData picks a
 * random starting score, sets up the grey wave and chooses which state to show from the time saved
 * under "last_wangluozengqiang_time". startOptimize starts a CountDownTimer whose ticks raise the
 * shown score and change the status text; onFinish saves the current time under the same key and
 * opens CheckResultActivity. While a run is in progress the start button stays disabled, and
 * onPause and onResume use that to cancel and restart the timer.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.WaveHelper;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.ui.view.BubbleView;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.welrazo.jiasu.mvp.ui.view.WaveView;
import com.jess.arms.mvp.IPresenter;

public class SystemBetterActivity extends VBBaseActivity {

    /**
     * These fields are package-visible so SystemBetterActivity_ViewBinding can assign them.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.waveView)
    WaveView mWaveView;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    @BindView(R.id.tvScore)
    TextView mTvScore;
    @BindView(R.id.btnStart)
    Button mBtnStart;

    @BindView(R.id.bubbleView)
    BubbleView bubbleView;
    private WaveHelper mWaveHelper;

    private CountDownTimer mCountDownTimer;
    private int mCount = 0;// 倒计时已执行的次数
    /**
     * Starting score; it must stay below 100, because startOptimize divides by 100 - score to get
     * the tick interval.
     */
    private int score;
    /**
     * Set from the AUTO_OPEN_STR intent extra; when true, optimizing starts without a click.
     */
    private boolean startClean = false;

    @Override
    protected int initView(Bundle savedInstanceState) {

        return R.layout.activity_system_better;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleBar.setTitle("系统优化");
        mTitleBar.setBackAble(this);
        score = getRandom(60, 80);
        bubbleView.setVisibility(View.INVISIBLE);

        bubbleView.setColor(getResources().getColor(R.color.gray_top));
        mWaveView.setWaveColor(getResources().getColor(R.color.gray_top), getResources().getColor(R.color.gray_bottom), getResources().getColor(R.color.gray_bottom));
        // The helper starts at level 0; setBattery below sets the shown level to either the score
        // or 100.
        mWaveHelper = new WaveHelper(mWaveView, 0);
        mWaveView.setShapeType(WaveView.ShapeType.CIRCLE);
        mWaveView.setBorder(0, 0);
        mWaveHelper.start();


        // A true result from isLastTimeBiggerThan10 for the saved time shows the random score;
        // otherwise the screen shows the finished state at 100.
        if (isLastTimeBiggerThan10(SPUtils.getInstance().getString("last_wangluozengqiang_time"))) {
            mTvStatus.setText("综合得分较低，建议优化");
            mBtnStart.setText("立即优化");
            mTvScore.setText(score + "");
            mWaveHelper.setBattery(score);
        } else {
            mTvStatus.setText("优化完成，又元气满满啦");
            mBtnStart.setText("继续优化");
            mTvScore.setText("100");
            mWaveHelper.setBattery(100);

        }
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOptimize();
            }
        });

        startClean = getIntent().getBooleanExtra("AUTO_OPEN_STR", false);
        if (startClean) {
            startOptimize();
        }
    }

    /**
     * Starts a timed run when isLastTimeBiggerThan10 is true for the saved time; otherwise it
     * shows the finished state and opens the result screen at once.
     */
    private void startOptimize() {
        if (isLastTimeBiggerThan10(SPUtils.getInstance().getString("last_wangluozengqiang_time"))) {
            mTitleBar.setLeftShow(false);
            bubbleView.setVisibility(View.VISIBLE);
            mBtnStart.setEnabled(false);// 点击后置灰按钮
            mBtnStart.setText("优化中...");
            mTitleBar.setLeftShow(false);
            long time = 8 * 1000;
            // Tick interval: with score 70 it is 8000 / 30 = 266 ms, and the timer runs 8266 ms,
            // so about 30 ticks raise 70 to 100.
            long minus = time / (100 - score);
            mCount = 0;
            mCountDownTimer = new CountDownTimer(time + minus, minus) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long millisLeft = millisUntilFinished;
                    // The remaining time is split into days, hours, minutes and seconds; for runs
                    // under nine seconds only seconds is non-zero, so 5400 ms gives seconds = 5.
                    long days = millisLeft / (1000 * 60 * 60 * 24);
                    long daysMillis = days * (1000 * 60 * 60 * 24);
                    long hours = (millisLeft - daysMillis) / (1000 * 60 * 60);
                    long hoursMillis = hours * (1000 * 60 * 60);
                    long minutes = (millisLeft - daysMillis - hoursMillis) / (1000 * 60);
                    long seconds = (millisLeft - daysMillis - hoursMillis - minutes * (1000 * 60)) / (1000);
                    mCount++;
                    // Each tick adds one to the shown score, capped at 100.
                    mTvScore.setText(Math.min(score + mCount, 100) + "");
                    // The status changes only for seconds 7 to 3; at other seconds the last text
                    // stays.
                    if (seconds == 7 || seconds == 6) {
                        mTvStatus.setText("综合得分较低，建议优化");
                    } else if (seconds == 5) {
                        mTvStatus.setText("手机软件扫描中……");
                    } else if (seconds == 4) {
                        mTvStatus.setText("系统防护优化……");
                    } else if (seconds == 3) {
                        mTvStatus.setText("清理加速中……");
                    }
                }

                @Override
                public void onFinish() {
                    mTitleBar.setLeftShow(true);
                    mTvScore.setText("100");
                    mTitleBar.setLeftShow(true);
                    // Saving the time under the key that isLastTimeBiggerThan10 checks makes the
                    // next check decide whether another run is offered.
                    SPUtils.getInstance().put("last_wangluozengqiang_time", getTime());
                    mTvStatus.setText("优化完成，又元气满满啦");
                    bubbleView.setVisibility(View.INVISIBLE);
                    mWaveHelper.setBattery(100);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "系统优化");
                    // The result screen gets the title "系统优化" and opens with no delay.
                    openActivityWithDelay(0, CheckResultActivity.class, bundle);
                    mBtnStart.setText("继续优化");
                    mBtnStart.setEnabled(true);// 清理完成修改按钮信息
                }
            }.start();
        } else {
            // No timer runs and no time is saved here, but the result screen still opens.
            ToastUtils.showShort("刚刚已经优化咯，快体验下其他功能吧");
            mTvScore.setText("100");
            mTvStatus.setText("优化完成，又元气满满啦");
            mBtnStart.setText("继续优化");
            Bundle bundle = new Bundle();
            bundle.putString("title", "系统优化");
            openActivityWithDelay(0, CheckResultActivity.class, bundle);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // The wave animation stopped in onPause starts again.
        mWaveHelper.start();
        // A run that onPause cut short starts again.
        if (mCountDownTimer != null && !mBtnStart.isEnabled()) {
            // start() runs the full duration again while mCount keeps its value, so the shown
            // score continues from where it stopped, capped at 100.
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }

    }

    @Override
    protected IPresenter initPresenter() {
        // No presenter is used.
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wave animation and any running timer stop while the screen is hidden.
        mWaveHelper.cancel();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy keeps the timer from calling back into views that are gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


}
