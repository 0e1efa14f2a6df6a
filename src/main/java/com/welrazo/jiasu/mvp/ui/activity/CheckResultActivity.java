/*
 * Builds the page shown after a feature finishes. It lists every feature except the one named by
 * the "title" extra, and a tap opens the chosen feature's page. Eight parallel static arrays
 * describe the features. initData walks them once and fills two lists in step, so a list position
 * maps to the matching target Activity.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.entity.CheckResultBean;
import com.welrazo.jiasu.mvp.ui.adapter.FunctionsAdapter;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.jess.arms.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能完成后的结果页：extra "title" 为刚完成的功能，列表推荐其余功能
 */
public class CheckResultActivity extends VBBaseActivity {

    /**
     * The six arrays are parallel: index i in each describes the same feature. All must keep the
     * length and order of TITLES, which drives the loop, and a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"垃圾清理", "一键加速", "微信清理", "一键降温",
            "电池修复", "系统优化", "网络增强", "手机检测"};
    private static final String[] DES1 = {"手机垃圾较多", "后台应用占用内存", "微信缓存文件较多", "手机温度偏高",
            "电池损耗需要修复", "系统运行效率变慢", "网络连接不够稳定", "全面了解手机状态"};
    private static final String[] DES2 = {"清理后释放存储空间", "加速后运行更流畅", "清理后释放微信空间", "降温后保护手机",
            "修复后延长续航", "优化后更加流畅", "增强后网速更快", "检测硬件与系统信息"};
    private static final String[] CLEAR = {"立即清理", "立即加速", "立即清理", "立即降温",
            "立即修复", "立即优化", "立即增强", "立即检测"};
    private static final int[] ICONS = {R.mipmap.ic_lajiqingli_jisuchongdian, R.mipmap.ic_yijianjiasu,
            R.mipmap.ic_weixin, R.mipmap.ic_yijianjiangwen_jisuchongdian, R.mipmap.ic_dianchixiufu_jisuchongdian,
            R.mipmap.ic_xitongyouhua_jisuchongdian, R.mipmap.ic_wangluozengqiang_jisuchongdian,
            R.mipmap.ic_shoujijiance_jisuchongdian};
    private static final Class<?>[] TARGETS = {CleanRubbishActivity.class, CleanCacheActivity.class,
            WechatActivity.class, ReduceTemperatureActivity.class, BatteryActivity.class,
            SystemBetterActivity.class, NetPowerActivity.class, MobileInfoActivity.class};

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_check_result;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is null when the extra is absent. equals(null) is then false for every entry, so
        // all eight features are listed.
        String title = getIntent().getStringExtra("title");
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(title);
        titleBar.setBackAble(this);

        List<CheckResultBean> functions = new ArrayList<>();
        List<Class<?>> targets = new ArrayList<>();
        // Skipping the finished feature shifts later positions. With title "一键加速" (index 1) the
        // list has seven rows and row 1 is the WeChat entry, so targets is built alongside
        // functions rather than read from TARGETS by position.
        for (int i = 0; i < TITLES.length; i++) {
            if (!TITLES[i].equals(title)) {
                functions.add(new CheckResultBean(TITLES[i], DES1[i], DES2[i], ICONS[i], ICONS[i], CLEAR[i]));
                targets.add(TARGETS[i]);
            }
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        FunctionsAdapter adapter = new FunctionsAdapter(functions);
        adapter.setOnItemClickListener((a, view, position) -> openActivity(targets.get(position)));
        rv.setAdapter(adapter);
    }
}
