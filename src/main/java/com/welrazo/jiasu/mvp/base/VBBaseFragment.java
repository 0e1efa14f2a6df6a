/*
 * Base fragment that inflates and binds a layout, builds a loading dialog, opens activities with
 * slide animations, and runs RxJava requests whose disposables are gathered in one
 * CompositeDisposable and cleared on detach. It also drives a one-tap phone login. gotoLogin
 * chooses between the one-key auth page and LoginActivity, and the auth callback passes its token
 * to phoneNumberLogin. That posts a quick-login request, and on completion getUserInfo fetches the
 * profile. Results go to MVPApp's account info and SPUtils and are announced over EventBus.
 * Subclasses supply the layout id and initData, which runs after the view and dialog exist.
 */
package com.welrazo.jiasu.mvp.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.FlowableSwitchSchedulers;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.rx.SwitchSchedulers;
import com.welrazo.jiasu.app.utils.ConfigUtils;
import com.welrazo.jiasu.app.utils.JsonUtil;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.OneClickLoginResult;
import com.welrazo.jiasu.mvp.model.entity.account.LoginResultBean;
import com.welrazo.jiasu.mvp.model.entity.account.UserInfoBean;
import com.welrazo.jiasu.mvp.model.event.MissionOverEvent;
import com.welrazo.jiasu.mvp.model.params.BaseHeaderParams;
import com.welrazo.jiasu.mvp.model.params.IBaseParams;
import com.welrazo.jiasu.mvp.model.params.OneClickInviteLoginParams;
import com.welrazo.jiasu.mvp.model.params.OneClickLoginParams;
import com.welrazo.jiasu.mvp.ui.activity.LoginActivity;
import com.welrazo.jiasu.mvp.ui.activity.SettingActivity;
import com.welrazo.jiasu.mvp.ui.widget.CustomerDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.weidai.lib.tracker.Tracker;
import com.yilan.sdk.data.user.YLUser;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

public abstract class VBBaseFragment<P extends IPresenter> extends Fragment implements FragmentLifecycleable {

    /**
     * Set in onAttach and nulled in onDetach, so it is null outside that window.
     */
    protected Context mContext;
    protected P mPresenter;
    /**
     * Created lazily by addDispose; onDetach clears and drops it, and a later addDispose makes a
     * new one.
     */
    protected CompositeDisposable mCompositeDisposable;
    protected View mView;
    private Unbinder mUnbinder;


    /**
     * Returned by provideLifecycleSubject for the FragmentLifecycleable contract; a
     * BehaviorSubject replays the most recent event to each new subscriber.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    public Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(),null);
        // Binding right after inflation lets annotated view fields resolve against mView before
        // onViewCreated runs initData.
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is built here, before initData, so showLoading and dismissLoading only work
        // from this point on; earlier, loadingDialog is still null.
        loadingDialog = new CustomerDialog.Builder().buildLoading(mContext);

        initData(savedInstanceState);
    }

    protected abstract P initPresenter();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * nextInt needs end >= start. Worked example: start 3, end 10 gives nextInt(8) in 0..7, each
     * as likely, + 3 gives 3..10.
     */
    public int getRandom(int start, int end) {
        Random rand = new Random();
        int max = end; //最大值
        int min = start; //最小值
        int s = rand.nextInt(max - min + 1) + min;
        return s;
    }

    public float getFloatRandom(float start, float end) {
        // nextFloat lies in [0,1), so the result lies in [start, end); e.g. start 2, end 4 and a
        // draw of 0.5 give 3.
        float float_random = start + new Random().nextFloat() * (end - start);
        return float_random;
    }

    public void addDataId(String dataId) {

        Map<String, String> datas = new HashMap<>();
        datas.put("dataid", dataId);

        // Reports the id to the tracker under event user.dataid, with dataid as the single key.
        Tracker.INSTANCE.trackEvent("user.dataid", datas);
    }

    private CustomerDialog loadingDialog;

    public void showLoading() {
        loadingDialog.show();
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    public void openActivity(Class<?> targetActivity) {
        openActivity(targetActivity, null);
    }

    public void openActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // getActivity() must be non-null here, so call this only while attached; the
        // right-in/left-out pair animates the forward move.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    public void openActivityAndCloseThis(Class<?> targetActivity) {
        openActivity(targetActivity);
        // Starts the new screen before finishing the host activity.
        closeSelf();
    }


    public void openActivityAndCloseThis(Class<?> targetActivity, Bundle bundle) {
        openActivity(targetActivity, bundle);
        closeSelf();
    }


    public void closeSelf() {
        getActivity().finish();
        // The left-in/right-out pair animates the move back.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is only released if a subclass has set it; nulling drops the reference.
        if (mPresenter != null) mPresenter.onDestroy();
        this.mPresenter = null;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
        // Stops every pending RxJava task added through addDispose before the composite is
        // dropped.
        unDispose();
        this.mCompositeDisposable = null;
    }

