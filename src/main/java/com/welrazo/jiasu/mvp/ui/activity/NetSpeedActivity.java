/*
 * Measures download speed by timing one news-list request and dividing the bytes received by the
 * elapsed time. The result is reported through the RunActivity run flow, or the run is stopped
 * with a message on error.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.mvp.model.api.ServiceManager2;

import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 网络测速：给资讯请求（AccountService.getNews 的同一地址）计时，按收到的字节数算下载速度
 */
public class NetSpeedActivity extends RunActivity {

    /** 与 getNews 同一请求，但取原始字节 */
    interface NewsBytes {
        @GET("service/mapi/getInfoNewListData")
        Observable<ResponseBody> getNews(@Query("channel") String channel, @Query("count") String count);
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_net_speed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUp("网络测速", "last_net_speed_time", "测速", "测一测当前网络的下载速度", "测速完成",
                "连接服务器……", "测试下载速度……");
    }

    @Override
    protected void onRunEnd() {
        // The clock starts before the request is subscribed. The elapsed time therefore includes
        // connection setup as well as reading the whole body inside map.
        long start = System.nanoTime();
        addSubscription(ServiceManager2.getInstance().obtainRetrofitService(NewsBytes.class)
                .getNews("INFOy3310KSCapp", "20")
                .map(body -> speedText(body.bytes().length, System.nanoTime() - start)), new RxSubscriber<String>() {
            @Override
            public void onSuccess(String speed) {
                mTvInfo.setText("下载速度：" + speed);
                finishRun();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mTvInfo.setText("");
                stopRun("测速失败，请检查网络连接");
            }
        });
    }

    /** 1 MB/s 以下用 KB/s，以上用 MB/s */
    private static String speedText(long bytes, long nanos) {
        // The max with 1 avoids dividing by zero. For example, 512,000 bytes in 0.5 s gives
        // 1,000.0 KB/s, while 2,097,152 bytes in 1 s gives 2,048 KB/s and prints as 2.00 MB/s.
        double kb = bytes / 1024.0 / (Math.max(nanos, 1) / 1e9);
        // Locale.US keeps a period as the decimal mark whatever the device locale is.
        return kb < 1024 ? String.format(Locale.US, "%.1f KB/s", kb) : String.format(Locale.US, "%.2f MB/s", kb / 1024);
    }
}
