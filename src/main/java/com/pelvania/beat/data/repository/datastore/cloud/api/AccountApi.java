package com.pelvania.beat.data.repository.datastore.cloud.api;

import com.pelvania.beat.data.entity.AccountEntity;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Account Api
 */

public interface AccountApi {
    /**
     * 用户登录
     */
    @POST("/user/signIn")
    Observable<ApiResponse<AccountEntity>> signIn(
            @Body Map<String, String> params);

    /**
     * 根据accountId 查询账户资料
     */
    @GET("/user/detail/{accountId}")
    Observable<ApiResponse<AccountEntity>> getAccountDetail(
            @Path("accountId") int accountId);


    /**
     * 修改个人信息（账户完善）
     */
    @PUT("/user/update")
    Observable<ApiResponse<AccountEntity>> updateAccount(
            @Body Map<String, String> params);

    /**
     * 绑定
     */
    @PUT("/user/bind")
    Observable<ApiResponse<AccountEntity>> bindAccount(
            @Body Map<String, String> params);

    /**
     * 解绑
     */
    @PUT("/user/unBind")
    Observable<ApiResponse<AccountEntity>> unbindAccount(
            @Body Map<String, String> params);

    /**
     * 发送短信
     */
    @PUT("/user/sendSMS/{mobile}")
    Observable<ApiResponse<String>> sendSms(
            @Path("mobile") String mobile,
            @Body Map<String, String> params);

    /**
     * 更换手机号码
     */
    @PUT("/user/updatePhoneNumber")
    Observable<ApiResponse<AccountEntity>> updatePhoneNumber(
            @Body Map<String, String> params);

    /**
     * 校验注册手机号是否存在
     */
    @PUT("/user/checkRegisterPhoneNumber")
    Observable<ApiResponse<String>> checkRegisterPhoneNumber(
            @Body Map<String, String> params);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/user/upload")
    Observable<ApiResponse<AccountEntity>> uploadImage(
            @Part("accountId") int accountId,
            @Part("uploadType") int uploadType,
            @Part("file\"; filename=\"avatar.png") RequestBody file);

}
