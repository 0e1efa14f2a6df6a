/*
 * Abstract base for activities. onCreate asks the subclass for a layout id through initView, binds
 * views with ButterKnife, builds a loading dialog, then calls initPresenter and initData, in that
 * order. Requests go through addSubscription, which switches schedulers, binds the stream to the
 * lifecycle subject and keeps its Disposable in mCompositeDisposable, so onDestroy can clear it
 * along with the presenter, bindings and mRotation. One-click phone login runs gotoLogin, then the
 * SDK auth page, then phoneNumberLogin, which can add an invite code read from the clipboard. When
 * that completes, getUserInfo fills MVPApp's accountInfo and SPUtils.
 */
package com.welrazo.jiasu.mvp.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.FlowableSwitchSchedulers;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.rx.SwitchSchedulers;
import com.welrazo.jiasu.app.utils.ConfigUtils;
import com.welrazo.jiasu.app.utils.JsonUtil;
import com.welrazo.jiasu.app.utils.NotificationUtils;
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
import com.welrazo.jiasu.mvp.ui.activity.BatteryModeActivity;
import com.welrazo.jiasu.mvp.ui.activity.CleanRubbishActivity;
import com.welrazo.jiasu.mvp.ui.activity.LoginActivity;
import com.welrazo.jiasu.mvp.ui.activity.MainActivity;
import com.welrazo.jiasu.mvp.ui.activity.ReduceTemperatureActivity;
import com.welrazo.jiasu.mvp.ui.activity.SettingActivity;
import com.welrazo.jiasu.mvp.ui.activity.SystemBetterActivity;
import com.welrazo.jiasu.mvp.ui.service.NLService;
import com.welrazo.jiasu.mvp.ui.widget.CustomerDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.ThirdViewUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.weidai.lib.tracker.Tracker;
import com.yilan.sdk.data.user.YLUser;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * P is the presenter type returned by initPresenter. Implementing ActivityLifecycleable lets
 * RxLifecycleUtils.bindToLifecycle(this) end streams through provideLifecycleSubject.
 */
