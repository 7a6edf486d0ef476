package com.pelvania.beat.data.repository.datastore.cloud.api;

import com.pelvania.beat.data.entity.FeedEntity;
import com.pelvania.beat.data.entity.UpLoadTokenEntity;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Feed Api
 */

public interface FeedApi {

    /**
     * 按类型获取音频列表
     */
    @GET("/feed/{type}")
    Observable<ApiResponse<List<FeedEntity>>> getFeedList(
            @Path("type") int type,
            @Query("accountId") int accountId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 上传令牌
     */
    @GET("/feed/upToken")
    Observable<ApiResponse<UpLoadTokenEntity>> getFeedUpToken(
            @Query("feedId") String feedId);



    /**
     * 获取音频详情
     */
    @GET("/feed/detail")
    Observable<ApiResponse<FeedEntity>> getFeedDetail(
            @QueryMap Map<String, String> params);

    /**
     * 点赞
     */
    @POST("/feed/like/add")
    Observable<ApiResponse<FeedEntity>> likeFeed(
            @Body Map<String, String> params);

    /**
     * 举报音频
     */
    @POST("/feed/tipoff")
    Observable<ApiResponse<FeedEntity>> tipOffFeed(
            @Body Map<String, String> params);

    /**
     * 屏蔽
     */
    @POST("/feed/mask")
    Observable<ApiResponse<FeedEntity>> maskFeed(
            @Body Map<String, String> params);

    /**
     * 取消音频
     */
    @PUT("/feed/cancel")
    Observable<ApiResponse<FeedEntity>> cancelFeed(
            @Body Map<String, String> params);

    /**
     * 删除音频
     */
    @DELETE("/feed/remove")
    Observable<ApiResponse<FeedEntity>> removeFeed(
            @QueryMap Map<String, String> params);

    /**
     * 更新音频
     */
    @PUT("/feed/update")
    Observable<ApiResponse<FeedEntity>> updateFeed(
            @Body Map<String, String> params);
}
