/*
 * Shows a prompt pinned to the top of the window, built from intent extras: an icon, a title, body
 * text, a button label and a "btntype" key. The same key chooses both the icon and the screen that
 * opens when the button is tapped. A new type therefore needs a branch in both chains, or it falls
 * back to the default icon and MainActivity. The prompt closes itself after five seconds if nobody
 * taps it.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.utils.Glide.GlideUtils;
import com.welrazo.jiasu.mvp.ui.activity.BatteryActivity;
import com.welrazo.jiasu.mvp.ui.activity.CheckCameraActivity;
import com.welrazo.jiasu.mvp.ui.activity.CleanCacheActivity;
import com.welrazo.jiasu.mvp.ui.activity.CleanRubbishActivity;
import com.welrazo.jiasu.mvp.ui.activity.MainActivity;
import com.welrazo.jiasu.mvp.ui.activity.MobileInfoActivity;
import com.welrazo.jiasu.mvp.ui.activity.NetPowerActivity;
import com.welrazo.jiasu.mvp.ui.activity.NetSpeedActivity;
import com.welrazo.jiasu.mvp.ui.activity.NotificationActivity;
import com.welrazo.jiasu.mvp.ui.activity.ReduceTemperatureActivity;
import com.welrazo.jiasu.mvp.ui.activity.SystemBetterActivity;
import com.welrazo.jiasu.mvp.ui.activity.WechatActivity;

public class DesktopNotificationActivity extends AppCompatActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binding class,
     * and stay null until that call.
     */
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_btn)
    TextView tvBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_notification);
        ButterKnife.bind(this);
        // Gravity only has an effect when the window is smaller than the screen, and the window's
        // size comes from the activity's theme.
        getWindow().setGravity(Gravity.TOP);


        getWindow().setNavigationBarColor(Color.TRANSPARENT);


        String image = getIntent().getStringExtra("image");
        // 0 means no resource was passed, and a non-zero value takes precedence over both the type
        // and the image URL.
        int imageRes = getIntent().getIntExtra("imageRes", 0);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String btntext = getIntent().getStringExtra("btntext");
        String type = getIntent().getStringExtra("btntype");

        // The icon is chosen in this order: explicit resource, then type icon, then remote URL,
        // then app_icon. Example: type "GarbageCleaning" with an http image shows the garbage
        // icon, because the URL is read only for an unknown or null type.
        if (imageRes != 0) {
            ivIcon.setImageResource(imageRes);
        } else {

            if ("MobilePhoneDetection".equals(type)) {//手机检测
                ivIcon.setImageResource(R.mipmap.ic_shoujijiance_jisuchongdian);
            } else if ("GarbageCleaning".equals(type)) {//垃圾清理
                ivIcon.setImageResource(R.mipmap.ic_lajiqingli_jisuchongdian);
            } else if ("OneKeyCooling".equals(type)) {//一键降温
                ivIcon.setImageResource(R.mipmap.ic_yijianjiangwen_jisuchongdian);
            } else if ("WechatCleaning".equals(type)) {//微信清理
                ivIcon.setImageResource(R.mipmap.ic_weixin);
            } else if ("systemOptimization".equals(type)) {//系统优化
                ivIcon.setImageResource(R.mipmap.ic_xitongyouhua_jisuchongdian);
            } else if ("BatteryRepair".equals(type)) {//电池修复
                ivIcon.setImageResource(R.mipmap.ic_dianchixiufu_jisuchongdian);
            } else if ("NetworkEnhancement".equals(type)) {//网络增强
                ivIcon.setImageResource(R.mipmap.ic_wangluozengqiang_jisuchongdian);
            } else if ("TestNetworkSpeed".equals(type)) {//测试网速
                ivIcon.setImageResource(R.mipmap.ic_ceshiwangsu_jisuchongdian);
            } else if ("OneClickAcceleration".equals(type)) {//一键加速
                ivIcon.setImageResource(R.mipmap.ic_yijianjiasu);
            } else if ("CameraDetection".equals(type)) {//摄像头检测
                ivIcon.setImageResource(R.mipmap.ic_shexiangtoujiance);
            } else if ("NotificationColumnCleaning".equals(type)) {//通知栏清理
                ivIcon.setImageResource(R.mipmap.ic_tongzhilanqingli);
            } else {//默认加载
                // The "http" prefix also matches https. A null or local string falls back to the
                // app icon.
                if (image != null && image.startsWith("http")) {
                    GlideUtils.display(this, image, ivIcon);
                } else {
                    ivIcon.setImageResource(R.mipmap.app_icon);
                }

            }

        }


        // A missing extra arrives as null, and setText(null) shows empty text.
        tvTitle.setText(title);
        tvContent.setText(content);
        tvBtn.setText(btntext);

        tvBtn.setOnClickListener(v -> {

            // finish only schedules the teardown, so the rest of this lambda still runs and starts
            // the next screen.
            finish();

            Intent intent;
            if ("MobilePhoneDetection".equals(type)) {
                intent = new Intent(this, MobileInfoActivity.class);
            } else if ("GarbageCleaning".equals(type)) {
                intent = new Intent(this, CleanRubbishActivity.class);
            } else if ("OneKeyCooling".equals(type)) {
                intent = new Intent(this, ReduceTemperatureActivity.class);
            } else if ("WechatCleaning".equals(type)) {
                intent = new Intent(this, WechatActivity.class);
            } else if ("systemOptimization".equals(type)) {
                intent = new Intent(this, SystemBetterActivity.class);
            } else if ("BatteryRepair".equals(type)) {
                intent = new Intent(this, BatteryActivity.class);
            } else if ("NetworkEnhancement".equals(type)) {
                intent = new Intent(this, NetPowerActivity.class);
            } else if ("TestNetworkSpeed".equals(type)) {
                intent = new Intent(this, NetSpeedActivity.class);
            } else if ("OneClickAcceleration".equals(type)) {
                intent = new Intent(this, CleanCacheActivity.class);
            } else if ("CameraDetection".equals(type)) {
                intent = new Intent(this, CheckCameraActivity.class);
            } else if ("NotificationColumnCleaning".equals(type)) {
                intent = new Intent(this, NotificationActivity.class);
            } else {
                // An unknown or null type opens the main screen.
                intent = new Intent(this, MainActivity.class);
            }

            startActivity(intent);
            // Must follow startActivity directly for the slide animation to apply to that start.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


        });

        // The Handler uses the main looper because onCreate runs there. The delayed finish is
        // never removed, so it still fires after a tap has already closed the screen, and it keeps
        // a reference to this activity for the full 5000 ms.
        new Handler().postDelayed(() -> finish(), 5000);
    }


}
