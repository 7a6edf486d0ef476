/*
 * Serves feed operations from a remote API through a Retrofit-generated FeedApi. Each request is
 * unwrapped by ResponseMapper. On any error the chain switches to the observable that
 * tokenStore.retryWithToken builds around a deferred copy of the same request. Successful list and
 * detail results are also written to the disk caches. Publishing a feed takes two steps: fetch an
 * upload token, then send the video file through the shared UploadManager. Upload progress is
 * reported as a percentage on the main thread through the RxBus. The private-feed operations are
 * not served here and throw.
 */
package com.pelvania.beat.data.repository.datastore.cloud;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.entity.FeedEntity;
import com.pelvania.beat.data.entity.PrivateFeedEntity;
import com.pelvania.beat.data.entity.UpLoadTokenEntity;
import com.pelvania.beat.data.exception.ServerException;
import com.pelvania.beat.data.repository.datastore.FeedDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.api.FeedApi;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;
import com.pelvania.beat.data.repository.datastore.cloud.response.ResponseMapper;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedListCache;
import com.pelvania.beat.domain.model.IntHolder;
import com.pelvania.beat.domain.repository.param.FeedParam;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

@Singleton
public final class CloudFeedDataStore implements FeedDataStore {

    /**
     * Built once in the constructor by Retrofit from the FeedApi interface, and used by every
     * request method and every retry.
     */
    private final FeedApi api;
    /**
     * Supplies the fallback observable each request resumes with after an error; its retry logic
     * lives outside this class.
     */
    private final TokenRefreshHandler tokenStore;
    /**
     * Receives only the non-empty first page of feed type 0 for an account, as written by
     * loadFeeds.
     */
    private final FeedListCache diskCache;
    /**
     * Receives each non-null feed detail returned by getFeed.
     */
    private final CacheReader feedCache;
    /**
     * Gets an IntHolder with the upload percentage each time the upload SDK reports progress.
     */
    private final RxBus eventBus;
    /**
     * Overwritten with the parsed server response each time an upload completes with a JSON body,
     * just before that response is emitted.
     */
    private ApiResponse<FeedEntity> lastResult = null;
    /**
     * Assigned only in the constructor and used only by addFeed.
     */
    private UploadManager uploadManager;

