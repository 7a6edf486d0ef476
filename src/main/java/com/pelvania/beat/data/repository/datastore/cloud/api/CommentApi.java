package com.pelvania.beat.data.repository.datastore.cloud.api;

import com.pelvania.beat.data.entity.CommentEntity;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Comment Api
 */

public interface CommentApi {

    /**
     * 添加评论
     */
    @POST("/comment/add")
    Observable<ApiResponse<CommentEntity>> addComment(
            @Body Map<String, String> params);

    /**
     * 删除评论
     */
    @DELETE("/comment/remove")
    Observable<ApiResponse<CommentEntity>> removeComment(
            @QueryMap Map<String, String> params);

    /**
     * 获取音频评论列表
     */
    @GET("/comment/list")
    Observable<ApiResponse<List<CommentEntity>>> getCommentList(
            @QueryMap Map<String, String> params);

    /**
     * 获取子评论列表
     */
    @GET("/comment/childList")
    Observable<ApiResponse<List<CommentEntity>>> getChildCommentList(
            @QueryMap Map<String, String> params);
    /**
     * 评论举报
     */
    @POST("/comment/tipoff")
    Observable<ApiResponse<CommentEntity>> tipOffComment(
            @Body Map<String, String> params);
}
