package com.pelvania.beat.data.repository.datastore.cloud.api;

import com.pelvania.beat.data.entity.PushOauthEntity;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Push Api
 */

public interface PushApi {

    /**
     * 绑定推送
     */
    @POST("/notify/bindAccountPush")
    Observable<ApiResponse<PushOauthEntity>> bindAccountPush(
            @Body Map<String, String> params);
}