    @Inject
    public CloudFeedDataStore(BaseRetrofitProvider retrofitProvider,
                              TokenRefreshHandler tokenStore,
                              FeedListCache diskCache,
                              CacheReader feedCache,
                              RxBus eventBus) {
        this.tokenStore = tokenStore;
        this.diskCache = diskCache;
        this.feedCache = feedCache;
        // Retrofit generates the FeedApi implementation here, so the provider's Retrofit instance
        // must be fully configured before this store is injected.
        this.api = retrofitProvider.getRetrofit().create(FeedApi.class);
        this.eventBus = eventBus;
        // One UploadManager is shared by every upload made through this singleton store. When the
        // "beat.api.base" setting names the API server, uploads go to that server too.
        String apiBase = System.getProperty("beat.api.base");
        uploadManager = apiBase == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{URI.create(apiBase).getAuthority()})).build());

    }

    /**
     * gets feed list
     *
     * @param param filter param
     * @return Observable Object
     */
    @Override
    public Observable<List<FeedEntity>> loadFeeds(final FeedParam param) {
        // The paging values are read once into finals so the first request and the deferred retry
        // send identical arguments.
        final int feedType = param.getFeedType();
        final int accountId = param.getAccountId();
        final int pageNo = param.getPageNo();
        final int pageSize = param.getPageSize();
        // The first attempt; its failures, including any error ResponseMapper raises for the
        // response, reach onErrorResumeNext below.
        return api.getFeedList(feedType, accountId, pageNo, pageSize)
                .flatMap(new Func1<ApiResponse<List<FeedEntity>>, Observable<List<FeedEntity>>>() {
                    @Override
                    public Observable<List<FeedEntity>> call(ApiResponse<List<FeedEntity>> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<List<FeedEntity>>>() {
                            @Override
                            public Observable<List<FeedEntity>> call() {
                                return api.getFeedList(feedType, accountId, pageNo, pageSize)
                                        .flatMap(new Func1<ApiResponse<List<FeedEntity>>, Observable<List<FeedEntity>>>() {
                                            @Override
                                            public Observable<List<FeedEntity>> call(ApiResponse<List<FeedEntity>> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })))
                .doOnNext(new Action1<List<FeedEntity>>() {
                    @Override
                    public void call(List<FeedEntity> feedEntities) {
                        // An empty list never reaches the cache, so an empty response leaves the
                        // previously cached list in place.
                        if (feedEntities.isEmpty()) return;
                        // Only the first page of feed type 0 is cached. For example, feedType 0
                        // with pageNo 0 is stored under that account, but pageNo 1 or feedType 2
                        // is not.
                        if (isBothZero(feedType, pageNo)) {
                            diskCache.put(feedEntities, accountId, feedType);
                        }
                    }
                });
    }

    /**
     * gets feed detail
     *
     * @param param filter param
     * @return Observable Object
     */
    @Override
    public Observable<FeedEntity> getFeed(final FeedParam param) {
        // The param's map is sent as the request map. It is read again in the retry, so changes
        // made to the param in between would be sent on the retry.
        return api.getFeedDetail(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<FeedEntity>>() {
                            @Override
                            public Observable<FeedEntity> call() {
                                return api.getFeedDetail(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                                            @Override
                                            public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })))
                .doOnNext(new Action1<FeedEntity>() {
                    @Override
                    public void call(FeedEntity feedEntity) {
                        // Caching happens as a side effect before the detail reaches the
                        // subscriber.
                        if (feedEntity != null) feedCache.put(feedEntity);
                    }
                });
    }

    /**
     * create feed
     *
     * @param param feed param
     * @return Observable Object
     */
    @Override
    public Observable<FeedEntity> addFeed(final FeedParam param) {
        // Values are captured up front because they are used inside callbacks after the token
        // request returns. isSecret and accountId become strings because the upload params map
        // holds only strings, so accountId 42 is sent as "42".
        final String videoFile = param.getFeedVideoFile();
        final String feedId = param.getFeedId();
        final String title = param.getFeedTitle();
        final String themeId = param.getFeedThemeId();
        final String isSecret = String.valueOf(param.getIsSecret());
        final String accountId = String.valueOf(param.getAccountId());
        // Step one asks the server for upload credentials for this feed id, with the same
        // resume-on-error handling as the other requests.
        return api.getFeedUpToken(feedId)
                .flatMap(new Func1<ApiResponse<UpLoadTokenEntity>, Observable<UpLoadTokenEntity>>() {
                    @Override
                    public Observable<UpLoadTokenEntity> call(ApiResponse<UpLoadTokenEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<UpLoadTokenEntity>>() {
                            @Override
                            public Observable<UpLoadTokenEntity> call() {
                                return api.getFeedUpToken(feedId)
                                        .flatMap(new Func1<ApiResponse<UpLoadTokenEntity>, Observable<UpLoadTokenEntity>>() {
                                            @Override
                                            public Observable<UpLoadTokenEntity> call(ApiResponse<UpLoadTokenEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })))
                .flatMap(new Func1<UpLoadTokenEntity, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(UpLoadTokenEntity upLoadTokenEntity) {
                        String prefix = upLoadTokenEntity.getPrefix();
                        // The storage key joins the server-given prefix and the feed id, so prefix
                        // "v/" and feed id "abc" give "v/abc.mp4".
                        final String videoKey = buildVideoKey(prefix, feedId);
                        final String upToken = upLoadTokenEntity.getUpToken();
                        String thumbnailId = upLoadTokenEntity.getThumbnailId();

                        // The upload SDK sends params whose names start with "x:" as custom
                        // variables alongside the file. That is how the feed metadata reaches the
                        // server with the upload rather than in a separate call.
                        final Map<String, String> params = new HashMap<>();
                        params.put("x:accountId", accountId);
                        params.put("x:feedId", feedId);
                        params.put("x:thumbnailId", thumbnailId);
                        params.put("x:title", title);
                        params.put("x:themeId", themeId);
                        params.put("x:isSecret", isSecret);

                        // Observable.create starts the upload on subscription and bridges the
                        // SDK's completion callback to the subscriber, so nothing is uploaded
                        // until the returned observable is subscribed.
                        return Observable.create(new Observable.OnSubscribe<ApiResponse<FeedEntity>>() {
                            @Override
                            public void call(final Subscriber<? super ApiResponse<FeedEntity>> subscriber) {
                                // Uploads the local file at videoFile under videoKey, authorised
                                // by upToken.
                                uploadManager.put(videoFile, videoKey, upToken, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                        // TypeToken keeps the generic ApiResponse<FeedEntity> type
                                        // so Gson can build the nested FeedEntity rather than a
                                        // plain map.
                                        Type type = new TypeToken<ApiResponse<FeedEntity>>() {
                                        }.getType();
                                        // Only a missing JSON body is treated as failure here, and
                                        // ResponseInfo is not inspected. A body that carries a
                                        // server error is left to ResponseMapper in the flatMap
                                        // below.
                                        if (jsonObject == null) {
                                            subscriber.onError(new ServerException());
                                        } else {
                                            // The JSON is re-serialised and parsed with a fresh
                                            // Gson. The result is emitted once, then the stream
                                            // completes.
                                            lastResult = new Gson().fromJson(jsonObject.toString(), type);
                                            subscriber.onNext(lastResult);
                                            subscriber.onCompleted();
                                        }
                                    }
                                }, new UploadOptions(params, null, false, new UpProgressHandler() {
                                    @Override
                                    public void progress(String s, double v) {
                                        // Each progress callback posts a new runnable to the main
                                        // looper, so eventBus.post runs on the main thread
                                        // whichever thread the SDK reports from.
                                        new Handler(Looper.getMainLooper()).post(new UploadProgressRunnable(v));
                                    }
                                }, new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        // Always answering false means this signal never cancels
                                        // the upload, so unsubscribing from the returned
                                        // observable does not stop it.
                                        return false;
                                    }
                                }));
                            }
                        }).flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                            @Override
                            public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                                return ResponseMapper.toObservable(response);
                            }
                        });
                    }
                });
    }

    /**
     * Sends the param map to the like endpoint with the same unwrap and resume-on-error shape as
     * getFeed. Nothing is cached.
     */
    @Override
    public Observable<FeedEntity> likeFeed(final FeedParam param) {
        return api.likeFeed(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<FeedEntity>>() {
                            @Override
                            public Observable<FeedEntity> call() {
                                return api.likeFeed(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                                            @Override
                                            public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

    /**
     * Undoes a like through the cancelFeed endpoint with the same unwrap and retry shape, without
     * caching.
     */
    @Override
    public Observable<FeedEntity> unlikeFeed(final FeedParam param) {
        return api.cancelFeed(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<FeedEntity>>() {
                            @Override
                            public Observable<FeedEntity> call() {
                                return api.cancelFeed(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                                            @Override
                                            public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

    /**
     * Reports a feed through the tipOffFeed endpoint with the same unwrap and retry shape, without
     * caching.
     */
    @Override
    public Observable<FeedEntity> reportFeed(final FeedParam param) {
        return api.tipOffFeed(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<FeedEntity>>() {
                            @Override
                            public Observable<FeedEntity> call() {
                                return api.tipOffFeed(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                                            @Override
                                            public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

    /**
     * Hides a feed through the maskFeed endpoint with the same unwrap and retry shape, without
     * caching.
     */
    @Override
    public Observable<FeedEntity> shieldFeed(final FeedParam param) {
        return api.maskFeed(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<FeedEntity>>() {
                            @Override
                            public Observable<FeedEntity> call() {
                                return api.maskFeed(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                                            @Override
                                            public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

    /**
     * Deletes a feed through the removeFeed endpoint. The caches written by loadFeeds and getFeed
     * are not touched here.
     */
    @Override
    public Observable<FeedEntity> deleteFeed(final FeedParam param) {
        return api.removeFeed(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<FeedEntity>>() {
                            @Override
                            public Observable<FeedEntity> call() {
                                return api.removeFeed(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                                            @Override
                                            public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }

    /**
     * Sends the param map to the update endpoint with the same unwrap and retry shape. The cached
     * detail is not refreshed.
     */
    @Override
    public Observable<FeedEntity> updateFeed(final FeedParam param) {
        return api.updateFeed(param.getParams().getMap())
                .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                        return ResponseMapper.toObservable(response);
                    }
                })
                .onErrorResumeNext(tokenStore
                        .retryWithToken(Observable.defer(new Func0<Observable<FeedEntity>>() {
                            @Override
                            public Observable<FeedEntity> call() {
                                return api.updateFeed(param.getParams().getMap())
                                        .flatMap(new Func1<ApiResponse<FeedEntity>, Observable<FeedEntity>>() {
                                            @Override
                                            public Observable<FeedEntity> call(ApiResponse<FeedEntity> response) {
                                                return ResponseMapper.toObservable(response);
                                            }
                                        });
                            }
                        })));
    }


    /**
     * Private feeds are not handled by this cloud store; calling this throws immediately rather
     * than returning an observable.
     */
    @Override
    public Observable<List<PrivateFeedEntity>> loadPrivateFeeds(FeedParam param) {
        throw new UnsupportedOperationException("Operation is not available!");
    }

    /**
     * Throws at once, so callers must route private-feed saves to another store.
     */
    @Override
    public long savePrivateFeed(FeedParam param) {
        throw new UnsupportedOperationException("Operation is not available!");
    }

    /**
     * Throws at once, like the other private-feed operations.
     */
    @Override
    public int deletePrivateFeed(FeedParam param) {
        throw new UnsupportedOperationException("Operation is not available!");
    }

    /**
     * gets video key
     *
     * @param prefix response prefix
     * @param key    upload file id
     * @return string
     */
    private String buildVideoKey(String prefix, String key) {
        // String concatenation turns a null prefix into the text "null", so a null prefix with
        // feed id "abc" gives "nullabc.mp4".
        return prefix + key + ".mp4";
    }

    /**
     * check feed type and page no
     *
     * @param feedType feed type
     * @param pageNo   page number
     * @return true if both are zero
     */
    private boolean isBothZero(int feedType, int pageNo) {
        // Used by loadFeeds to decide whether a fetched page goes to the disk cache.
        return feedType == 0 && pageNo == 0;
    }

    /**
     * Carries one progress reading from the upload thread to the main thread. It is an inner
     * class, so run can reach the store's eventBus.
     */
    private final class UploadProgressRunnable implements Runnable {
        private double progress;

        UploadProgressRunnable(double progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            // The fraction from the SDK is scaled and truncated, so 0.537 is posted as 53 and 1.0
            // as 100.
            eventBus.post(new IntHolder((int) (progress * 100)));
        }

    }


}
