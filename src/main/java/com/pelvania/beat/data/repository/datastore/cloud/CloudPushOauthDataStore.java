/*
 * Sends a push-binding request to the remote API and stores the returned entity in the local cache
 * as it passes through. The constructor builds the API client from the Retrofit instance of the
 * injected provider. bindAccountPush sends the parameter map, lets ResponseMapper turn the
 * response envelope into a stream of entities, and saves each emitted entity before subscribers
 * receive it. The other two interface methods throw UnsupportedOperationException, so this store
 * supports only the bind call.
 */
package com.pelvania.beat.data.repository.datastore.cloud;

import com.pelvania.beat.data.entity.PushOauthEntity;
import com.pelvania.beat.data.repository.datastore.cloud.api.PushApi;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;
import com.pelvania.beat.data.repository.datastore.cloud.response.ResponseMapper;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.disk.cache.PushOauthCache;
import com.pelvania.beat.data.repository.datastore.PushOauthDataStore;
import com.pelvania.beat.domain.repository.param.PushParam;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class CloudPushOauthDataStore implements PushOauthDataStore {

    private final PushApi api;
    private final PushOauthCache cache;

    @Inject
    public CloudPushOauthDataStore(BaseRetrofitProvider retrofitProvider, PushOauthCache cache) {
        // getRetrofit is read only once here, so the API client keeps whatever Retrofit instance
        // the provider held when this store was constructed.
        api = retrofitProvider.getRetrofit().create(PushApi.class);
        this.cache = cache;
    }

    @Override public PushOauthEntity getPushOauth() {
        throw new UnsupportedOperationException("Operation is not available!");
    }

    @Override
    public Observable<PushOauthEntity> bindAccountPush(final PushParam param) {
        // Nothing is sent until the result is subscribed. doOnNext runs cache.save before the
        // entity reaches the subscriber, so an exception thrown by save arrives as an error on
        // this stream.
        return api.bindAccountPush(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<PushOauthEntity>, Observable<PushOauthEntity>>() {
                    @Override
                    public Observable<PushOauthEntity> call(ApiResponse<PushOauthEntity> apiResponse) {
                        return ResponseMapper.toObservable(apiResponse);
                    }
                })
                .doOnNext(new Action1<PushOauthEntity>() {
                    @Override
                    public void call(PushOauthEntity pushOauthEntity) {
                        cache.save(pushOauthEntity);
                    }
                });
    }

    @Override
    public void savePushOauth(PushOauthEntity entity) {
        throw new UnsupportedOperationException("Operation is not available!");
    }
}