public abstract class VBBaseActivity<P extends IPresenter> extends AppCompatActivity
        implements ActivityLifecycleable {
    /**
     * Settings action that opens the system screen for granting notification listener access.
     */
    public static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Secure settings key read by isEnabled. Its value is a colon-separated list of flattened
     * component names.
     */
    public static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    //通知栏各按钮对应的目标界面
    private Class<?>[] mIntentClass = {MainActivity.class, CleanRubbishActivity.class,
            SystemBetterActivity.class, BatteryModeActivity.class, ReduceTemperatureActivity.class};

    /**
     * Simple name of the concrete subclass at runtime, so a MainActivity instance logs as
     * MainActivity, not VBBaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Set only when initView returns a nonzero layout id. onDestroy unbinds it and sets it to
     * null.
     */
    private Unbinder mUnbinder;
    protected P mPresenter;
    /**
     * Created lazily by addDispose. onDestroy clears it and sets it to null, so a later addDispose
     * would create a new one.
     */
    protected CompositeDisposable mCompositeDisposable;
    /**
     * Not assigned in this class. When a subclass sets it, onPause pauses it, onResume resumes it
     * and onDestroy cancels it.
     */
    public ObjectAnimator mRotation;

    /**
     * Returned by provideLifecycleSubject. A BehaviorSubject hands its latest event to each new
     * subscriber, which the lifecycle binding in addSubscription reads.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Refers to this activity. It is set at the start of onCreate, so it is null before onCreate
     * runs.
     */
    protected Activity mContext;

    /**
     * 生命周期管理，防止网络请求返回时界面已退出
     */
    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Uses the view converted by ThirdViewUtil when it returns one. If it returns null, normal
        // inflation takes over.
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);

        if (view != null) {
            return view;
        } else {
            return super.onCreateView(name, context, attrs);
        }
    }

    /**
     * Runs before the loading dialog and the presenter exist, so it must not call showLoading or
     * use mPresenter.
     */
    protected abstract int initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Assigned before initView, so subclasses can already use mContext inside it.
        mContext = this;
        try {
            //View绑定
            int layoutResID = initView(savedInstanceState);
            //如果initView返回0,框架则不会调用setContentView(),当然也不会 Bind ButterKnife
            if (layoutResID != 0) {
                setContentView(layoutResID);
                //绑定到butterknife
                mUnbinder = ButterKnife.bind(this);
            }

        } catch (Exception e) {
            // An InflateException propagates out of onCreate. Any other exception is only printed,
            // and creation goes on to the dialog and presenter.
            if (e instanceof InflateException) throw e;
            e.printStackTrace();
        }
        // Built after the layout, so showLoading works from initPresenter and initData onward.
        loadingDialog = new CustomerDialog.Builder().buildLoading(mContext);
        //presenter和data的初始化
        mPresenter = initPresenter();
        // Runs last, after mPresenter is set, so subclasses can start requests here.
        initData(savedInstanceState);
    }

    /**
     * 当前产品获取一个随机数
     */
    public int getRandom(int min, int max) {
        // max must not be below min or nextInt throws. Example: min 3, max 5 gives nextInt 0..2,
        // each as likely, result 3..5.
        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    public float getFloatRandom(float min, float max) {
        Random r = new Random();
        // nextFloat lies in [0,1), so min 2, max 4 and a draw of 0.5 give 3.
        return min + r.nextFloat() * (max - min);
    }

    public void addDataId(String dataid) {
        // Sends a one-entry map under key dataid to the Tracker, with event name user.dataid.
        Map<String, Object> datas = new HashMap<>();
        datas.put("dataid", dataid);
        Tracker.INSTANCE.trackEvent("user.dataid", datas);
    }

    /**
     * Counts calendar days by zeroing the time of day on both dates in the default time zone;
     * 23:50 to 00:10 the next day gives 1. Negative when endDate is earlier. The days are
     * rounded, so a 23- or 25-hour day of a daylight-saving switch still counts as one.
     */
    public int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
    }


    public String getTime() {
        Date nowTime = new Date(System.currentTimeMillis());
        // Uses the same pattern that isLastTimeBiggerThan10 parses, so a stored getTime() value
        // can be passed back to it. The formatter uses the default time zone.
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdFormatter.format(nowTime);
    }

    /**
     * True when time is null or empty, or when it lies more than ten minutes (600000 ms) before
     * now. A time in the future gives a negative gap and returns false.
     */
    public boolean isLastTimeBiggerThan10(String time) {

        Date nowTime = new Date(System.currentTimeMillis());

        if (!TextUtils.isEmpty(time)) {
            Date oldTime = TimeUtils.string2Date(time, "yyyyMMddHHmmss");
            long timeLong = nowTime.getTime() - oldTime.getTime();

            //相差超过10分钟
            if (timeLong > 1000 * 60 * 10) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public ObjectAnimator createAnimator(ImageView view, int duration) {
        // Ends at 359, one degree short of a full turn, so the last frame and the restart at 0 are
        // not the same angle.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 359f);//旋转
        // Repeats until cancelled, and is returned without being started. Store it in mRotation to
        // have it paused, resumed and cancelled with the activity.
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());//不停顿
        rotation.setDuration(duration);//设置动画时间
        return rotation;
    }

    public void openActivityWithDelay(final int time, Class<?> cls, Bundle bundle) {
        // The thread sleeps for time milliseconds, then navigates from that background thread. Any
        // exception, including an interruption, is only printed.
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    sleep(time);
                    // Uses the Bundle overload, which calls finish directly instead of going
                    // through closeSelf.
                    openActivityAndCloseThis(cls, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * activity跳转
     *
     * @param cls 目标activity
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 携带数据的activity跳转
     *
     * @param cls    目标activity
     * @param bundle 数据
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Applies slide_in_right and slide_out_left. closeSelf uses the mirrored pair,
        // slide_in_left and slide_out_right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * activity跳转,跳转后关闭当前activity
     *
     * @param cls 目标activity
     */
    public void openActivityAndCloseThis(Class<?> cls) {
        // Finishes through closeSelf, which applies a second transition after this one. The Bundle
        // overload below calls finish without one.
        openActivity(cls);
        this.closeSelf();
    }

    /**
     * 携带数据的activity跳转,跳转后关闭当前activity
     *
     * @param cls    目标activity
     * @param bundle 数据
     */
    public void openActivityAndCloseThis(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
        this.finish();
    }

    /**
     * 关闭当前activity
     */
    public void closeSelf() {
        this.finish();
        // 切换页面时候的动画
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the looping animator so it stops driving the views of a destroyed activity.
        if (mRotation != null) mRotation.cancel();
        // Unbinder.EMPTY has nothing to unbind, so the check skips it.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        this.mUnbinder = null;
        if (mPresenter != null)
            mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
        // clear disposes every tracked subscription before the field is set to null.
        this.unDispose();
        this.mCompositeDisposable = null;
    }

    public void addDispose(Disposable disposable) {
        // Also recreates the container after onDestroy has set the field to null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unDispose() {
        if (mCompositeDisposable != null) {
            // clear, not dispose, so the same CompositeDisposable can still accept new Disposables
            // afterwards.
            mCompositeDisposable.clear();
        }
    }

    /**
     * Called once in onCreate, after the layout and loading dialog are set up. It may return null,
     * which the check in onDestroy allows.
     */
    protected abstract P initPresenter();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Schedulers are switched before the lifecycle binding. The Disposable also goes into
     * mCompositeDisposable, so onDestroy clears it even if the binding has not ended it. Unlike
     * the Flowable overload, onStart is never called.
     */
    protected <T> void addSubscription(Observable<T> observable, final RxSubscriber<T> subscribe) {
        addDispose(observable
                .compose(new SwitchSchedulers<>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(subscribe::onSuccess, subscribe::onError, subscribe::onComplete));
    }

    /**
     * Same chain as the Observable overload, but it also calls subscribe.onStart when the
     * subscription begins.
     */
    protected <T> void addSubscription(Flowable<T> flowable, final RxSubscriber<T> subscribe) {
        addDispose(flowable
                .compose(new FlowableSwitchSchedulers<>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .doOnSubscribe(subscribe::onStart)
                .subscribe(subscribe::onSuccess, subscribe::onError, subscribe::onComplete));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below for Umeng page statistics.
        MobclickAgent.onResume(this);
        if (mRotation != null) mRotation.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mRotation != null) mRotation.pause();
    }

    /**
     * Assigned in onCreate right after initView. showLoading and dismissLoading both use it, so
     * they depend on onCreate having run.
     */
    private CustomerDialog loadingDialog;

    public void showLoading() {
        loadingDialog.show();
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Turns the NLService component off and then on again, which makes the system drop and rebind
     * the listener. DONT_KILL_APP keeps the app process running through both changes.
     */
    public void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NLService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, NLService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * True when any entry in enabled_notification_listeners belongs to this package, not
     * specifically NLService. For example, "a/.X:b/.Y" splits on ':' into two component names, and
     * each one's package is compared.
     */
    public boolean isEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // unflattenFromString returns null for a malformed entry, so such entries are
                // skipped.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 打开通知
     */
    public void openNotification() {

        // Creates a new NotificationUtils on each call. The vibrate pattern alternates off and on:
        // wait 0, buzz 500, pause 1000, buzz 1500 ms. Id 3 is the value cancelNotification(3)
        // would clear.
        NotificationUtils mNotificationUtils = new NotificationUtils(this);
        mNotificationUtils
                //设置是否是常驻通知
                .setOngoing(true)
                //手机处于桌面时在系统状态栏处顶部显示的消息标题
                .setTicker("来通知啦")
                //自定义 RemoteViews
                .setContent(getRemoteViews())
                //设置优先级
                .setPriority(Notification.PRIORITY_DEFAULT)
                //设置摇动
                .setVibrate(new long[]{0, 500, 1000, 1500})
                //发送通知，参数分别为：通知标识、标题、内容、小图标
                .sendNotification(3, "这个是标题3", "这个是内容3", R.mipmap.app_icon);
    }

    private RemoteViews getRemoteViews() {
        // Each of the five clickable areas gets its own PendingIntent. The index matches the
        // position in mIntentClass: 0 is MainActivity and 4 is ReduceTemperatureActivity.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        remoteViews.setOnClickPendingIntent(R.id.llWelrazo, getActivityPendingIntent(0));
        remoteViews.setOnClickPendingIntent(R.id.llQingli, getActivityPendingIntent(1));
        remoteViews.setOnClickPendingIntent(R.id.llYouhua, getActivityPendingIntent(2));
        remoteViews.setOnClickPendingIntent(R.id.llShengdian, getActivityPendingIntent(3));
        remoteViews.setOnClickPendingIntent(R.id.llJiangwen, getActivityPendingIntent(4));
        return remoteViews;
    }

    /**
     * 通知栏按钮的点击事件
     */
    private PendingIntent getActivityPendingIntent(int id) {
        // id must be 0 to 4 to index mIntentClass. It is also the request code, so each button
        // keeps its own PendingIntent and FLAG_UPDATE_CURRENT does not overwrite a shared one.
        Intent intent = new Intent(this, mIntentClass[id]);
        // NEW_TASK is needed because the notification starts the activity from outside an activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void cancelNotification(int id) {
        NotificationUtils notificationUtils = new NotificationUtils(this);
        notificationUtils.clearNotification(id);
    }

    public void gotoLogin() {
        // pre_code holds the prefetch status saved by onLoginFailed's getPhoneInfo callback. A
        // value of 1022 selects the one-click SDK page; any other value, including the default
        // when the key is unset, falls back to LoginActivity.
        int code = SPUtils.getInstance().getInt("pre_code");
        if (code == 1022) {
            // The theme config is set before openLoginAuth, so the auth page picks it up.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
            openLoginActivity();
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Makes the same choice as gotoLogin(). The bundle reaches only LoginActivity; the one-click
     * path does not pass it on.
     */
    public void gotoLogin(Bundle bundle) {
        int code = SPUtils.getInstance().getInt("pre_code");
        if (code == 1022) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
            openLoginActivity();
        } else {
            openActivity(LoginActivity.class, bundle);
        }

    }

    private void openLoginActivity() {

        // Takes two callbacks. The first reports whether the auth page opened, with 1000 meaning
        // it did. The second reports the user's login action and carries the token inside result.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            if (1000 == code) {
                Log.e("VVV", "拉起授权页成功： _code==" + code + "   _result==" + result);
            } else {
                Log.e("VVV", "拉起授权页失败： _code==" + code + "   _result==" + result);
            }
        }, (code, result) -> {
            // 1011 ends here with no log and no login; only 1000 carries a token and goes on to
            // startResultActivity.
            if (1011 == code) {
                return;
            }

            // result 中带有登录 token，不写入日志
            if (1000 == code) {
                Log.e("VVV", "用户点击登录获取token成功： _code==" + code);
            } else {
                Log.e("VVV", "用户点击登录获取token失败： _code==" + code);
                // No token, so no login is sent; it ends as a failed login does.
                onLoginFailed();
                return;
            }

            // currentTimeMillis marks when the login started. It is only put on the Intent in
            // startResultActivity.
            startResultActivity(code, result, System.currentTimeMillis());
        });

    }

    private void startResultActivity(int code, String result, long currentTimeMillis) {
        Intent intent = new Intent(this, SettingActivity.class);
        //此处只做示例，无法完成跳转，请调用登录接口进行跳转动作
        intent.putExtra("type", "0");
        intent.putExtra("startTime", currentTimeMillis);
        intent.putExtra("loginResult", result);
        intent.putExtra("loginCode", code);
        // result is JSON. JsonUtil parses it into OneClickLoginResult, and only the token is
        // passed on to phoneNumberLogin.
        OneClickLoginResult loginResult = JsonUtil.parse(result, OneClickLoginResult.class);
        phoneNumberLogin(loginResult.getToken());
    }

    /**
     * 截取 preWord 首次出现之后、lastWord 最后一次出现之前的内容，如从 $ABC$ 得到 ABC
     */
    public String subString(String content, String preWord, String lastWord) {
        // Assumes preWord is one character: the +1 steps over it. If preWord is missing, indexOf
        // gives -1 and start becomes 0.
        int start = content.indexOf(preWord) + 1;
        int end = content.lastIndexOf(lastWord);
        // Covers a missing lastWord (end is -1) and a single marker character. For example, "$AB"
        // gives start 1 and end 0, so the result is empty.
        if (end < start) {
            return "";
        }
        return content.substring(start, end);
    }

    private void onLoginFailed() {
        // Hides the SDK loading state and reruns the phone prefetch, saving its status as
        // pre_code. The next gotoLogin takes the one-click path only if that status is 1022.
        ToastUtils.showShort("登录失败");
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int i, String s) {
                Log.e("VVV", "预取号： code==" + i + "   result==" + s);
                SPUtils.getInstance().put("pre_code", i);
            }
        });
    }

    private void phoneNumberLogin(String token) {
        // The clipboard can carry an invite. For example, "#123#$F$" gives flag F and, if F
        // matches the expected flag, uid 123. Clipboard text without both '#' and '$' leads to a
        // plain login.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String tempStr = "";
        String flag = "";
        String uid = "";
        if (!TextUtils.isEmpty(cm.getText())) {
            tempStr = cm.getText().toString();
            if (tempStr.contains("#") && tempStr.contains("$")) {
                // Doubled markers are collapsed first, so "##123##$$F$$" becomes "#123#$F$" and
                // parses the same way.
                tempStr = tempStr.replace("##", "#");
                tempStr = tempStr.replace("$$", "$");

                flag = subString(tempStr, "$", "$");
            }
        }

        // Only this exact flag enables invite login. The uid then comes from between the first and
        // last '#'.
        if (TextUtils.equals("CHONGDIANJIASUQI_ZY", flag)) {
            //清空剪切板
            cm.setPrimaryClip(ClipData.newPlainText("Label", ""));
            //截取用户uid
            uid = subString(tempStr, "#", "#");
        }

        IBaseParams login;
        // userId is cleared before the request and set again only when quickLogin reports success.
        MVPApp.mvpApp.accountInfo.userId="";
        // No uid means a plain one-click login; otherwise the uid is sent as the invite code.
        if (TextUtils.isEmpty(uid)) {
            login = new OneClickLoginParams(token);
        } else {
            login = new OneClickInviteLoginParams(token);
            ((OneClickInviteLoginParams) login).setInviteCode(uid);
        }

        // On success, the id and token are stored in memory and in SPUtils, and MissionOverEvent
        // is posted. onComplete runs whether or not isSuccess was true, so getUserInfo is
        // requested in both cases. An error ends in onLoginFailed instead.
        addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class)
                .quickLogin(login.convert2RequestBody()), new RxSubscriber<BaseResponse<LoginResultBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginResultBean> t) {
                if (t.isSuccess()) {
                    MVPApp.mvpApp.accountInfo.userId = t.getResult().getAccountId();
                    MVPApp.mvpApp.accountInfo.token = t.getResult().getToken();
                    SPUtils.getInstance().put("user_id", t.getResult().getAccountId());
                    SPUtils.getInstance().put("token", t.getResult().getToken());
                    EventBus.getDefault().post(new MissionOverEvent());

                } else {
                    ToastUtils.showShort(t.getErrorMsg());
                    // On a failed response, the error text is shown and the SDK loading state is
                    // hidden, but pre_code is not refreshed as it is in onLoginFailed.
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                onLoginFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getUserInfo();
            }
        });
    }

    private void getUserInfo() {


        // On success, copies the profile into MVPApp's accountInfo and SPUtils, sets isLogin, and
        // posts the string event login_success. The loading dialog is dismissed on completion,
        // whatever isSuccess reported.
        addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class)
                .getUserInfo(new BaseHeaderParams().convert2RequestBody()), new RxSubscriber<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean> t) {
                if (t.isSuccess()) {
                    UserInfoBean info = t.getResult();
                    addDataId(info.getDataId());
                    YLUser.getInstance().login(info.getNickname(), info.getHeadImg(), info.getMobile(), getAndroidId(VBBaseActivity.this));
                    // Any type other than NORMAL, including null, counts as VIP and is stored as
                    // true.
                    if (TextUtils.equals("NORMAL", info.getType())) {
                        SPUtils.getInstance().put(Configs.is_vip, false);
                        MVPApp.mvpApp.accountInfo.isVip = false;
                    } else {
                        SPUtils.getInstance().put(Configs.is_vip, true);
                        MVPApp.mvpApp.accountInfo.isVip = true;
                    }

                    MVPApp.mvpApp.accountInfo.nickName = info.getNickname();
                    MVPApp.mvpApp.accountInfo.avatar = info.getHeadImg();
                    MVPApp.mvpApp.accountInfo.mobile = info.getMobile();
                    MVPApp.mvpApp.accountInfo.phoneNum = info.getMobile();
                    SPUtils.getInstance().put("login_phone", info.getMobile());
                    SPUtils.getInstance().put("phone_num", info.getMobile());
                    MVPApp.mvpApp.isLogin = true;
                    ToastUtils.showShort("登录成功");
                    EventBus.getDefault().post("login_success");

                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoading();

            }
        });
    }

    private String getAndroidId(Context ctx) {
        try {
            // The ANDROID_ID read here is passed to YLUser.login. Any exception gives an empty
            // string instead.
            return Settings.Secure.getString(
                    ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
