/*
 * Recovers requests that fail with HTTP 401. It fetches a fresh token pair using the cached
 * refresh token, stores the pair in AuthCache and subscribes to the original request again.
 * retryWithToken builds the error handler, fetchNewToken makes the refresh call, and the 401 and
 * 403 checks choose the branch. eventBus is set by field injection after the constructor runs, so
 * it stays null until the members injector has run.
 */
package com.pelvania.beat.data.repository.datastore.cloud.token;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.marker.DataMarker;
import com.pelvania.beat.data.repository.datastore.cloud.api.AuthTokenApi;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;
import com.pelvania.beat.data.repository.datastore.cloud.response.ResponseMapper;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;
import com.pelvania.beat.domain.repository.param.RetokenParam;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Token过期处理
 */
@Singleton
public final class TokenRefreshHandler {
  private final AuthTokenApi tokenApi;
  private final AuthCache tokenCache;

  @Inject RxBus eventBus;

  @Inject
  public TokenRefreshHandler(BaseRetrofitProvider retrofitProvider, AuthCache tokenCache) {
    Retrofit retrofit = retrofitProvider.getRetrofit();
    this.tokenApi = retrofit.create(AuthTokenApi.class);
    this.tokenCache = tokenCache;
  }

  /**
   * Sends the cached refresh token to the refresh endpoint and turns the ApiResponse envelope into
   * an Observable of the token through ResponseMapper.
   */
  private Observable<AuthToken> fetchNewToken() {
    // 获取最新Token
    String refreshToken = tokenCache.get().getRefreshToken();
    RetokenParam param = new RetokenParam();
    param.setRetoken(refreshToken);
    return tokenApi.refreshToken(param.getParams().getMap()).flatMap(
        new Func1<ApiResponse<AuthToken>, Observable<AuthToken>>() {
          @Override public Observable<AuthToken> call(ApiResponse<AuthToken> response) {
            return ResponseMapper.toObservable(response);
          }
        });
  }

  private boolean isUnauthorized(Throwable error) {
    // Only a Retrofit HttpException with status 401 counts here; network IOExceptions and every
    // other error are not refreshed.
    return error instanceof HttpException && ((HttpException) error).code() == 401;
  }

  private boolean isForbidden(Throwable error) {
    return error instanceof HttpException && ((HttpException) error).code() == 403;
  }

  /**
   * HTTP响应401时刷新Token，保存后重新订阅原请求；
   * 刷新Token时返回403则发出注销事件；其他错误原样抛出
   */
  public <T> Func1<Throwable, ? extends Observable<? extends T>> retryWithToken(
      final Observable<T> source) {
    // Fits onErrorResumeNext: any error other than 401 is emitted again unchanged through
    // Observable.error. Source comes back without this handler, so a second 401 from the repeated
    // request goes straight to the subscriber and does not trigger another refresh.
    return new Func1<Throwable, Observable<? extends T>>() {
      @Override public Observable<? extends T> call(Throwable error) {
        // 只有401才进行刷新操作
        if (isUnauthorized(error)) {
          // doOnError only watches the stream: a 403 during refresh posts the DataMarker, but the
          // error still continues down the chain to the caller.
          return fetchNewToken().doOnError(new Action1<Throwable>() {
            @Override public void call(Throwable error) {
              if (isForbidden(error)) {
                // 发出注销事件
                eventBus.post(new DataMarker());
              }
            }
          }).doOnNext(new Action1<AuthToken>() {
            @Override public void call(AuthToken token) {
              // Runs before the flatMap below, so the new pair is stored before source is
              // subscribed to again.
              tokenCache.save(token);
            }
          }).flatMap(new Func1<AuthToken, Observable<? extends T>>() {
            @Override public Observable<? extends T> call(AuthToken token) {
              // 重新发出请求
              return source;
            }
          });
        }

        return Observable.error(error);
      }
    };
  }
}
