/*
 * Retrofit declaration of personal, sign and mission endpoints. Each is a POST that takes two
 * caller-supplied header values, n and va, plus a request body, and emits a BaseResponse.
 */
package com.welrazo.jiasu.mvp.model.api.service;

import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.account.RegsiterBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MineCenterBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MissionBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MissionSubmitBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface HandleService {
    @POST("personal/index")
    Observable<BaseResponse<MineCenterBean>> getIndex(@Header("n") String n, @Header("va") String va, @Body RequestBody requestBody);

    /**
     * With its leading slash this path hangs off the host root, ignoring any path in the base URL.
     */
    @POST("/faceModule/sign/getAccountActivitySignInfo")
    Observable<BaseResponse<RegsiterBean>> getAccountSignInfo(@Header("n")String n, @Header("va")String va, @Body RequestBody body);  //获取签到信息

    @POST("personal/receiveReward")
    Observable<BaseResponse> receiveReward(@Header("n")String n, @Header("va")String va, @Body RequestBody body);  //  领取奖励


    /*=======================================================================================================*/
    /*=====================================================裂变任务===========================================*/
    /*=======================================================================================================*/
    @POST("module/mission/getIndex")
    Observable<BaseResponse<MissionBean>> getMissionList(@Header("n")String n, @Header("va")String va, @Body RequestBody body);  //  获取任务列表
    @POST("module/mission/goInvite")
    Observable<BaseResponse<String>> goInvite(@Header("n")String n, @Header("va")String va, @Body RequestBody body);  //  邀请好友
    @POST("module/mission/report")
    Observable<BaseResponse<MissionSubmitBean>> submitMission(@Header("n")String n, @Header("va")String va, @Body RequestBody body);  //  提交任务
}
