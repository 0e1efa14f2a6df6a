/*
 * Drives the "mine" tab: it shows the login state, masked phone number and avatar, the coin
 * figures and the server-driven activity and service areas, and routes taps to web pages, the
 * login screen or another tab. onResume fills the header from the in-memory account and then calls
 * getIndex, which also runs whenever the fragment is shown again after being hidden. Each
 * successful getIndex response re-decides module visibility, rebuilds the activity and service
 * lists, and re-binds the click listeners so they capture the latest response. When the server
 * rejects the account, getIndex refreshes the account id and calls itself again, or sends the user
 * to login. logout clears the stored session and resets the header through setNoLoginData.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrazo.jiasu.DataServer;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.callback.NotifyT;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.utils.AESUtil;
import com.welrazo.jiasu.app.utils.JsonUtil;
import com.welrazo.jiasu.app.utils.LegalUtils;
import com.welrazo.jiasu.app.utils.VersionUtils;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.base.VBBaseFragment;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.api.service.HandleService;
import com.welrazo.jiasu.mvp.model.api.service.ServiceManager3;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.minecenter.ActiveQuickMultipleEntity;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MineCenterBean;
import com.welrazo.jiasu.mvp.model.params.BaseBodyParams;
import com.welrazo.jiasu.mvp.model.params.BaseHeaderParams;
import com.welrazo.jiasu.mvp.model.params.RefreshAccountIdParams;
import com.welrazo.jiasu.mvp.ui.activity.WebMissionActivity;
import com.welrazo.jiasu.mvp.ui.adapter.MineActiveAdapter;
import com.welrazo.jiasu.mvp.ui.adapter.MineMenuAdapter;
import com.welrazo.jiasu.mvp.ui.adapter.MineSettingAdapter;
import com.welrazo.jiasu.mvp.ui.widget.LogoutPopwindow;
import com.welrazo.jiasu.mvp.ui.widget.WechatQQCallDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.jess.arms.mvp.IPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人中心
 */
public class TabMineFragment extends VBBaseFragment {

