/*
 * Declares the token refresh call, which sends a PUT whose JSON body is the given map and emits
 * the server's wrapped AuthToken as an Observable.
 */
package com.pelvania.beat.data.repository.datastore.cloud.api;

import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;
import com.pelvania.beat.data.repository.datastore.cloud.token.AuthToken;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import rx.Observable;

/**
 * Token Api
 */

public interface AuthTokenApi {

    @PUT("/user/retoken")
    Observable<ApiResponse<AuthToken>> refreshToken(
            @Body Map<String, String> params);
}
