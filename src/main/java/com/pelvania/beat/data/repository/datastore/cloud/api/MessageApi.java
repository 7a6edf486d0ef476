package com.pelvania.beat.data.repository.datastore.cloud.api;

import com.pelvania.beat.data.entity.MessageEntity;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Message Api
 */

public interface MessageApi {


    /**
     * 获取消息列表
     */
    @GET("/notify/{type}")
    Observable<ApiResponse<List<MessageEntity>>> getMessageList(
            @Path("type") int type,
            @Query("accountId") int accountId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 删除一条消息
     */
    @DELETE("/notify/delete")
    Observable<ApiResponse<MessageEntity>> deleteMessage(
            @QueryMap Map<String, String> params);
}
