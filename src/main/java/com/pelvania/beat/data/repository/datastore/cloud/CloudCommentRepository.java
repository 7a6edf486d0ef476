/*
 * Each method sends one CommentApi request and turns its ApiResponse through ResponseMapper into
 * an Observable of the payload. Failures from either the HTTP call or ResponseMapper go to the
 * token handler. A deferred copy of the request is built only if something subscribes to it.
 * addComment and removeComment then run the shared dropFeedDetails action on each emitted comment.
 * That action runs after the handler, so a success on the repeat also triggers it. loadComments,
 * loadReplies and reportComment leave the cache alone.
 */
package com.pelvania.beat.data.repository.datastore.cloud;

import com.pelvania.beat.data.entity.CommentEntity;
import com.pelvania.beat.data.repository.datastore.CommentDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.api.CommentApi;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;
import com.pelvania.beat.data.repository.datastore.cloud.response.ResponseMapper;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;
import com.pelvania.beat.domain.repository.param.CommentParam;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Comment requests against CommentApi. Every call hands errors to tokenManager.retryWithToken
 * together with a deferred repeat of the same request. Nothing is cached; a comment added or removed
 * drops the cached feed details, whose comment counts it changes.
 */
@Singleton
public final class CloudCommentRepository implements CommentDataStore {
  /**
   * Built from BaseRetrofitProvider's Retrofit instance, unlike CloudAccountRepository, which uses
   * CertAssetRetrofitProvider.
   */
  private final CommentApi service;
  private final TokenRefreshHandler tokenManager;
  /**
   * Touched only through evictAll; this repository never reads from it.
   */
  private final CacheReader feedCache;

  /**
   * One action shared by add and remove. It calls evictAll without using the entity, so nothing
   * specific to that comment or its feed is passed to the cache.
   */
  private final Action1<CommentEntity> dropFeedDetails = new Action1<CommentEntity>() {
    @Override public void call(CommentEntity entity) {
      feedCache.evictAll();
    }
  };

  @Inject
  public CloudCommentRepository(BaseRetrofitProvider retrofitProvider,
                                    TokenRefreshHandler tokenManager, CacheReader feedCache) {
    this.service = retrofitProvider.getRetrofit().create(CommentApi.class);
    this.tokenManager = tokenManager;
    this.feedCache = feedCache;
  }

  @Override
  public Observable<List<CommentEntity>> loadComments(final CommentParam commentParam) {
    // The map is read here at call time and again inside the deferred repeat, so each attempt
    // sends the params as they stand at its own moment.
    return this.service.getCommentList(commentParam.getParams().getMap())
            .flatMap(new Func1<ApiResponse<List<CommentEntity>>, Observable<List<CommentEntity>>>() {
              @Override
              public Observable<List<CommentEntity>> call(ApiResponse<List<CommentEntity>> response) {
                return ResponseMapper.<List<CommentEntity>>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<List<CommentEntity>>>() {
                      @Override
                      public Observable<List<CommentEntity>> call() {
                        // Because of defer, this second getCommentList request is created only
                        // when something subscribes to it, not when the chain is assembled.
                        return service.getCommentList(commentParam.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<List<CommentEntity>>, Observable<List<CommentEntity>>>() {
                                  @Override
                                  public Observable<List<CommentEntity>> call(ApiResponse<List<CommentEntity>> response) {
                                    return ResponseMapper.<List<CommentEntity>>toObservable(response);
                                  }
                                });
                      }
                    })));
  }

  @Override
  public Observable<CommentEntity> addComment(final CommentParam params) {
    // Eviction runs once per emitted comment, after the handler. A comment posted by the repeat
    // therefore also clears the cache, and a post that fails on every attempt leaves the cache
    // intact.
    return service.addComment(params.getParams().getMap())
            .flatMap(new Func1<ApiResponse<CommentEntity>, Observable<CommentEntity>>() {
              @Override
              public Observable<CommentEntity> call(ApiResponse<CommentEntity> response) {
                return ResponseMapper.<CommentEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<CommentEntity>>() {
                      @Override
                      public Observable<CommentEntity> call() {
                        return service.addComment(params.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<CommentEntity>, Observable<CommentEntity>>() {
                                  @Override
                                  public Observable<CommentEntity> call(ApiResponse<CommentEntity> response) {
                                    return ResponseMapper.<CommentEntity>toObservable(response);
                                  }
                                });
                      }
                    })))
            .doOnNext(dropFeedDetails);
  }

  @Override
  public Observable<CommentEntity> removeComment(final CommentParam params) {
    // Same path as addComment; eviction follows only a removal that emits a comment.
    return service.removeComment(params.getParams().getMap())
            .flatMap(new Func1<ApiResponse<CommentEntity>, Observable<CommentEntity>>() {
              @Override
              public Observable<CommentEntity> call(ApiResponse<CommentEntity> response) {
                return ResponseMapper.<CommentEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<CommentEntity>>() {
                      @Override
                      public Observable<CommentEntity> call() {
                        return service.removeComment(params.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<CommentEntity>, Observable<CommentEntity>>() {
                                  @Override
                                  public Observable<CommentEntity> call(ApiResponse<CommentEntity> response) {
                                    return ResponseMapper.<CommentEntity>toObservable(response);
                                  }
                                });
                      }
                    })))
            .doOnNext(dropFeedDetails);
  }

  @Override
  public Observable<CommentEntity> reportComment(final CommentParam params) {
    // reportComment goes to the tipOffComment endpoint. Like the two load calls, it changes
    // nothing in feedCache.
    return service.tipOffComment(params.getParams().getMap())
            .flatMap(new Func1<ApiResponse<CommentEntity>, Observable<CommentEntity>>() {
              @Override
              public Observable<CommentEntity> call(ApiResponse<CommentEntity> response) {
                return ResponseMapper.<CommentEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<CommentEntity>>() {
                      @Override
                      public Observable<CommentEntity> call() {
                        return service.tipOffComment(params.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<CommentEntity>, Observable<CommentEntity>>() {
                                  @Override
                                  public Observable<CommentEntity> call(ApiResponse<CommentEntity> response) {
                                    return ResponseMapper.<CommentEntity>toObservable(response);
                                  }
                                });
                      }
                    })));
  }

  @Override
  public Observable<List<CommentEntity>> loadReplies(final CommentParam params) {
    // Replies come from getChildCommentList with the param map, through the same retry path, with
    // no cache involvement.
    return service.getChildCommentList(params.getParams().getMap())
            .flatMap(new Func1<ApiResponse<List<CommentEntity>>, Observable<List<CommentEntity>>>() {
              @Override
              public Observable<List<CommentEntity>> call(ApiResponse<List<CommentEntity>> response) {
                return ResponseMapper.<List<CommentEntity>>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<List<CommentEntity>>>() {
                      @Override
                      public Observable<List<CommentEntity>> call() {
                        return service.getChildCommentList(params.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<List<CommentEntity>>, Observable<List<CommentEntity>>>() {
                                  @Override
                                  public Observable<List<CommentEntity>> call(ApiResponse<List<CommentEntity>> response) {
                                    return ResponseMapper.<List<CommentEntity>>toObservable(response);
                                  }
                                });
                      }
                    })));
  }
}
