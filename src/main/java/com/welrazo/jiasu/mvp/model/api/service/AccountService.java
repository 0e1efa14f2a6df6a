/*
 * Retrofit declaration of account, payment, order, feedback and reporting endpoints. Every method
 * except getNews POSTs a caller-built RequestBody and expects JSON parsed into BaseResponse, typed
 * with the payload where one is named. getNews alone is a GET with query parameters and returns an
 * unwrapped NewsBean. Calls run only when the returned Observable is subscribed, and the host
 * depends on which manager's Retrofit created the proxy.
 */
package com.welrazo.jiasu.mvp.model.api.service;

import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.account.LoginResultBean;
import com.welrazo.jiasu.mvp.model.entity.account.PayBean;
import com.welrazo.jiasu.mvp.model.entity.account.PayChannelBean;
import com.welrazo.jiasu.mvp.model.entity.account.PayResultBean;
import com.welrazo.jiasu.mvp.model.entity.account.ProductListBean;
import com.welrazo.jiasu.mvp.model.entity.account.UserInfoBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.NewsBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.UpdateBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountService {
    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";


    /**
     * Raw BaseResponse leaves the payload type open, so Gson parses any payload into generic JSON
     * structures rather than an entity.
     */
    @POST("standard/common/addFeedback")
    Observable<BaseResponse> sendFeedback(@Body RequestBody requestBody);


    /*=======================================================================================================*/
    /*========================================================account============================================*/
    /*=======================================================================================================*/
    @POST("standard/account/getAccountInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Body RequestBody requestBody);

    @POST("standard/account/logout")
    Observable<BaseResponse> logout(@Body RequestBody requestBody);  //  退出登录

    @POST("standard/account/sendVerifyCode")
    Observable<BaseResponse> sendSmsCode(@Body RequestBody requestBody);   //发送验证码

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path the base
     * URL carries; with the default bases the result matches a relative path.
     */
    @POST("/standard/common/getPushConfig")
    Observable<BaseResponse<String>> getPushConfig(@Body RequestBody requestBody); //  获取推送配置

    @POST("standard/account/login")
    Observable<BaseResponse<LoginResultBean>> visitorLogin(@Body RequestBody requestBody);   //游客登录

    @POST("standard/account/quickLogin")
    Observable<BaseResponse<LoginResultBean>> quickLogin(@Body RequestBody requestBody);  //  快速登录


    @POST("standard/account/loginByMobile")
    Observable<BaseResponse<LoginResultBean>> phoneNumberLogin(@Body RequestBody requestBody);   // 使用手机号登录

    /**
     * The payload is a JSON array decoded into a list of ProductListBean.
     */
    @POST("standard/product/productList")
    Observable<BaseResponse<List<ProductListBean>>> getProductList(@Body RequestBody requestBody);  //  获取商品列表

    @POST("standard/product/payChannel")
    Observable<BaseResponse<List<PayChannelBean>>> getPayChannel(@Body RequestBody requestBody);  //  获取支付渠道

    @POST("standard/order/submitOrder")
    Observable<BaseResponse<PayBean>> submitOrder(@Body RequestBody requestBody);  //  提交订单

    @POST("standard/order/queryPayOrder") // 查询支付订单
    Observable<BaseResponse<PayResultBean>> queryPayOrder(@Body RequestBody requestBody);


    /**
     * Query values are sent as given: for example, getNews("a", "10") requests
     * service/mapi/getInfoNewListData?channel=a&count=10 relative to the base URL, and a null
     * argument omits that parameter.
     */
    @GET("service/mapi/getInfoNewListData")
    Observable<NewsBean> getNews(@Query("channel") String channel, @Query("count") String count);

    @POST("standard/common/base")
    Observable<BaseResponse<UpdateBean>> getAppInfomations(@Body RequestBody requestBody);  //  检测更新版本

    @POST("standard/third/monitor")
    Observable<BaseResponse<String>> sendMonitor(@Body RequestBody requestBody);  //  第三方请求接口

    /**
     * Also host-rooted because of its leading slash, unlike the sibling third/monitor path.
     */
    @POST("/standard/third/stay")
    Observable<BaseResponse<String>> sendStay(@Body RequestBody requestBody);


    /**
     * The new account id arrives as the String payload of the BaseResponse.
     */
    @POST("standard/account/getNewAccountId")
    Observable<BaseResponse<String>> refreshAccountId(@Body RequestBody requestBody);  //  获取新的accountId

    @POST("standard/order/create")
    Observable<BaseResponse<String>> createOrder(@Body RequestBody requestBody);  //  创建订单

}
