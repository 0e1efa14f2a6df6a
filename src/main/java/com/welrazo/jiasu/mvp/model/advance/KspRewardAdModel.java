/*
 * Requests a full-screen video through KsAdSDK's load manager unless ads are hidden. It shows the
 * first returned ad if that ad is enabled, and shows a short toast on a load error.
 */
package com.welrazo.jiasu.mvp.model.advance;

import android.app.Activity;
import android.widget.Toast;

import com.welrazo.jiasu.app.utils.LegalUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * 快手全屏视频（任务中心看视频）；没有广告时提示稍后再试。
 */
public class KspRewardAdModel {
    private Activity mActivity;

    public KspRewardAdModel(Activity activity) {
        mActivity = activity;
    }

    public void load() {
        if (LegalUtils.isHiddenAd()) {
            return;
        }
        KsScene scene = new KsScene.Builder(0L) // posId 占位
                .screenOrientation(1)
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // This toast appears for any load error code; the code and message are not logged.
                Toast.makeText(mActivity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // Only the first ad is used. A null or empty list, or a disabled ad, shows nothing
                // and gives no toast.
                if (list != null && list.size() > 0 && list.get(0).isAdEnable()) {
                    // Null is passed where a play config would go.
                    list.get(0).showFullScreenVideoAd(mActivity, null);
                }
            }
        });
    }
}
