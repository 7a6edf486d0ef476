/*
 * Serves message list and message deletion requests from the remote API through a
 * Retrofit-generated MessageApi. Each call unwraps the ApiResponse with ResponseMapper. On any
 * error it resumes with the observable tokenStore.retryWithToken builds from a deferred copy of
 * the same request. Nothing is cached.
 */
package com.pelvania.beat.data.repository.datastore.cloud;

import com.pelvania.beat.data.entity.MessageEntity;
import com.pelvania.beat.data.repository.datastore.MessageDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.api.MessageApi;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;
import com.pelvania.beat.data.repository.datastore.cloud.response.ResponseMapper;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.domain.repository.param.NotificationParam;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

@Singleton
public final class CloudMessageDataStore implements MessageDataStore {

    /**
     * Created once from the provider's Retrofit instance and shared by both operations and their
     * retries.
     */
    private final MessageApi api;
    /**
     * Provides the fallback observable each request switches to after an error.
     */
    private final TokenRefreshHandler tokenStore;

    @Inject
    public CloudMessageDataStore(BaseRetrofitProvider retrofitProvider,
                                 TokenRefreshHandler tokenStore) {
        this.api = retrofitProvider
                .getRetrofit()
                .create(MessageApi.class);
        this.tokenStore = tokenStore;
    }

    /**
     * load message list
     *
     * @param param filter param
     * @return Observable Object
     */
    @Override
    public Observable<List<MessageEntity>> loadMessages(final NotificationParam param) {
        // Paging and filter values are read once so the deferred retry repeats exactly the same
        // query.
        final int accountId = param.getAccountId();
        final int type = param.getType();
        final int pageNo = param.getPageNo();
        final int pageSize = param.getPageSize();
        // The endpoint takes the type first and the account id second, which is not the order they
        // are read from the param.
        return this.api.getMessageList(type, accountId, pageNo, pageSize)
                .flatMap(new Func1<ApiResponse<List<MessageEntity>>, Observable<List<MessageEntity>>>() {
                    @Override
                    public Observable<List<MessageEntity>> call(ApiResponse<List<MessageEntity>> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(this.tokenStore.retryWithToken(
                        Observable.defer(new Func0<Observable<List<MessageEntity>>>() {
                            @Override
                            public Observable<List<MessageEntity>> call() {
                                return CloudMessageDataStore.this.api.getMessageList(type, accountId, pageNo, pageSize)
                                        .flatMap(new Func1<ApiResponse<List<MessageEntity>>, Observable<List<MessageEntity>>>() {
                                            @Override
                                            public Observable<List<MessageEntity>> call(ApiResponse<List<MessageEntity>> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

    /**
     * Sends the param's map to the delete endpoint and reads the map again on retry. It emits the
     * MessageEntity the server returns, or the error that survives the retry.
     */
    @Override
    public Observable<MessageEntity> deleteMessage(final NotificationParam param) {
        return this.api.deleteMessage(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<MessageEntity>, Observable<MessageEntity>>() {
                    @Override
                    public Observable<MessageEntity> call(ApiResponse<MessageEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(this.tokenStore.retryWithToken(
                        Observable.defer(new Func0<Observable<MessageEntity>>() {
                            @Override
                            public Observable<MessageEntity> call() {
                                return CloudMessageDataStore.this.api.deleteMessage(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<MessageEntity>, Observable<MessageEntity>>() {
                                            @Override
                                            public Observable<MessageEntity> call(ApiResponse<MessageEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

}
