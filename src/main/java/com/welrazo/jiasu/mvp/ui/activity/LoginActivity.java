/*
 * Logs a user in with a phone number and a six-digit SMS code, with an optional invite code taken
 * from the clipboard. Text watchers on both fields keep the submit button enabled only for input
 * that passes the format checks. The send-code link calls sendSmsCode, which starts a 60-second
 * countdown on success. Submitting calls phoneNumberLogin, which posts the login and on completion
 * chains getUserInfo; together they fill MVPApp.mvpApp.accountInfo and SPUtils, post events, and
 * then close the page or open WebMissionActivity. The loading state stays up from the login
 * request until getUserInfo finishes or either call fails.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.account.LoginResultBean;
import com.welrazo.jiasu.mvp.model.entity.account.UserInfoBean;
import com.welrazo.jiasu.mvp.model.event.MissionOverEvent;
import com.welrazo.jiasu.mvp.model.params.BaseHeaderParams;
import com.welrazo.jiasu.mvp.model.params.IBaseParams;
import com.welrazo.jiasu.mvp.model.params.PhoneNumInviteLoginParams;
import com.welrazo.jiasu.mvp.model.params.PhoneNumLoginParams;
import com.welrazo.jiasu.mvp.model.params.SendSmsCodeParams;
import com.welrazo.jiasu.mvp.ui.widget.TimeCount;
import com.flyco.roundview.RoundTextView;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.maning.library.MClearEditText;
import com.yilan.sdk.data.user.YLUser;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends VBBaseActivity {

    /**
     * These views are found by id in initData rather than bound, so they are null before initData
     * runs.
     */
    MClearEditText etPhone;
    ImageView ivClose;
    MClearEditText etSmscode;
    RoundTextView tvSendsms;
    Button btnSubmit;
    TextView tvPrivate1;
    TextView tvPrivate2;
    /**
     * Replaced by smsCountDown on every successful code request.
     */
    private TimeCount mTimeCount;
    /**
     * Set from the intent; title and url are read only when it is true, and they are used after
     * login to open WebMissionActivity.
     */
    private boolean needGotoWeb = false;
    private String title;
    private String url;

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvPrivate1 = (TextView) findViewById(R.id.tv_private1);
        tvPrivate2 = (TextView) findViewById(R.id.tv_private2);
        etPhone = (MClearEditText) findViewById(R.id.et_phone);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // The close icon only finishes the page; no login state is changed.
        ivClose.setOnClickListener(v -> finish());

        etSmscode = (MClearEditText) findViewById(R.id.et_smscode);
        tvSendsms = (RoundTextView) findViewById(R.id.tv_sendsms);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        // Starts disabled, and only changeSubmitEnable turns it on.
        btnSubmit.setEnabled(false);
        tvPrivate1.setOnClickListener(v -> {
            // The agreement and privacy pages are local HTML assets shown in WebActivity with a
            // title extra.
            ArmsUtils.startActivity(new Intent(mContext, WebActivity.class)
                    .putExtra("title", "用户协议").putExtra("url", "file:///android_asset/html/network.html"));
        });
        tvPrivate2.setOnClickListener(v -> {
            ArmsUtils.startActivity(new Intent(mContext, WebActivity.class)
                    .putExtra("title", "隐私政策").putExtra("url", "file:///android_asset/html/privacy.html"));
        });

        tvSendsms.setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            // A number passes only with exactly 11 characters starting with "1": "13800000000"
            // passes, while "2380000000" (10 characters) and "23800000000" fail.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")) {
                // 发送短信验证码
                sendSmsCode(phone);
            } else {
                ToastUtils.showShort("请填写正确的手机号码");
            }
        });

        // Both watchers call changeSubmitEnable, so the button follows edits to either field.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSubmitEnable();
            }
        });

        etSmscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSubmitEnable();
            }
        });

        btnSubmit.setOnClickListener(v -> {
            phoneNumberLogin();
        });

        // Restoring the last used number fires the phone watcher, but with an empty code field the
        // button stays disabled; setSelection puts the cursor after the restored text.
        String savedPhone = SPUtils.getInstance().getString("login_phone", "");
        etPhone.setText(savedPhone);
        etPhone.setSelection(savedPhone.length());

        // 返回登录页面需要跳转到相应页面
        needGotoWeb = getIntent().getBooleanExtra("needGotoWeb", false);
        if (needGotoWeb) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }
    }

    private void changeSubmitEnable() {
        String phone = etPhone.getText().toString();
        String smscode = etSmscode.getText().toString();
        // For example, phone "13800000000" with code "123456" enables the button, and a
        // 5-character code disables it; only the lengths and the leading "1" are checked, not that
        // the characters are digits.
        if (phone.length() == 11 && phone.startsWith("1") && smscode.length() == 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Shows the loading state and starts the resend countdown only when the server reports
     * success; onComplete or onError removes the loading state.
     */
    private void sendSmsCode(String phone) {
        showLoading();
        RxSubscriber<BaseResponse> subscriber = new RxSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    smsCountDown();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissLoading();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoading();
            }
        };
        addSubscription(ServiceManager
                .getInstance()
                .obtainRetrofitService(AccountService.class)
                .sendSmsCode(new SendSmsCodeParams(phone).convert2RequestBody()), subscriber);
    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps on the send link; in this class it is called only
     * after the server accepts a code request.
     */
    public void smsCountDown() {
        mTimeCount = new TimeCount(60000, 1000, tvSendsms, this);
        mTimeCount.start();
    }

    /**
     * Returns the text between the first startStr and the last endStr. The +1 skips exactly one
     * character, so startStr is treated as a single character. Example: "a$XY$b" gives start 2 and
     * end 4, so "XY". If either delimiter is missing or no endStr follows startStr, the result
     * is "".
     */
    @Override
    public String subString(String str, String startStr, String endStr) {
        int startIndex = str.indexOf(startStr) + 1;
        int endIndex = str.lastIndexOf(endStr);
        if (startIndex > 0 && endIndex >= startIndex) {
            return str.substring(startIndex, endIndex);
        }

        return "";
    }

    /**
     * Reads an invite code from the clipboard, checks the fields again, then posts either a plain
     * or an invite login. Example: for clipboard "x#AB12#y$$M$$z", where M is the fixed marker,
     * the doubled signs collapse to "x#AB12#y$M$z". The text between the dollar signs equals the
     * marker, so the clipboard is emptied, and the text between the first and last "#" gives the
     * invite code "AB12". Without both signs, or with another marker, the invite code stays "" and
     * PhoneNumLoginParams is used.
     */
    private void phoneNumberLogin() {
        // 获取口令
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String copyText = "";
        String tempStr = "";
        if (!TextUtils.isEmpty(clipboard.getText())) {
            tempStr = clipboard.getText().toString();
            if (tempStr.contains("#") && tempStr.contains("$")) {
                tempStr = tempStr.replace("##", "#").replace("$$", "$");
                copyText = subString(tempStr, "$", "$");
            }
        }
        String inviteCode = "";
        if (TextUtils.equals("CHONGDIANJIASUQI_ZY", copyText)) {
            // After a match the clipboard is emptied, so a later call here finds no marker and
            // sends no invite code.
            ClipData clipData = ClipData.newPlainText("Label", "");
            clipboard.setPrimaryClip(clipData);

            inviteCode = subString(tempStr, "#", "#");
        }


        String phone = etPhone.getText().toString();
        // The fields are checked again with the same rules as changeSubmitEnable; a failure shows
        // a toast and sends nothing.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")) {
            String smsCode = etSmscode.getText().toString();
            if (!TextUtils.isEmpty(smsCode) && smsCode.length() == 6) {
                SPUtils.getInstance().put("login_phone", phone);

                // Cleared before the request, so a failed login leaves no earlier account id in
                // accountInfo.
                MVPApp.mvpApp.accountInfo.userId = "";
                showLoading();
                IBaseParams params = null;
                // An empty invite code selects the plain parameters; otherwise the invite
                // parameters carry the code as an extra field.
                if (TextUtils.isEmpty(inviteCode)) {
                    params = new PhoneNumLoginParams(phone, smsCode);
                } else {
                    params = new PhoneNumInviteLoginParams(phone, smsCode);
                    ((PhoneNumInviteLoginParams) params).setInviteCode(inviteCode);
                }

                RequestBody body = params.convert2RequestBody();
                RxSubscriber<BaseResponse<LoginResultBean>> subscriber = new RxSubscriber<BaseResponse<LoginResultBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginResultBean> response) {
                        // On success the account id, token and phone go both to the in-memory
                        // accountInfo and to SPUtils, and then MissionOverEvent is posted; the
                        // user's details follow in getUserInfo.
                        if (response.isSuccess()) {
                            MVPApp.mvpApp.accountInfo.userId = response.getResult().getAccountId();
                            MVPApp.mvpApp.accountInfo.token = response.getResult().getToken();
                            MVPApp.mvpApp.accountInfo.phoneNum = phone;
                            SPUtils.getInstance().put("user_id", response.getResult().getAccountId());
                            SPUtils.getInstance().put("token", response.getResult().getToken());
                            SPUtils.getInstance().put("phone_num", phone);
                            EventBus.getDefault().post(new MissionOverEvent());
                        } else {
                            ToastUtils.showShort(response.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed call ends with onError instead of onComplete, so getUserInfo is
                        // not chained; the failure toast is shown and the loading state is removed
                        // here.
                        ToastUtils.showShort("登录失败");
                        dismissLoading();
                    }

                    // getUserInfo is chained here, after the login call completes, and its own
                    // onComplete or onError removes the loading state shown above.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getUserInfo();
                    }
                };
                addSubscription(ServiceManager
                        .getInstance()
                        .obtainRetrofitService(AccountService.class)
                        .visitorLogin(body), subscriber);
            } else {
                ToastUtils.showShort("请填写正确的验证码");
            }
        } else {
            ToastUtils.showShort("请填写正确的手机号码");
        }
    }

    private void getUserInfo() {
        RxSubscriber<BaseResponse<UserInfoBean>> subscriber = new RxSubscriber<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean> response) {
                if (response.isSuccess()) {
                    UserInfoBean result = response.getResult();
                    // The data id is handed to addDataId before the YLUser login, which receives
                    // the nickname, avatar, mobile number and Android ID.
                    addDataId(result.getDataId());

                    YLUser.getInstance().login(result.getNickname(),
                            result.getHeadImg(), result.getMobile(), getAndroidId(LoginActivity.this));

                    // Only a type of exactly "NORMAL" counts as non-VIP; any other value,
                    // including null, marks the user as VIP and stores the expiry time.
                    if (TextUtils.equals("NORMAL", result.getType())) {
                        SPUtils.getInstance().put("is_vip", false);
                        MVPApp.mvpApp.accountInfo.isVip = false;
                    } else {
                        SPUtils.getInstance().put("is_vip", true);
                        MVPApp.mvpApp.accountInfo.isVip = true;
                        MVPApp.mvpApp.accountInfo.vipTime = result.getVipExpireTime();
                    }

                    MVPApp.mvpApp.accountInfo.nickName = result.getNickname();
                    MVPApp.mvpApp.accountInfo.avatar = result.getHeadImg();
                    MVPApp.mvpApp.accountInfo.mobile = result.getMobile();
                    // isLogin is set only after accountInfo has been filled with the profile.
                    MVPApp.mvpApp.isLogin = true;
                    ToastUtils.showShort("登录成功");
                    EventBus.getDefault().post("login_success");
                    // Example: url "page?x=1" with user id "42" opens "page?x=1&aid=42"; the
                    // separator added is always "&".
                    if (needGotoWeb) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("url", new StringBuffer()
                                .append(url).append("&").append("aid=").append(MVPApp.mvpApp.accountInfo.userId)
                                .toString());
                        openActivityAndCloseThis(WebMissionActivity.class, bundle);
                    } else {
                        closeSelf();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissLoading();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoading();
            }
        };
        addSubscription(ServiceManager
                .getInstance()
                .obtainRetrofitService(AccountService.class)
                .getUserInfo(new BaseHeaderParams().convert2RequestBody()), subscriber);
    }

    /**
     * If the lookup throws, the exception is printed and "" is returned.
     */
    private String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
}
