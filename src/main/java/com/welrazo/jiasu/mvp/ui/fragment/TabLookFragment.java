/*
 * Hosts a YLLittleVideoFragment short-video page under a title bar and counts the seconds it stays
 * visible. A CountDownTimer restarts from zero whenever the page resumes or is shown, and stops
 * when it pauses, hides or loses its view. The timer shows the count on the title bar's right
 * label and calls submitMission at 300 seconds. submitMission posts the "DUANSHIPIN" mission,
 * encrypted outside debug builds, shows the awarded score in a dialog on success, and refreshes
 * the user id and retries on an error code containing 9990. The fragment also listens on EventBus
 * for "login_success" to close the one-key login screen.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.utils.AESUtil;
import com.welrazo.jiasu.app.utils.JsonUtil;
import com.welrazo.jiasu.app.utils.LegalUtils;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.base.VBBaseFragment;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.api.service.HandleService;
import com.welrazo.jiasu.mvp.model.api.service.ServiceManager3;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MissionSubmitBean;
import com.welrazo.jiasu.mvp.model.params.BaseHeaderParams;
import com.welrazo.jiasu.mvp.model.params.MissionBodyParams;
import com.welrazo.jiasu.mvp.model.params.RefreshAccountIdParams;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.welrazo.jiasu.mvp.ui.widget.MissionOverDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.jess.arms.mvp.IPresenter;
import com.yilan.sdk.ui.little.YLLittleVideoFragment;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 短视频 tab
 */

public class TabLookFragment extends VBBaseFragment {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Embedded short-video page; hidden, visibility and destroy callbacks are forwarded to it by
     * hand.
     */
    private YLLittleVideoFragment fragment;
    private FragmentManager manager;
    private CountDownTimer mCountDownTimer;
    /**
     * Seconds counted since the last restart; only timer ticks increase it, and startTimer resets
     * it.
     */
    private int mCount = 0;
    /**
     * Set in onHiddenChanged and read by startTimer, so a resume does not restart counting while
     * the tab is hidden.
     */
    private boolean mIsHidden = false;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so eventBus receives strings for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle(getResources().getString(R.string.tab_c));
        fragment = YLLittleVideoFragment.newInstance();
        manager = getChildFragmentManager();
        // replace puts the video page into the look_look container through the child manager, so
        // it follows this fragment's lifecycle.
        manager.beginTransaction().replace(R.id.look_look, fragment).commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragment.onHiddenChanged(hidden);
        mIsHidden = hidden;
        // Hiding cancels the timer; showing restarts it from zero.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies AutoSize density against a 360 dp design width, based on width, each time the
        // tab resumes.
        AutoSize.autoConvertDensity((Activity) mContext, 360f, true);
        startTimer();
    }

    private void startTimer() {
        if (mIsHidden) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        } else {
            // Any running timer is cancelled first, so at most one counts at a time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mCount = 0;
            // Runs for 360 s with 1 s ticks. For example, at the 300th tick the label is cleared
            // and submitMission runs once; later ticks keep writing the count until the timer
            // ends, and onFinish does nothing.
            mCountDownTimer = new CountDownTimer(360 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mCount++;
                    mTitleBar.setRightLabel(mCount + "s");
                    if (mCount == 300) {
                        mTitleBar.setRightLabel("");
                        submitMission();
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }

    }

    private void submitMission() {
        // Nothing is submitted when LegalUtils.isHiddenAd() is true or when there is no user id.
        if (LegalUtils.isHiddenAd()) {
            return;
        }
        if (TextUtils.isEmpty(MVPApp.mvpApp.accountInfo.userId)) {
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        MissionBodyParams bodyParams = new MissionBodyParams("DUANSHIPIN");

        // Debug builds send vs "0" plus the body fields in plain form; other builds send only vs,
        // holding the AES-encrypted JSON body.
        if (MVPApp.mvpApp.isDebug) {
            paramsMap.put("vs", "0");
            paramsMap.putAll(bodyParams.convert2Map());//不做加密
        } else {
            String body = bodyParams.convert2Json();
            String bodyAES = AESUtil.encrypt(body, "YOUR_BODY_AES_KEY");
            paramsMap.put("vs", bodyAES);
        }
        // The header JSON is always encrypted and passed separately from the body.
        String header = new BaseHeaderParams().convert2Json();
        String headerAES = AESUtil.encrypt(header, "YOUR_HEADER_AES_KEY");
        addSubscription(ServiceManager3.getInstance().obtainRetrofitService(HandleService.class)
                        .submitMission("CHONGDIANJIASUQI_ZY", headerAES, JsonUtil.toBody(paramsMap))
                , new RxSubscriber<BaseResponse<MissionSubmitBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MissionSubmitBean> response) {
                        if (response.isSuccess()) {
                            // On success, the "mission_type" preference is reset and a dialog
                            // shows the award with a plus sign; for example, an award of 50 shows
                            // "+50".
                            SPUtils.getInstance().put("mission_type", "default_mission_type");
                            MissionOverDialog missionOverDialog = new MissionOverDialog((VBBaseActivity) getActivity(), "+" + response.getResult().getAwardScore(),
                                    new MissionOverDialog.IDialogListener() {
                                        @Override
                                        public void sure() {

                                        }
                                    });
                            missionOverDialog.show();
                        } else if (response.getErrorCode().contains("9990")) {
                            // An account id refresh is sent with the stored phone number and
                            // token. If it succeeds, the new id is saved and submitMission runs
                            // again from the top.
                            addSubscription(ServiceManager.getInstance()
                                            .obtainRetrofitService(AccountService.class)
                                            .refreshAccountId(new RefreshAccountIdParams(MVPApp.mvpApp.accountInfo.phoneNum, MVPApp.mvpApp.accountInfo.token).convert2RequestBody())
                                    , new RxSubscriber<BaseResponse<String>>() {
                                        @Override
                                        public void onSuccess(BaseResponse<String> response) {
                                            if (response.isSuccess()) {
                                                MVPApp.mvpApp.accountInfo.setUserId(response.getResult());
                                                submitMission();
                                            } else if (response.getErrorCode().contains("9991")) {
                                                gotoLogin();
                                                ToastUtils.showShort("登录失效，请您重新登录!");
                                            }
                                        }
                                    });
                        }
                    }
                }
        );
    }

    @Subscriber
    public void eventBus(String msg) {
        // Only the "login_success" string acts: it closes the one-key login auth screen and drops
        // its listeners.
        if (msg.equals("login_success")) {
            OneKeyLoginManager.getInstance().finishAuthActivity();
            OneKeyLoginManager.getInstance().removeAllListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forwards onDestroyView to the video page and cancels the timer, so no tick runs after
        // the view is gone.
        if (fragment != null) {
            fragment.onDestroyView();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards visibility hints to the video page, which must already have been created in
        // initData.
        fragment.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_clean;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

}