    /**
     * 将 {@link Disposable} 添加到 {@link CompositeDisposable} 中统一管理
     * 在 {@link #onDetach()} 中使用 {@link #unDispose()} 停止正在执行的 RxJava 任务,避免内存泄漏
     */
    public void addDispose(Disposable disposable) {//管理RxJava，主要针对RxJava使用数据
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 停止集合中正在执行的 RxJava 任务
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }


    /**
     * The host activity must implement Lifecycleable or the cast throws ClassCastException; the
     * stream is bound to the activity's lifecycle, not the fragment's. Unlike the Flowable form,
     * rxSubscriber.onStart is not called.
     */
    protected <T> void addSubscription(Observable<T> observable, RxSubscriber<T> rxSubscriber) {
        addDispose(observable
                .compose(new SwitchSchedulers<T>())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) getActivity()))
                .subscribe(rxSubscriber::onSuccess, rxSubscriber::onError, rxSubscriber::onComplete));
    }

    /**
     * Same chain as the Observable form, but rxSubscriber.onStart runs when the subscription
     * starts.
     */
    protected <T> void addSubscription(Flowable<T> observable, RxSubscriber<T> rxSubscriber) {
        addDispose(observable
                .compose(new FlowableSwitchSchedulers<T>())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) getActivity()))
                .doOnSubscribe(rxSubscriber::onStart)
                .subscribe(rxSubscriber::onSuccess, rxSubscriber::onError, rxSubscriber::onComplete));
    }

    public void gotoLogin(){
        // pre_code is written by the pre-fetch callback in onLoginFailed; only 1022 leads to the
        // one-key auth page, themed first by setAuthThemeConfig, and any other value to
        // LoginActivity.
        int pre_code = SPUtils.getInstance().getInt("pre_code");
        if (pre_code==1022) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getActivity().getApplicationContext()));
            openLoginActivity();
        }else{
            openActivity(LoginActivity.class);
        }
    }

    public void gotoLogin(Bundle bundle){
        // Same choice as gotoLogin(); the bundle only reaches LoginActivity, and the one-key path
        // does not use it.
        int pre_code = SPUtils.getInstance().getInt("pre_code");
        if (pre_code==1022) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getActivity().getApplicationContext()));
            openLoginActivity();
        }else{
            openActivity(LoginActivity.class,bundle);
        }
    }

    private void openLoginActivity() {
        // The first callback only reports whether the page opened. In the second, code 1011 stops
        // here, and only 1000, which carries a token, goes on to startResultActivity.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (_code, _result) -> {
            if (1000 == _code) {
                Log.e("VVV","拉起授权页成功： _code==" + _code + "   _result==" + _result);
            } else {
                Log.e("VVV","拉起授权页失败： _code==" + _code + "   _result==" + _result);
            }
        }, (_code, _result) -> {
            if (1011 == _code) {
                return;
            }
            if (1000 == _code) {
                Log.e("VVV","用户点击登录获取token成功： _code==" + _code);
            } else {
                Log.e("VVV","用户点击登录获取token失败： _code==" + _code);
                // No token, so no login is sent; it ends as a failed login does.
                onLoginFailed();
                return;
            }
            startResultActivity(_code, _result, System.currentTimeMillis());
        });
    }

    /**
     * The token is read from _result, which only code 1000 brings here.
     */
    private void startResultActivity(int _code, String _result, long _protectTime) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("type", "0");
        intent.putExtra("startTime", _protectTime);
        intent.putExtra("loginResult", _result);
        intent.putExtra("loginCode", _code);

        // The SDK result is parsed into OneClickLoginResult, and only its token is passed on to
        // the server login.
        OneClickLoginResult bean = JsonUtil.parse(_result, OneClickLoginResult.class);
        String token = bean.getToken();
        phoneNumberLogin(token);
    }

    public String subString(String str, String strStart, String strEnd) {

        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        // The end marker is its last occurrence, and the +1 below skips a one-character start
        // marker. E.g. x$AB$y: start 1, end 4, result AB. A missing or single marker gives equal
        // or -1 indices and so an empty string.
        int strEndIndex = str.lastIndexOf(strEnd);

        /* 截取区间无效时返回空串 */
        if (strEndIndex < strStartIndex + 1) {
            return "";
        }
          /* 开始截取 */
        String result = str.substring(strStartIndex+1, strEndIndex);

        return result;
    }

    private void onLoginFailed() {
        ToastUtils.showShort("登录失败");
        // Hides the SDK's loading spinner, then pre-fetches the number again; the code it stores
        // decides the next gotoLogin path.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.e("VVV","预取号： code==" + code + "   result==" + result);

                SPUtils.getInstance().put("pre_code",code);
            }
        });
    }

    private void phoneNumberLogin(String token) {
        String invite_code = "";

        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Text holding both # and $ has doubled marks collapsed. The text between the first and
        // last $ must equal the fixed flag, and the text between the first and last # becomes the
        // invite code. E.g. #AB12#$flag$ gives AB12. A match clears the clipboard, so the same
        // text is not picked up on a later login.
        if(!TextUtils.isEmpty(cm.getText())) {
            String text = cm.getText().toString();

            if(text.contains("#")&&text.contains("$")) {
                text = text.replace("##", "#");
                text = text.replace("$$", "$");
                String flag = subString(text, "$", "$");

                if(TextUtils.equals("CHONGDIANJIASUQI_ZY", flag)) {
                    ClipData mClipData = ClipData.newPlainText("Label", "");
                    cm.setPrimaryClip(mClipData);

                    invite_code = subString(text, "#", "#");
                }
            }
        }

        IBaseParams phoneNumberLoginParams;
        // userId is blanked before the request, so it stays empty unless onSuccess sets it.
        MVPApp.mvpApp.accountInfo.userId = "";
        // An empty invite code sends the plain token params; otherwise the invite variant carries
        // both token and code.
        if(TextUtils.isEmpty(invite_code)){
            phoneNumberLoginParams = new OneClickLoginParams(token);
        }else {
            phoneNumberLoginParams = new OneClickInviteLoginParams(token);
            ((OneClickInviteLoginParams)phoneNumberLoginParams).setInviteCode(invite_code);
        }

        RequestBody requestBody = phoneNumberLoginParams.convert2RequestBody();

        addSubscription(ServiceManager
                .getInstance()
                .obtainRetrofitService(AccountService.class)
                .quickLogin(requestBody), new RxSubscriber<BaseResponse<LoginResultBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginResultBean> response) {
                // A successful response stores account id and token in memory and SPUtils and
                // posts MissionOverEvent; a failed one shows the server message and hides the SDK
                // spinner.
                if (response.isSuccess()) {
                    MVPApp.mvpApp.accountInfo.userId = response.getResult().getAccountId();
                    MVPApp.mvpApp.accountInfo.token = response.getResult().getToken();
                    SPUtils.getInstance().put("user_id", response.getResult().getAccountId());
                    SPUtils.getInstance().put("token", response.getResult().getToken());

                    EventBus.getDefault().post(new MissionOverEvent());

                } else {
                    ToastUtils.showShort(response.getErrorMsg());
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // After an error RxJava does not call onComplete, so getUserInfo is skipped and
                // the failed-login path runs instead.
                onLoginFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // onComplete follows onSuccess whenever no error occurred, whatever isSuccess
                // returned, so the profile fetch follows every completed quick-login.
                getUserInfo();
            }
        });
    }

    private void getUserInfo(){
        addSubscription(ServiceManager
                .getInstance()
                .obtainRetrofitService(AccountService.class)
                .getUserInfo(new BaseHeaderParams().convert2RequestBody()), new RxSubscriber<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean> response) {
                if (response.isSuccess()) {

                    UserInfoBean result = response.getResult();

                    //data_id
                    addDataId(result.getDataId());
                    // YLUser receives the profile with the device's Android ID, or an empty string
                    // if reading it failed.
                    YLUser.getInstance().login(result.getNickname(),result.getHeadImg(),result.getMobile(),getAndroidId(getActivity()));

                    // Only type NORMAL marks the user non-VIP; any other value, null included,
                    // sets is_vip true.
                    if (TextUtils.equals("NORMAL",result.getType())) {
                        SPUtils.getInstance().put("is_vip",false);
                        MVPApp.mvpApp.accountInfo.isVip = false;
                    }else {
                        SPUtils.getInstance().put("is_vip",true);
                        MVPApp.mvpApp.accountInfo.isVip = true;
                    }

                    MVPApp.mvpApp.accountInfo.nickName = result.getNickname();
                    MVPApp.mvpApp.accountInfo.avatar = result.getHeadImg();
                    MVPApp.mvpApp.accountInfo.mobile = result.getMobile();
                    MVPApp.mvpApp.accountInfo.phoneNum = result.getMobile();
                    SPUtils.getInstance().put("login_phone", result.getMobile());
                    SPUtils.getInstance().put("phone_num", result.getMobile());
                    // isLogin is set only here, after the profile is stored, and before the
                    // login_success string event is posted.
                    MVPApp.mvpApp.isLogin = true;

                    ToastUtils.showShort("登录成功");
                    EventBus.getDefault().post("login_success");

                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // dismissLoading runs only from onComplete, which RxJava skips when this request
                // errors.
                dismissLoading();
            }
        });
    }

    private String getAndroidId(Context context) {
        try {
            // Any exception while reading ANDROID_ID returns an empty string instead of
            // propagating.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
