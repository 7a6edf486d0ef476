/*
 * Remote account store in which each operation sends one AccountApi request and turns the
 * ApiResponse envelope into an Observable of its payload through ResponseMapper. Most calls pass
 * any failure to tokenManager.retryWithToken along with a deferred repeat of the identical
 * request. The calls that cache put their accountCache write after that handler, so a success from
 * either attempt is stored. signIn is the only call that also persists tokens, and it has no
 * retry. sendSms has neither retry nor cache write.
 */
package com.pelvania.beat.data.repository.datastore.cloud;

import com.pelvania.beat.data.entity.AccountEntity;
import com.pelvania.beat.data.repository.datastore.AccountDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.api.AccountApi;
import com.pelvania.beat.data.repository.datastore.cloud.response.ApiResponse;
import com.pelvania.beat.data.repository.datastore.cloud.response.ResponseMapper;
import com.pelvania.beat.data.repository.datastore.cloud.ssl.assets.CertAssetRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.AuthToken;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;
import com.pelvania.beat.domain.repository.param.UserParam;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

@Singleton
public final class CloudAccountRepository implements AccountDataStore {
  /**
   * Retrofit-generated AccountApi, taken from CertAssetRetrofitProvider's Retrofit instance.
   * CloudCommentRepository uses BaseRetrofitProvider instead, so these requests run with that
   * provider's client setup.
   */
  private final AccountApi service;
  /**
   * Supplies the error handler that decides whether a failed request is repeated. Every Observable
   * method except signIn and sendSms uses it.
   */
  private final TokenRefreshHandler tokenManager;
  /**
   * Receives each AccountEntity emitted by signIn, updateAccount, uploadImage, bindAccount,
   * unbindAccount and updatePhoneNumber. Results of getAccountDetail are not written here.
   */
  private final AccountCache accountCache;
  /**
   * Written only by saveToken, which runs only after a successful signIn.
   */
  private final AuthCache tokenStorage;

  @Inject
  public CloudAccountRepository(CertAssetRetrofitProvider retrofitProvider,
                                    TokenRefreshHandler tokenManager,
                                    AccountCache accountCache,
                                    AuthCache tokenStorage) {
    // create builds the interface proxy once per repository; each later service call only builds a
    // request from it.
    this.service = retrofitProvider.getRetrofit().create(AccountApi.class);
    this.tokenManager = tokenManager;
    this.accountCache = accountCache;
    this.tokenStorage = tokenStorage;
  }

