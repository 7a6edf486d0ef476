package com.pelvania.beat.data.repository.datastore.cloud.api;

import com.pelvania.beat.data.entity.VersionEntity;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Version Api
 */

public interface VersionApi {

    /**
     * 检查新版本更新
     */
    @POST("/version/checkUpdate")
    Observable<ApiResponse<VersionEntity>> checkUpdate(
            @Body Map<String, String> params);

    /**
     * 用户意见反馈
     */
    @POST("/user/feedback")
    Observable<ApiResponse<String>> submitFeedback(
            @Body Map<String, String> params);
}
