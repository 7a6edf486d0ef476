/*
 * Holds the server's JSON envelope as filled in by Gson: a numeric status code, a message and a
 * result payload of type T, all read through getters.
 */
package com.pelvania.beat.data.repository.datastore.cloud.response;

import com.google.gson.annotations.SerializedName;

/**
 * 封装 Api 响应数据
 */

public class ApiResponse<T> {


    /* 响应状态码 */
    @SerializedName("status")
    private int status;

    /* 响应状态码描述 */
    @SerializedName("msg")
    private String msg;

    /* 请求数据接口返回的数据 */
    @SerializedName("result")
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

}