  @Override
  public Observable<AccountEntity> signIn(final UserParam param) {
    // There is no retryWithToken handler here, so a failure of the sign-in request or of
    // ResponseMapper goes straight to the subscriber without any repeat.
    return service.signIn(param.getParams().getMap())
            .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
              @Override
              public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                // The Observable that ResponseMapper builds from the envelope replaces the
                // envelope. Only items it emits reach the doOnNext below, so an error from it
                // skips both the account and the token write.
                return ResponseMapper.<AccountEntity>toObservable(response);
              }
            })
            .doOnNext(new Action1<AccountEntity>() {
              @Override
              public void call(AccountEntity accountEntity) {
                // The account is stored before the token. If saveAccount throws, RxJava routes the
                // exception to onError and saveToken never runs. If saveToken throws, the account
                // is already cached.
                accountCache.saveAccount(accountEntity);
                saveToken(accountEntity);
              }
            });
  }

  /**
   * Builds a new AuthToken from the sign-in response's token and reToken and hands it to
   * tokenStorage. Null values in either field are copied as they are.
   */
  private void saveToken(AccountEntity accountEntity) {
    AuthToken token = new AuthToken();
    token.setToken(accountEntity.getToken());
    token.setRefreshToken(accountEntity.getReToken());
    tokenStorage.save(token);
  }

  @Override
  public Observable<AccountEntity> updateAccount(final UserParam param) {
    // The parameter map is read now, when updateAccount is called. The repeat below reads it again
    // when it is subscribed.
    return service.updateAccount(param.getParams().getMap())
            .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
              @Override
              public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                return ResponseMapper.<AccountEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<AccountEntity>>() {
                      @Override
                      public Observable<AccountEntity> call() {
                        return service.updateAccount(param.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
                                  @Override
                                  public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                                    return ResponseMapper.<AccountEntity>toObservable(response);
                                  }
                                });
                      }
                    })))
            .doOnNext(new Action1<AccountEntity>() {
              @Override
              public void call(AccountEntity accountEntity) {
                // This write sits after the error handler, so an account from the first request or
                // from the repeat is cached. Tokens are left untouched here.
                accountCache.saveAccount(accountEntity);
              }
            });
  }

  @Override
  public Observable<AccountEntity> uploadImage(final UserParam param) {
    // accountId and imageFile are captured as finals so the repeat uploads for the same account id
    // and the same file. getImageType is read again for the second attempt.
    final int accountId = param.getAccountId();
    // File only wraps the path and nothing is checked here. A missing or unreadable file surfaces
    // later, when OkHttp writes the body.
    final File imageFile = new File(param.getImagePath());
    // The whole file becomes one request body with the media type multipart/form-data. OkHttp
    // reads the bytes from the file when the body is written, not when it is created.
    return service.uploadImage(accountId, param.getImageType(), RequestBody.create(MediaType.parse("multipart/form-data"), imageFile))
            .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
              @Override
              public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                return ResponseMapper.<AccountEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<AccountEntity>>() {
                      @Override
                      public Observable<AccountEntity> call() {
                        // A fresh RequestBody is built from the same File, so the repeat reads the
                        // file from disk again rather than reusing the first body.
                        return service.uploadImage(accountId, param.getImageType(), RequestBody.create(MediaType.parse("multipart/form-data"), imageFile))
                                .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
                                  @Override
                                  public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                                    return ResponseMapper.<AccountEntity>toObservable(response);
                                  }
                                });
                      }
                    })))
            .doOnNext(new Action1<AccountEntity>() {
              @Override
              public void call(AccountEntity accountEntity) {
                // Cached after the handler, so a successful retried upload also updates
                // accountCache.
                accountCache.saveAccount(accountEntity);
              }
            });
  }

  @Override
  public Observable<AccountEntity> getAccountDetail(final UserParam param) {
    // Read-only lookup. It retries through the token handler like the update calls, but it emits
    // the account without writing it to accountCache.
    return service.getAccountDetail(param.getAccountId())
            .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
              @Override
              public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                return ResponseMapper.<AccountEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<AccountEntity>>() {
                      @Override
                      public Observable<AccountEntity> call() {
                        return service.getAccountDetail(param.getAccountId())
                                .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
                                  @Override
                                  public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                                    return ResponseMapper.<AccountEntity>toObservable(response);
                                  }
                                });
                      }
                    })));
  }

  @Override
  public void clearAccount() {
    // Throws UnsupportedOperationException on every call; this store offers no local clear.
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  @Override
  public AccountEntity getCurrentAccount() {
    // Throws UnsupportedOperationException on every call; the current account is never answered by
    // this store.
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  @Override
  public Observable<String> sendSms(UserParam params) {
    // No retry handler and no cache write, so a failure reaches the subscriber directly. The
    // emitted value is whatever String ResponseMapper yields from the envelope.
    return service.sendSms(params.getPhoneNumber(), params.getParams().getMap())
            .flatMap(new Func1<ApiResponse<String>, Observable<String>>() {
              @Override
              public Observable<String> call(ApiResponse<String> stringApiResponse) {
                return ResponseMapper.<String>toObservable(stringApiResponse);
              }
            });
  }

  @Override
  public Observable<AccountEntity> bindAccount(final UserParam param) {
    // Same chain as updateAccount, aimed at the bind endpoint. The error goes to the token handler
    // with a deferred repeat, and the resulting account is cached.
    return service.bindAccount(param.getParams().getMap())
            .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
              @Override
              public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                return ResponseMapper.<AccountEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<AccountEntity>>() {
                      @Override
                      public Observable<AccountEntity> call() {
                        return service.bindAccount(param.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
                                  @Override
                                  public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                                    return ResponseMapper.<AccountEntity>toObservable(response);
                                  }
                                });
                      }
                    })))
            .doOnNext(new Action1<AccountEntity>() {
              @Override
              public void call(AccountEntity accountEntity) {
                accountCache.saveAccount(accountEntity);
              }
            });
  }

  /**
   * Sends unbindAccount, using the same retry-and-cache pattern as bindAccount.
   */
  @Override
  public Observable<AccountEntity> unbindAccount(final UserParam params) {
    return service.unbindAccount(params.getParams().getMap())
            .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
              @Override
              public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                return ResponseMapper.<AccountEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<AccountEntity>>() {
                      @Override
                      public Observable<AccountEntity> call() {
                        return service.unbindAccount(params.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
                                  @Override
                                  public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                                    return ResponseMapper.<AccountEntity>toObservable(response);
                                  }
                                });
                      }
                    })))
            .doOnNext(new Action1<AccountEntity>() {
              @Override
              public void call(AccountEntity accountEntity) {
                accountCache.saveAccount(accountEntity);
              }
            });
  }

  @Override
  public Observable<AccountEntity> updatePhoneNumber(final UserParam param) {
    // The new phone number reaches accountCache only through the emitted entity, from either
    // attempt. If no attempt emits, the cache stays as it was.
    return service.updatePhoneNumber(param.getParams().getMap())
            .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
              @Override
              public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                return ResponseMapper.<AccountEntity>toObservable(response);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<AccountEntity>>() {
                      @Override
                      public Observable<AccountEntity> call() {
                        return service.updatePhoneNumber(param.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<AccountEntity>, Observable<AccountEntity>>() {
                                  @Override
                                  public Observable<AccountEntity> call(ApiResponse<AccountEntity> response) {
                                    return ResponseMapper.<AccountEntity>toObservable(response);
                                  }
                                });
                      }
                    })))
            .doOnNext(new Action1<AccountEntity>() {
              @Override
              public void call(AccountEntity accountEntity) {
                accountCache.saveAccount(accountEntity);
              }
            });
  }

  @Override
  public Observable<String> checkRegisterPhoneNumber(final UserParam params) {
    // Retries like the other calls but emits the String payload without caching. The repeat
    // re-reads the param map at its own subscription time.
    return service.checkRegisterPhoneNumber(params.getParams().getMap())
            .flatMap(new Func1<ApiResponse<String>, Observable<String>>() {
              @Override
              public Observable<String> call(ApiResponse<String> stringApiResponse) {
                return ResponseMapper.<String>toObservable(stringApiResponse);
              }
            })
            .onErrorResumeNext(tokenManager.retryWithToken(
                    Observable.defer(new Func0<Observable<String>>() {
                      @Override
                      public Observable<String> call() {
                        return service.checkRegisterPhoneNumber(params.getParams().getMap())
                                .flatMap(new Func1<ApiResponse<String>, Observable<String>>() {
                                  @Override
                                  public Observable<String> call(ApiResponse<String> stringApiResponse) {
                                    return ResponseMapper.<String>toObservable(stringApiResponse);
                                  }
                                });
                      }
                    })));
  }
}