    @BindView(R.id.imgUser)
    CircleImageView mImgUser;
    @BindView(R.id.imgRegister)
    ImageView mImgRegister;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.tvUserId)
    TextView mTvUserId;
    @BindView(R.id.llJinbi)
    LinearLayout mLlJinbi;
    @BindView(R.id.tvJinrishouyi)
    TextView mTvJinrishouyi;
    @BindView(R.id.tvLeijishouyi)
    TextView mTvLeijishouyi;
    @BindView(R.id.tvKetixian)
    TextView mTvKetixian;
    @BindView(R.id.llJinrishouyi)
    LinearLayout mLlJinrishouyi;
    @BindView(R.id.llLeijishouyi)
    LinearLayout mLlLeijishouyi;
    @BindView(R.id.llKetixian)
    LinearLayout mLlKetixian;
    @BindView(R.id.rvActive)
    RecyclerView mRvActive;
    @BindView(R.id.rvChangyonggongneng)
    RecyclerView mRvChangyonggongneng;
    @BindView(R.id.rvGengduofuwu)
    RecyclerView mRvGengduofuwu;
    @BindView(R.id.llMore)
    LinearLayout mLlMore;
    /**
     * Exactly one of llLogined and llUnLogined is visible at a time; onResume and setNoLoginData
     * switch them together.
     */
    @BindView(R.id.llLogined)
    RelativeLayout llLogined;//已登录
    @BindView(R.id.llUnLogined)
    LinearLayout llUnLogined;//未登录
    @BindView(R.id.tvToLogin)
    TextView tvToLogin;//马上去登录
    /**
     * Task entry row; getIndex hides it when ads are hidden or the server gives no mission url.
     */
    @BindView(R.id.get_money)
    LinearLayout gMoney;
    /**
     * Task button; its listener is set only after a successful getIndex, so it does nothing before
     * the first response.
     */
    @BindView(R.id.btnMoney)
    View mBtnMoney;
    /**
     * Set by the host through setPageChange; a YILAN service tap calls it, so it must be set
     * before that list can be tapped.
     */
    private pageChange pageChange;
    private LogoutPopwindow mLogoutPopwindow;
    /**
     * Mirrors the last onHiddenChanged value so getIndex skips the request while the tab is
     * hidden.
     */
    private boolean mIsHidden = false;//当前fragment是否被隐藏
    private WechatQQCallDialog mCallDialog;
    /**
     * Only used while building the two-section activity list in getIndex; each response replaces
     * both.
     */
    private ActiveQuickMultipleEntity entity1;//多布局实体类
    private ActiveQuickMultipleEntity entity2;//多布局实体类

    /**
     * Registers for EventBus and binds the static listeners; the server-driven listeners are bound
     * later in getIndex.
     */
    @Override
    protected void initData(Bundle bundle) {
        // Paired with unregister in onDestroy; eventBus below only reacts to "login_success".
        EventBus.getDefault().register(this);
        // Avatar taps do nothing while logged out; when logged in they open a logout popup whose
        // callback ignores the index and calls logout.
        mImgUser.setOnClickListener(new View.OnClickListener() {//已登录时弹出退出登录
            @Override
            public void onClick(View view) {
                if (!MVPApp.mvpApp.isLogin) {
                    return;
                }
                // The popup is created once and reused, so its callback is attached only on the
                // first tap.
                if (mLogoutPopwindow == null) {
                    mLogoutPopwindow = new LogoutPopwindow(mContext);
                    mLogoutPopwindow.setNotifyT(new NotifyT<Integer>() {
                        @Override
                        public void notify(Integer index) {
                            logout();
                        }
                    });
                }
                if (MVPApp.mvpApp.isLogin) {
                    mLogoutPopwindow.showPop(view);
                }
            }
        });

        //常用功能
        MineSettingAdapter mMineAdapterChangyonggongneng = new MineSettingAdapter(R.layout.listitem_mine_menu, DataServer.getChangyonggongneng());
        // Fixed "common functions" grid of four columns, filled from DataServer rather than from
        // the server response.
        mRvChangyonggongneng.setAdapter(mMineAdapterChangyonggongneng);
        mRvChangyonggongneng.setLayoutManager(new GridLayoutManager(getContext(), 4));


        // Positions 1 and 3 are handled here; every other position opens the class that DataServer
        // lists at the same index, so both lists must stay in step.
        mMineAdapterChangyonggongneng.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 1) {//联系客服
                    // The dialog is created lazily and kept; the cast requires the hosting
                    // activity to be a VBBaseActivity.
                    if (mCallDialog == null) mCallDialog = new WechatQQCallDialog((VBBaseActivity) getContext());
                    mCallDialog.show();
                } else if (position == 3) {
                    try {
                        // Opens this app's own store page; when no app handles the market scheme,
                        // startActivity throws and the toast tells the user.
                        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    openActivity(DataServer.getChangyonggongnengClazz().get(position));
                }
            }
        });

        tvToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
    }


    /**
     * Showing the tab again (hidden false) triggers a fresh getIndex; hiding only records the
     * flag, because getIndex returns early.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.mIsHidden = hidden;
        getIndex();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    /**
     * Runs on every return to the tab, so the header and the server data are refreshed each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Re-applies density scaling for a 360-unit design width before any view is filled.
        AutoSize.autoConvertDensity((Activity) mContext, 360, true);

        String phoneNum = MVPApp.mvpApp.accountInfo.mobile;
        String imgUrl = MVPApp.mvpApp.accountInfo.avatar;


        // A non-empty mobile means a full account is loaded: the number is masked as its first
        // three characters, four asterisks and its last four, e.g. 12345678901 becomes
        // 123****8901, which needs at least four characters.
        if (!TextUtils.isEmpty(phoneNum)) {
            String targetNum;
            targetNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
            mTvUserId.setText(targetNum);
            llLogined.setVisibility(View.VISIBLE);
            llUnLogined.setVisibility(View.GONE);
            mTvUserName.setText(MVPApp.mvpApp.accountInfo.nickName);
            Glide.with(mContext).load(imgUrl).into(mImgUser);
        } else {
            // 手机号为空时，用sp中保存的登录手机号显示
            if (MVPApp.mvpApp.isLogin) {
                // Logged in but without a mobile in memory: the number saved under "login_phone"
                // is masked the same way; if that is empty too, the logged-out layout is shown.
                String sp_phone = SPUtils.getInstance().getString("login_phone", "");
                if (!TextUtils.isEmpty(sp_phone)) {
                    String sphone = sp_phone.substring(0, 3) + "****" + sp_phone.substring(sp_phone.length() - 4, sp_phone.length());
                    mTvUserId.setText(sphone);
                    llLogined.setVisibility(View.VISIBLE);
                    llUnLogined.setVisibility(View.GONE);
                } else
                    setNoLoginData();
                // Runs for both cases above, so the nickname and avatar are set even after
                // setNoLoginData; a failed avatar load falls back to ic_default.
                mTvUserName.setText(MVPApp.mvpApp.accountInfo.nickName);
                Glide.with(mContext).load(imgUrl).error(R.mipmap.ic_default).into(mImgUser);
            } else {
                setNoLoginData();
            }

        }
        // Called after the header is filled; getIndex then overwrites the coin figures with the
        // server values or with "-".
        getIndex();
    }

    /**
     * 获取签到状态 , 金币明细 , 提现明细
     */
    private void getIndex() {
        // Hidden tabs do not request; onHiddenChanged calls again when the tab is shown.
        if (mIsHidden) return;

        Map<String, Object> params = new HashMap<>();
        BaseBodyParams bodyParams = new BaseBodyParams();
        // In debug builds the body goes out unencrypted: "vs" is "0" and the plain body fields sit
        // beside it; otherwise "vs" alone holds the encrypted body JSON.
        if (MVPApp.mvpApp.isDebug) {
            params.put("vs", "0");
            params.putAll(bodyParams.convert2Map());
        } else {
            params.put("vs", AESUtil.encrypt(bodyParams.convert2Json(), "UkDfuBJZ3bQmjFhL"));
        }
        // The header params are always encrypted, in debug builds too; the subscription is tracked
        // through addSubscription.
        addSubscription(ServiceManager3.getInstance().obtainRetrofitService(HandleService.class).getIndex("CHONGDIANJIASUQI_ZY", AESUtil.encrypt(new BaseHeaderParams().convert2Json(), "dBkOEzSlFrj1it8p"), JsonUtil.toBody(params)), new RxSubscriber<BaseResponse<MineCenterBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineCenterBean> response) {
                // A failed response leaves all views and listeners as the previous response left
                // them, apart from the account retry below.
                if (response.isSuccess()) {
                    String vName = AppUtils.getAppVersionName();

                    // Both versions are compared part by part, e.g. server "1.2.0" against app
                    // "1.1.9", or "1.10.0" against "1.9.0", so the modules are shown.
                    if (VersionUtils.compare(MVPApp.mvpApp.serviceVersion, vName) >= 0){
                        controlView(true);
                    }else {
                        controlView(false);
                    }

                    //======================更多功能============================
                    if (response.getResult().getPersonalServiceVos() != null && response.getResult().getPersonalServiceVos().size() != 0) {
                        if (SPUtils.getInstance().getBoolean("yincang")) {
                            mLlMore.setVisibility(View.GONE);
                        } else {
                            mLlMore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLlMore.setVisibility(View.GONE);
                    }

                    //================任务入口================

                    String activeMissionUrl = response.getResult().getPersonalScoreInfoVo().getMissionUrl();
                    // Hidden-ad mode takes precedence; otherwise the row is shown only for a
                    // non-empty mission url.
                    if (LegalUtils.isHiddenAd()) {
                        gMoney.setVisibility(View.GONE);
                    } else if (activeMissionUrl.isEmpty()) {
                        gMoney.setVisibility(View.GONE);
                    } else {
                        gMoney.setVisibility(View.VISIBLE);
                    }


                    //======================金币明细=====================
                    MineCenterBean.PersonalScoreInfoVoBean personalScoreInfoVo = response.getResult().getPersonalScoreInfoVo();
                    // The figures come from the server in both cases, but a logged-out user sees
                    // "-" just as setNoLoginData sets.
                    if (MVPApp.mvpApp.isLogin) {
                        mTvJinrishouyi.setText("" + personalScoreInfoVo.getTodayScore());
                        mTvLeijishouyi.setText("" + personalScoreInfoVo.getRemainScore());
                        mTvKetixian.setText("" + personalScoreInfoVo.getCanWithDraw());
                    } else {
                        mTvJinrishouyi.setText("-");
                        mTvLeijishouyi.setText("-");
                        mTvKetixian.setText("-");
                    }

                    // The listeners below close over this response, so each successful getIndex
                    // replaces them with ones that use the newest urls.
                    MineCenterBean resultBean = response.getResult();
                    //===========================================签到===============================================
                    mImgRegister.setOnClickListener(v -> {
                        // The sign-in url has a "{params}" placeholder that is replaced with the
                        // query string built by spliteStr.
                        String signUrl = resultBean.getSignUrl();
                        StringBuffer stringBuffer = spliteStr();
                        // The signFlag suffix depends on the mission url being present, not on the
                        // sign-in url; e.g. the result can be
                        // "?appName=CHONGDIANJIASUQI_ZY&aid=42&signFlag=YES".
                        if (!TextUtils.isEmpty(personalScoreInfoVo.getMissionUrl())) {
                            stringBuffer.append("&");
                            stringBuffer.append("signFlag=");
                            stringBuffer.append("YES");
                        }
                        // Sign-in always opens with needLogin true, so a logged-out user goes to
                        // login first with the page kept for afterwards.
                        String url = signUrl.replace("{params}", stringBuffer.toString());
                        openActivity("签到", url, true, true);
                    });

                    //================================金币提现===========================================
                    mLlKetixian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps do nothing when the server gives an empty transfer url.
                            if (!resultBean.getTransferUrl().isEmpty()) {
                                String url = resultBean.getTransferUrl().replace("{params}", spliteStr().toString());
                                openActivity("提现中心", url, true, true);
                            }
                        }
                    });

                    //================================任务中心===========================================
                    mBtnMoney.setOnClickListener(v -> {
                        // Same bundle as the "任务中心" service item below; the bundle is passed to
                        // gotoLogin so the page can still open after login.
                        String url = personalScoreInfoVo.getMissionUrl().replace("{params}", spliteStr().toString());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "任务中心");
                        bundle.putString("url", url);
                        bundle.putBoolean("needGotoWeb", true);
                        if (MVPApp.mvpApp.isLogin) {
                            openActivity(WebMissionActivity.class, bundle);
                        } else {
                            // 跳转登录页面的时候，为了登陆成功后，直接访问web页面
                            gotoLogin(bundle);
                        }
                    });

                    //======================活动专区  ==================
                    List<MineCenterBean.PersonalFreeVosBean> personalFreeVos = resultBean.getPersonalFreeVos();
                    // Built only when the server sends exactly one or two activity sections; any
                    // other count leaves this list empty.
                    List<ActiveQuickMultipleEntity> quickMultipleEntityList = new ArrayList<>();
                    // One section: only items whose jump type DataServer.getTypes() lists are
                    // kept, and the layout type picks banner (item type 0) or action list (item
                    // type 1).
                    if (personalFreeVos.size() == 1) {

                        ActiveQuickMultipleEntity entity = new ActiveQuickMultipleEntity();
                        List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> temp = new ArrayList<>();
                        // The filter keeps the server order; items with unknown jump types are
                        // dropped.
                        for (int j = 0; j < personalFreeVos.get(0).getPersonalAreaVos().size(); j++) {
                            if (DataServer.getTypes().contains(personalFreeVos.get(0).getPersonalAreaVos().get(j).getJumpType())) {
                                temp.add(personalFreeVos.get(0).getPersonalAreaVos().get(j));
                            }
                        }
                        if (personalFreeVos.get(0).getLayoutType().equals("BANNER")) {
                            entity.setItemType(0);
                            entity.setBannerData(temp);
                        } else {
                            entity.setItemType(1);
                            entity.setActivesData(temp);
                        }
                        quickMultipleEntityList.add(entity);
                    }

                    // Two sections: the first section's layout type decides which entity is the
                    // banner, and the other one is treated as the action list whatever its own
                    // layout type says.
                    if (personalFreeVos.size() == 2) {
                        entity1 = new ActiveQuickMultipleEntity();
                        entity2 = new ActiveQuickMultipleEntity();
                        // Here the first section is the banner, used unfiltered, and the second is
                        // filtered into the action list.
                        if (personalFreeVos.get(0).getLayoutType().equals("BANNER")) {
                            entity1.setItemType(0);
                            entity2.setItemType(1);
                            List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> temp = new ArrayList<>();
                            for (int j = 0; j < personalFreeVos.get(1).getPersonalAreaVos().size(); j++) {
                                if (DataServer.getTypes().contains(personalFreeVos.get(1).getPersonalAreaVos().get(j).getJumpType())) {
                                    temp.add(personalFreeVos.get(1).getPersonalAreaVos().get(j));
                                }
                            }
                            entity1.setBannerData(personalFreeVos.get(0).getPersonalAreaVos());
                            entity2.setActivesData(temp);
                        } else {
                            // Here the first section is filtered into the action list and the
                            // second becomes the banner, unfiltered.
                            entity1.setItemType(1);
                            entity2.setItemType(0);
                            List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> temp = new ArrayList<>();
                            for (int j = 0; j < personalFreeVos.get(0).getPersonalAreaVos().size(); j++) {
                                if (DataServer.getTypes().contains(personalFreeVos.get(0).getPersonalAreaVos().get(j).getJumpType())) {
                                    temp.add(personalFreeVos.get(0).getPersonalAreaVos().get(j));
                                }
                            }
                            entity1.setActivesData(temp);
                            entity2.setBannerData(personalFreeVos.get(1).getPersonalAreaVos());
                        }
                        quickMultipleEntityList.add(entity1);
                        quickMultipleEntityList.add(entity2);
                    }

                    // 倒序删除，避免删除后下标错位
                    for (int i = quickMultipleEntityList.size() - 1; i >= 0; i--) {
                        // Entity i was built from section i, so a section with no area items drops
                        // its entity; e.g. sizes [0, 3] keep only entity2. The check uses the
                        // unfiltered lists, so an entity whose items were all filtered out stays.
                        if (personalFreeVos.get(i).getPersonalAreaVos().size() == 0) {
                            quickMultipleEntityList.remove(i);
                        }
                    }

                    // With "yincang" set the adapter is not replaced, so the list keeps whatever
                    // it showed before.
                    if (!SPUtils.getInstance().getBoolean("yincang")) {
                        MineActiveAdapter mMineAdapterActive = new MineActiveAdapter(quickMultipleEntityList);
                        mRvActive.setAdapter(mMineAdapterActive);
                        mRvActive.setLayoutManager(new LinearLayoutManager(mContext));
                    }
                    //==================更多功能 ================
                    List<MineCenterBean.PersonalServiceVosBean> gengduofuwuList = new ArrayList<>();
                    // The null check sits in the loop condition, so a missing service list gives
                    // an empty grid rather than an exception.
                    for (int i = 0; resultBean.getPersonalServiceVos() != null && i < resultBean.getPersonalServiceVos().size(); i++) {
                        if (DataServer.getTypes().contains(resultBean.getPersonalServiceVos().get(i).getJumpType())){
                            gengduofuwuList.add(resultBean.getPersonalServiceVos().get(i));
                        }
                    }
                    MineMenuAdapter mMineAdapterGengduofuwu = new MineMenuAdapter(R.layout.listitem_mine_menu, gengduofuwuList);
                    mRvGengduofuwu.setAdapter(mMineAdapterGengduofuwu);
                    mRvGengduofuwu.setLayoutManager(new GridLayoutManager(getContext(), 4));

                    // Checks run in order: YILAN jump type first, then the two titles, then
                    // WEB_OUTSITE, so a titled item matches its title branch before its jump type
                    // is looked at.
                    mMineAdapterGengduofuwu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String url;
                            MineCenterBean.PersonalServiceVosBean item = gengduofuwuList.get(position);
                            if (item.getJumpType().equals("YILAN")) {
                                pageChange.change(2);
                            } else if (item.getTitle().equals("金币明细")) {
                                // Only the "金币明细" and "任务中心" branches fill the "{params}"
                                // placeholder; the other web branches pass the jump url as it is.
                                url = item.getJumpUrl().replace("{params}", spliteStr().toString());
                                openActivity(item.getTitle(), url, item.getLoginFlag().equals("YES"), true);
                            } else if (item.getTitle().equals("任务中心")) {
                                // Uses the mission url from the score info, not the item's own
                                // jump url.
                                url = personalScoreInfoVo.getMissionUrl().replace("{params}", spliteStr().toString());
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "任务中心");
                                bundle.putString("url", url);
                                bundle.putBoolean("needGotoWeb", true);
                                if (MVPApp.mvpApp.isLogin) {
                                    openActivity(WebMissionActivity.class, bundle);
                                } else {
                                    // 跳转登录页面的时候，为了登陆成功后，直接访问web页面
                                    gotoLogin(bundle);
                                }
                            } else if (item.getJumpType().equals("WEB_OUTSITE")) {
                                // Outside-site items open the jump url in whatever app handles
                                // ACTION_VIEW, outside this app's web page.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(item.getJumpUrl()));
                                startActivity(intent);
                            } else {
                                // Login is required only when the item's loginFlag is exactly
                                // "YES".
                                openActivity(item.getTitle(), item.getJumpUrl(), item.getLoginFlag().equals("YES"), true);
                            }
                        }
                    });

                } else {
                    // An error code containing "9990" starts an account id refresh with the stored
                    // phone number and token; other errors are ignored.
                    if (response.getErrorCode().contains("9990")) {
                        addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class).refreshAccountId(new RefreshAccountIdParams(MVPApp.mvpApp.accountInfo.phoneNum, MVPApp.mvpApp.accountInfo.token).convert2RequestBody()), new RxSubscriber<BaseResponse<String>>() {
                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                if (response.isSuccess()) {
                                    // The new user id is stored before the retry, so the repeated
                                    // getIndex and any spliteStr query carry it.
                                    MVPApp.mvpApp.accountInfo.setUserId(response.getResult());
                                    getIndex(); // 重新获取
                                } else if (response.getErrorCode().contains("9991")) {
                                    // An error code containing "9991" from the refresh sends the
                                    // user to login; other refresh failures end the retry.
                                    gotoLogin();
                                    ToastUtils.showShort("登录失效，请您重新登录!");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    // 每次请求携带的参数
    private StringBuffer spliteStr() {
        // Builds the query that replaces "{params}" in server urls: always the app name, plus
        // "&aid=" and the user id when one is known, e.g. "?appName=CHONGDIANJIASUQI_ZY&aid=42",
        // or only "?appName=CHONGDIANJIASUQI_ZY".
        StringBuffer params = new StringBuffer();
        params.append("?");
        params.append("appName=");
        params.append("CHONGDIANJIASUQI_ZY");
        // Without a user id the aid pair is left out entirely, not sent empty.
        if (!TextUtils.isEmpty(MVPApp.mvpApp.accountInfo.userId)){
            params.append("&");
            params.append("aid=");
            params.append(MVPApp.mvpApp.accountInfo.userId);
        }
        return params;
    }

    /**
     * 控制模块显示与隐藏
     * @param isShow
     */
    private void controlView(boolean isShow){
        // When hiding, the sign-in icon uses INVISIBLE, which keeps its space in the layout, while
        // the other modules use GONE.
        if (isShow){
            mImgRegister.setVisibility(View.VISIBLE);
            mLlJinbi.setVisibility(View.VISIBLE);
            mLlMore.setVisibility(View.VISIBLE);
            mRvActive.setVisibility(View.VISIBLE);
        }else {
            //签到
            mImgRegister.setVisibility(View.INVISIBLE);
            //金币模块
            mLlJinbi.setVisibility(View.GONE);
            //更多功能模块
            mLlMore.setVisibility(View.GONE);
            //活动中心模块
            mRvActive.setVisibility(View.GONE);
        }
    }

    //打开Activity，url可选
    private void openActivity(String title, String url, boolean needLogin, boolean needGotoWeb) {
        // All web targets open WebMissionActivity with the same three bundle keys; needGotoWeb is
        // passed through as given.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("needGotoWeb", needGotoWeb);
        // With needLogin false the page opens whatever the login state; otherwise the login state
        // picks the web page or login with the bundle.
        if (needLogin) {
            if (MVPApp.mvpApp.isLogin) {
                openActivity(WebMissionActivity.class, bundle);
            } else {
                // 跳转登录页面的时候，为了登陆成功后，直接访问web页面
                gotoLogin(bundle);
            }
        } else {
            openActivity(WebMissionActivity.class, bundle);
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The server's answer is not inspected; the local session is cleared in onComplete
        // instead.
        addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class).logout(new BaseHeaderParams().convert2RequestBody()), new RxSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onComplete() {
                // Clears the stored id, token and phone, the in-memory account and the vip flag,
                // so the next onResume takes the logged-out path.
                super.onComplete();
                SPUtils.getInstance().put("user_id", "");
                SPUtils.getInstance().put("token", "");
                SPUtils.getInstance().put("phone_num", "");
                MVPApp.mvpApp.isLogin = false;
                MVPApp.mvpApp.accountInfo.clear();
                SPUtils.getInstance().put("is_vip", false);
                // Other subscribers learn of the logout through this string event; this fragment's
                // own eventBus ignores it.
                EventBus.getDefault().post("logout_success");
                setNoLoginData();
                // Starts a new one-key phone lookup right away and saves its result code under
                // "pre_code" for the next login attempt.
                OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                    @Override
                    public void getPhoneInfoStatus(int code, String result) {
                        Log.e("VVV", "预取号： code==" + code + "   result==" + result);
                        SPUtils.getInstance().put("pre_code", code);
                    }
                });
            }
        });
    }

    /**
     * 未登录状态
     */
    private void setNoLoginData() {
        // Resets the header and coin figures only; the server-driven lists keep their content
        // until the next getIndex.
        llLogined.setVisibility(View.GONE);
        llUnLogined.setVisibility(View.VISIBLE);
        mImgUser.setImageResource(R.mipmap.ic_default);
        mTvJinrishouyi.setText("-");
        mTvLeijishouyi.setText("-");
        mTvKetixian.setText("-");
    }

    /**
     * Must be called before a YILAN service item is tapped, or the click handler has no callback
     * to call.
     */
    public void setPageChange(TabMineFragment.pageChange pageChange) {
        this.pageChange = pageChange;
    }

    /**
     * On "login_success" the one-key login screen is closed and its listeners are removed; every
     * other string event is ignored.
     */
    @Subscriber
    public void eventBus(String event) {
        if (event.equals("login_success")) {
            OneKeyLoginManager.getInstance().finishAuthActivity();
            OneKeyLoginManager.getInstance().removeAllListener();
        }
    }

    /**
     * Callback set by the host. Index 2 (short video) is passed for YILAN items.
     */
    public interface pageChange {
        /**
         * Receives the tab index to switch to.
         */
        void change(int index);
    }

    /**
     * Unregisters from EventBus to pair with the register call in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
