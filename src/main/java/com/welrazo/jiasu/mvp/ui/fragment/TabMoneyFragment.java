/*
 * Shows a task-center web page in a WebView and lets that page call back into the app through a
 * JavaScript bridge registered as "android". initData wires up the WebView and requests both the
 * invite code and the index, whose result holds the mission page URL. getIndex fills the URL's
 * "{params}" slot with the account id and app name, bumps mCount and loads the page. reloadWeb
 * runs on resume and whenever the fragment is shown, and it either asks the loaded page to refresh
 * its tasks or fetches the index again if the login state changed. Server replies with an error
 * code containing 9990 trigger an account id refresh, and a refresh whose code contains 9991 sends
 * the user to login.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.utils.AESUtil;
import com.welrazo.jiasu.app.utils.DisplayUtils;
import com.welrazo.jiasu.app.utils.JsonUtil;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.base.VBBaseFragment;
import com.welrazo.jiasu.mvp.model.advance.KspRewardAdModel;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.api.service.HandleService;
import com.welrazo.jiasu.mvp.model.api.service.ServiceManager3;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MineCenterBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MissionResultBean;
import com.welrazo.jiasu.mvp.model.event.MissionEvent;
import com.welrazo.jiasu.mvp.model.params.BaseBodyParams;
import com.welrazo.jiasu.mvp.model.params.BaseHeaderParams;
import com.welrazo.jiasu.mvp.model.params.RefreshAccountIdParams;
import com.welrazo.jiasu.mvp.ui.activity.BatteryActivity;
import com.welrazo.jiasu.mvp.ui.activity.CleanRubbishActivity;
import com.welrazo.jiasu.mvp.ui.activity.MobileInfoActivity;
import com.welrazo.jiasu.mvp.ui.activity.NetPowerActivity;
import com.welrazo.jiasu.mvp.ui.activity.NetSpeedActivity;
import com.welrazo.jiasu.mvp.ui.activity.ReduceTemperatureActivity;
import com.welrazo.jiasu.mvp.ui.activity.SystemBetterActivity;
import com.welrazo.jiasu.mvp.ui.activity.WebMissionActivity;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.welrazo.jiasu.mvp.ui.widget.CopyDialog;
import com.welrazo.jiasu.mvp.ui.widget.NewPersonDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.jess.arms.mvp.IPresenter;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TabMoneyFragment extends VBBaseFragment {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView web;
    @BindView(R.id.ll_load)
    LinearLayout mLlLoad;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.img)
    ImageView mImg;

    private CopyDialog mCopyDialog;
    private KspRewardAdModel mKspRewardAdModel;
    /**
     * Mirrors the last onHiddenChanged value; reloadWeb does nothing while it is true.
     */
    private boolean mIsHidden = false;
    /**
     * Invite code from goInvite; stays empty until the first success, after which getInviteCode
     * skips the request.
     */
    private String mInviteStr = "";
    /**
     * Mission page URL with its params already filled in; stays empty until getIndex succeeds.
     * Both reloadWeb and the link filter in shouldOverrideUrlLoading rely on it.
     */
    private String mUrl = "";

    /**
     * Login state the current page was loaded for; reloadWeb compares it with
     * MVPApp.mvpApp.isLogin to choose between a script refresh and a new index request.
     */
    private boolean mIsLogin = false;

    /**
     * Built on the first newUserLogin call and reused, so later calls show the dialog built with
     * the first call's content.
     */
    private NewPersonDialog mDialog;

    /**
     * Starts at 1 and goes up once per successful index load; reloadWeb stays idle while it is
     * still 1.
     */
    private int mCount = 1;

    /**
     * Hide and show transactions do not pass through onResume, so reloadWeb is also called here to
     * refresh the page when the tab becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        mIsHidden = hidden;

        reloadWeb();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_battery;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescales screen density to a design width of 360, based on width (true), each time the
        // fragment resumes.
        AutoSize.autoConvertDensity((Activity) mContext, 360, true);

        reloadWeb();
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registers for the String events handled in eventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("任务中心");

        mKspRewardAdModel = new KspRewardAdModel(getActivity());

        // Snapshot of the login state, compared with the live value later in reloadWeb.
        mIsLogin = MVPApp.mvpApp.isLogin;

        Glide.with(this).load(R.mipmap.ic_load).into(mImg);

        getInviteCode();

        getIndex();
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The loading overlay stays visible until the page reports 100 percent progress.
                if (newProgress == 100) {
                    mLlLoad.setVisibility(View.GONE);
                } else {
                    mLlLoad.setVisibility(View.VISIBLE);
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            //WebViewClient是Android中处理网页客户端跳转的类
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TabMoneyFragment", "onSuccess22: " + url);

                // Only the mission page's own site stays in this WebView with its JavaScript
                // bridge; any other link opens outside the app.
                Uri target = Uri.parse(url);
                Uri page = Uri.parse(mUrl);
                if (TextUtils.equals(target.getScheme(), page.getScheme()) && TextUtils.equals(target.getAuthority(), page.getAuthority())) {
                    web.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        // no app on the phone opens this link; the page stays as it is
                        e.printStackTrace();
                    }
                }
                //拦截成功表示处理完了这次url跳转的请求,所以返回true
                return true;
            }
        });

        // The same settings object as above, so turning JavaScript on again here changes nothing.
        WebSettings webSettings = web.getSettings();
        //此处进行webSettings的配置
        webSettings.setJavaScriptEnabled(true);
        //JSInterface用于进行java和H5页面js的交互 第二个参数要和js中调用的一致
        web.addJavascriptInterface(new JsInteration(), "android");
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // Wide viewport together with overview mode fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * The page calls these methods as window.android.*. Calls arrive on a WebView background
     * thread, not the UI thread, which is why the dialog code posts to runOnUiThread.
     */
    public class JsInteration {

        @JavascriptInterface
        public void acceptH5TaskParams(String param) {
            // The page sends JSON; its jump type and mission id are saved to SPUtils before
            // dispatch, for every type including ones matched by no branch below.
            MissionResultBean mission = JsonUtil.parse(param, MissionResultBean.class);

            SPUtils.getInstance().put("mission_type", mission.getJumpType());
            SPUtils.getInstance().put("mission_id", mission.getMissionId());

            if (mission.getJumpType().equals("SIGN")) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("?");
                stringBuffer.append("aid=");
                stringBuffer.append(MVPApp.mvpApp.accountInfo.userId);
                stringBuffer.append("&");
                stringBuffer.append("appName=");
                stringBuffer.append("CHONGDIANJIASUQI_ZY");
                stringBuffer.append("&");
                stringBuffer.append("signFlag=");
                stringBuffer.append("YES");

                String url = mission.getJumpUrl().replace("{params}", stringBuffer.toString());

                Bundle bundle = new Bundle();
                bundle.putString("title", "签到");
                bundle.putString("url", url);
                openActivity(WebMissionActivity.class, bundle);
            } else if (mission.getJumpType().equals("INVITE")) {
                // The dialog is built lazily with whatever mInviteStr holds at that moment;
                // getInviteCode clears mCopyDialog on success so the next show rebuilds it with
                // the code.
                getActivity().runOnUiThread(() -> {
                    if (mCopyDialog == null) {
                        mCopyDialog = new CopyDialog((VBBaseActivity) getActivity(), R.style.style_common_dialog, mInviteStr);
                    }
                    mCopyDialog.show();
                });
            } else if (mission.getJumpType().equals("GUANGSUCHONGDIAN")) {
                // Posts a MissionEvent to other subscribers: 0 for this type, 2 for DUANSHIPIN
                // below.
                EventBus.getDefault().post(new MissionEvent(0));
            } else if (mission.getJumpType().equals("SHOUJIJIANCE")) {
                openActivity(MobileInfoActivity.class);
            } else if (mission.getJumpType().equals("WANGLUOZENGQIANG")) {
                openActivity(NetPowerActivity.class);
            } else if (mission.getJumpType().equals("CEWANGLUO")) {
                openActivity(NetSpeedActivity.class);
            } else if (mission.getJumpType().equals("YIJIANJIANGWEN")) {
                openActivity(ReduceTemperatureActivity.class);
            } else if (mission.getJumpType().equals("DIANCHIXIUFU")) {
                openActivity(BatteryActivity.class);
            } else if (mission.getJumpType().equals("LAJIQINGLI")) {
                openActivity(CleanRubbishActivity.class);
            } else if (mission.getJumpType().equals("XITONGYOUHUA")) {
                openActivity(SystemBetterActivity.class);
            } else if (mission.getJumpType().equals("DUANSHIPIN")) {
                EventBus.getDefault().post(new MissionEvent(2));
            } else if (mission.getJumpType().equals("KANXIAOSHUO")) {
                // The three reading and video types pass the jump URL through unchanged, with no
                // "{params}" substitution.
                Bundle bundle = new Bundle();
                bundle.putString("title", "读小说");
                bundle.putString("url", mission.getJumpUrl());
                openActivity(WebMissionActivity.class, bundle);
            } else if (mission.getJumpType().equals("KANZIXUN")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "看新闻");
                bundle.putString("url", mission.getJumpUrl());
                openActivity(WebMissionActivity.class, bundle);
            } else if (mission.getJumpType().equals("KANLINGSHENG")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "视频铃声");
                bundle.putString("url", mission.getJumpUrl());
                openActivity(WebMissionActivity.class, bundle);
            }

            //任务类型（SIGN-签到，INVITE-邀请，GUANGSUCHONGDIAN-光速充电，SHOUJIJIANCE-手机检测，WANGLUOZENGQIANG-网络增强，CEWANGLUO-测网络，YIJIANJIANGWEN-一键降温，
            // DIANCHIXIUFU-电池修复，LAJIQINGLI-垃圾清理，XITONGYOUHUA-系统优化，DUANSHIPIN-短视频，KANXIAOSHUO-看小说，KANZIXUN-看资讯，KANLINGSHENG-看铃声）
        }

        /**
         * Fills "{params}" in the page-supplied URL with
         * "?aid=<userId>&appName=CHONGDIANJIASUQI_ZY", without signFlag, and opens it in
         * WebMissionActivity.
         */
        @JavascriptInterface
        public void startNewActivity(String url) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "提现中心");


            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("?");
            stringBuffer.append("aid=");
            stringBuffer.append(MVPApp.mvpApp.accountInfo.userId);
            stringBuffer.append("&");
            stringBuffer.append("appName=");
            stringBuffer.append("CHONGDIANJIASUQI_ZY");


            bundle.putString("url", url.replace("{params}", stringBuffer.toString()));
            openActivity(WebMissionActivity.class, bundle);
        }


        @JavascriptInterface
        public void watchVideoByAd(String videoType) {
            // Starts loading a reward ad through the model created in initData.
            mKspRewardAdModel.load();
        }

        @JavascriptInterface
        public void newUserLogin(final String content) {
            Log.e("newUserLogin", "newUserLogin: " + content);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog == null) {
                        mDialog = new NewPersonDialog((VBBaseActivity) mContext, R.style.style_common_dialog, content);
                    }

                    Log.e("TabMoneyFragment", "run: " + DisplayUtils.getWidthPx());

                    mDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void closeWebView() {
            closeSelf();
        }

        @JavascriptInterface
        public void h5ResCode(String code) {
            // Null or empty codes are ignored.
            if (TextUtils.isEmpty(code)) return;

            // This is a substring match, so any code containing 9990 triggers the account id
            // refresh. The new user id is stored, but the page itself is not reloaded here.
            if (code.contains("9990")) {
                addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class).refreshAccountId(new RefreshAccountIdParams(MVPApp.mvpApp.accountInfo.phoneNum, MVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new RxSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            MVPApp.mvpApp.accountInfo.setUserId(response.getResult());
                        } else if (response.getErrorCode().contains("9991")) {
                            gotoLogin();
                            ToastUtils.showShort("登录失效，请您重新登录!");
                        }
                    }
                });
            }
        }
    }

    /**
     * The guards run in order: hidden, no URL yet, no successful load yet. After that, if the user
     * was logged in and still is, the page's own $_getTaskInfo script refreshes the tasks without
     * a reload. Any login change, and every call while logged out, updates mIsLogin and requests
     * the index again.
     */
    private void reloadWeb() {
        if (mIsHidden) return;

        if (TextUtils.isEmpty(mUrl)) return;

        if (mCount == 1) {
            return;
        }

        if (mIsLogin) {
            if (mIsLogin == MVPApp.mvpApp.isLogin) {
                web.loadUrl("javascript:$_getTaskInfo()");
            } else {
                mIsLogin = MVPApp.mvpApp.isLogin;
                getIndex();
            }
        } else {
            mIsLogin = MVPApp.mvpApp.isLogin;

            getIndex();
        }
    }

    /**
     * In debug builds the body carries vs = "0" plus the plain body fields. Otherwise the whole
     * body JSON is encrypted into vs. The header params are always sent encrypted.
     */
    private void getIndex() {
        Map<String, Object> bodyParams = new HashMap<>();

        BaseBodyParams baseBodyParams = new BaseBodyParams();

        if (MVPApp.mvpApp.isDebug) {
            bodyParams.put("vs", "0");
            bodyParams.putAll(baseBodyParams.convert2Map());
        } else {
            bodyParams.put("vs", AESUtil.encrypt(baseBodyParams.convert2Json(), "YOUR_BODY_AES_KEY"));
        }
        addSubscription(ServiceManager3.getInstance().obtainRetrofitService(HandleService.class)
                        .getIndex("CHONGDIANJIASUQI_ZY", AESUtil.encrypt(new BaseHeaderParams().convert2Json(), "YOUR_HEADER_AES_KEY"), JsonUtil.toBody(bodyParams)),
                new RxSubscriber<BaseResponse<MineCenterBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MineCenterBean> response) {
                        if (response.isSuccess()) {
                            mUrl = response.getResult().getPersonalScoreInfoVo().getMissionUrl();

                            StringBuffer stringBuffer = new StringBuffer();

                            stringBuffer.append("?");

                            // aid is added only when a user id exists. For example, an empty id
                            // gives "?appName=CHONGDIANJIASUQI_ZY", while id 42 gives
                            // "?aid=42&appName=CHONGDIANJIASUQI_ZY".
                            if (!TextUtils.isEmpty(MVPApp.mvpApp.accountInfo.userId)) {
                                stringBuffer.append("aid=")
                                        .append(MVPApp.mvpApp.accountInfo.userId)
                                        .append("&");
                            }

                            stringBuffer.append("appName=")
                                    .append("CHONGDIANJIASUQI_ZY");

                            mUrl = mUrl.replace("{params}", stringBuffer.toString());
                            Log.e("TabMoneyFragment", "onSuccess: " + mUrl);

                            // Bumped only after mUrl is set, which lets reloadWeb run from now on.
                            mCount++;

                            web.loadUrl(mUrl);
                        } else if (response.getErrorCode().contains("9990")) {
                            addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class).refreshAccountId(new RefreshAccountIdParams(MVPApp.mvpApp.accountInfo.phoneNum, MVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new RxSubscriber<BaseResponse<String>>() {
                                @Override
                                public void onSuccess(BaseResponse<String> response) {
                                    if (response.isSuccess()) {
                                        MVPApp.mvpApp.accountInfo.setUserId(response.getResult());
                                        getIndex();
                                    } else if (response.getErrorCode().contains("9991")) {
                                        gotoLogin();
                                        ToastUtils.showShort("登录失效，请您重新登录!");
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Returns early once a code is held, so repeated calls make at most one successful request.
     * The body is built in the same debug or encrypted form as in getIndex.
     */
    private void getInviteCode() {
        if (!TextUtils.isEmpty(mInviteStr)) return;

        Map<String, Object> bodyParams = new HashMap<>();
        if (MVPApp.mvpApp.isDebug) {
            bodyParams.put("vs", "0");
            bodyParams.putAll(new BaseBodyParams().convert2Map());
        } else {
            bodyParams.put("vs", AESUtil.encrypt(new BaseBodyParams().convert2Json(), "YOUR_BODY_AES_KEY"));
        }
        addSubscription(ServiceManager3.getInstance().obtainRetrofitService(HandleService.class)
                        .goInvite("CHONGDIANJIASUQI_ZY", AESUtil.encrypt(new BaseHeaderParams().convert2Json(), "YOUR_HEADER_AES_KEY"), JsonUtil.toBody(bodyParams)),
                new RxSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            mInviteStr = response.getResult();
                            // A dialog built before the code arrived is built again with it.
                            mCopyDialog = null;
                        } else if (response.getErrorCode().contains("9990")) {
                            addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class).refreshAccountId(new RefreshAccountIdParams(MVPApp.mvpApp.accountInfo.phoneNum, MVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new RxSubscriber<BaseResponse<String>>() {
                                @Override
                                public void onSuccess(BaseResponse<String> response) {
                                    if (response.isSuccess()) {
                                        MVPApp.mvpApp.accountInfo.setUserId(response.getResult());
                                        getInviteCode();
                                    } else if (response.getErrorCode().contains("9991")) {
                                        gotoLogin();
                                        ToastUtils.showShort("登录失效，请您重新登录!");
                                    }
                                }
                            });
                        }
                        // Runs after every reply, including the 9990 branch before its refresh has
                        // finished, and onError does the same, so the loading indicator closes
                        // either way.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    @Subscriber
    public void eventBus(final String type) {
        if (type.equals("login_success")) {
            OneKeyLoginManager.getInstance().finishAuthActivity();

            OneKeyLoginManager.getInstance().removeAllListener();
        }

        if (type.equals("logout_success")) {
            mIsLogin = false;
        }
    }

    /**
     * No presenter is used; the fragment calls the services directly.
     */
    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
