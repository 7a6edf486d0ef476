/*
 * Serves the version check and feedback submission calls from the remote API through a
 * Retrofit-generated VersionApi. Both unwrap the ApiResponse with ResponseMapper. On any error
 * both resume with the observable tokenStore.retryWithToken builds from a deferred repeat of the
 * same request. Unlike the other cloud stores shown, this class is not final.
 */
package com.pelvania.beat.data.repository.datastore.cloud;

import com.pelvania.beat.data.entity.VersionEntity;
import com.pelvania.beat.data.repository.datastore.VersionDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.api.VersionApi;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;
import com.pelvania.beat.data.repository.datastore.cloud.response.ResponseMapper;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.domain.repository.param.FeedbackParam;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

@Singleton
public class CloudVersionDataStore implements VersionDataStore {

    /**
     * Built once from the provider's Retrofit instance and used by both operations and their
     * retries.
     */
    private final VersionApi api;
    /**
     * Supplies the fallback observable each call switches to after an error.
     */
    private final TokenRefreshHandler tokenStore;

    @Inject
    public CloudVersionDataStore(BaseRetrofitProvider retrofitProvider,
                                 TokenRefreshHandler tokenStore) {
        this.api = retrofitProvider
                .getRetrofit()
                .create(VersionApi.class);
        this.tokenStore = tokenStore;
    }

    /**
     * checks for a newer version
     *
     * @param param filter param
     * @return Observable Object
     */
    @Override
    public Observable<VersionEntity> checkUpdate(final FeedbackParam param) {
        // The param's map is sent as-is. It is read again inside the deferred retry, so the retry
        // reflects the param's state at that moment.
        return api.checkUpdate(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<VersionEntity>, Observable<VersionEntity>>() {
                    @Override
                    public Observable<VersionEntity> call(ApiResponse<VersionEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<VersionEntity>>() {
                            @Override
                            public Observable<VersionEntity> call() {
                                return api.checkUpdate(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<VersionEntity>, Observable<VersionEntity>>() {
                                            @Override
                                            public Observable<VersionEntity> call(ApiResponse<VersionEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

    /**
     * Submits feedback from the param's map. The server's payload is emitted as a plain String,
     * with the same resume-on-error path as checkUpdate.
     */
    @Override
    public Observable<String> submitFeedback(final FeedbackParam param) {
        return api.submitFeedback(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(ApiResponse<String> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<String>>() {
                            @Override
                            public Observable<String> call() {
                                return api.submitFeedback(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<String>, Observable<String>>() {
                                            @Override
                                            public Observable<String> call(ApiResponse<String> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

}
