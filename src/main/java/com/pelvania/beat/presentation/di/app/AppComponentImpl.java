/*
 * Builds the application-wide object graph behind AppComponent by wiring Dagger providers by hand
 * from an AppModule supplied through Builder. initialize creates every provider in dependency
 * order, and each factory receives the providers of the objects it needs. All Provider fields are
 * wrapped in DoubleCheck, so the first get() builds an instance and every later get() returns that
 * same one. Nothing is constructed during initialize itself: a getter pulls a provider, which then
 * pulls its own inputs. Shared pieces such as the context, RxBus, executor, interceptor and token
 * handler feed several repository chains. Each data-layer repository becomes its domain interface
 * through a factory that also takes the appModule.
 */
package com.pelvania.beat.presentation.di.app;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.entity.mapper.AccountEntityMapper;
import com.pelvania.beat.data.entity.mapper.AccountEntityMapper_Factory;
import com.pelvania.beat.data.entity.mapper.CommentEntityMapper;
import com.pelvania.beat.data.entity.mapper.CommentEntityMapper_Factory;
import com.pelvania.beat.data.entity.mapper.FeedDraftEntityMapper;
import com.pelvania.beat.data.entity.mapper.FeedDraftEntityMapper_Factory;
import com.pelvania.beat.data.entity.mapper.FeedEntityMapper;
import com.pelvania.beat.data.entity.mapper.FeedEntityMapper_Factory;
import com.pelvania.beat.data.entity.mapper.FeedThemeEntityMapper;
import com.pelvania.beat.data.entity.mapper.FeedThemeEntityMapper_Factory;
import com.pelvania.beat.data.entity.mapper.MessageEntityMapper;
import com.pelvania.beat.data.entity.mapper.MessageEntityMapper_Factory;
import com.pelvania.beat.data.entity.mapper.PushOauthEntityMapper;
import com.pelvania.beat.data.entity.mapper.PushOauthEntityMapper_Factory;
import com.pelvania.beat.data.entity.mapper.VersionEntityMapper;
import com.pelvania.beat.data.entity.mapper.VersionEntityMapper_Factory;
import com.pelvania.beat.data.executor.JobExecutor;
import com.pelvania.beat.data.executor.JobExecutor_Factory;
import com.pelvania.beat.data.repository.datastore.cloud.interceptors.HeaderInterceptor;
import com.pelvania.beat.data.repository.datastore.cloud.interceptors.HeaderInterceptorFactory;
import com.pelvania.beat.data.repository.datastore.cloud.interceptors.HeaderInterceptorMembersInjector;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProviderFactory;
import com.pelvania.beat.data.repository.datastore.cloud.ssl.assets.CertAssetRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.ssl.assets.CertAssetRetrofitProviderFactory;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler_Factory;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler_MembersInjector;
import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheStore;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheStoreFactory;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheCleaner;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheSizer;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheWriter;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedDiskCacheFactory;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedDiskStoreFactory;
import com.pelvania.beat.data.repository.datastore.disk.cache.FileManager;
import com.pelvania.beat.data.repository.datastore.disk.cache.FileManager_Factory;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedListCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.FileStoreFactory;
import com.pelvania.beat.data.repository.datastore.disk.cache.PushOauthCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.PushOauthCacheFactory;
import com.pelvania.beat.data.repository.datastore.disk.cache.serializer.FeedJsonSerializer;
import com.pelvania.beat.data.repository.datastore.disk.cache.serializer.FeedJsonSerializer_Factory;
import com.pelvania.beat.data.repository.datastore.factory.CloudAndTokenFactory;
import com.pelvania.beat.data.repository.datastore.factory.CommentDataStoreFactory;
import com.pelvania.beat.data.repository.datastore.factory.CommentDataStoreFactoryFactory;
import com.pelvania.beat.data.repository.datastore.factory.DataStoreFactory;
import com.pelvania.beat.data.repository.datastore.factory.DataStoreFactoryFactory;
import com.pelvania.beat.data.repository.datastore.factory.DataStoreProviderFactory;
import com.pelvania.beat.data.repository.datastore.factory.DiskDataStoreProviderFactory;
import com.pelvania.beat.data.repository.datastore.factory.FeedDataStoreFactory;
import com.pelvania.beat.data.repository.datastore.factory.FeedDataStoreFactoryFactory;
import com.pelvania.beat.data.repository.datastore.factory.FeedDraftDataStoreFactory;
import com.pelvania.beat.data.repository.datastore.factory.FeedDraftDataStoreFactoryFactory;
import com.pelvania.beat.data.repository.datastore.factory.VersionDataStoreFactory;
import com.pelvania.beat.data.repository.datastore.factory.VersionDataStoreFactoryFactory;
import com.pelvania.beat.data.repository.datastore.factory.MessageDataStoreFactory;
import com.pelvania.beat.data.repository.datastore.factory.DataStoreProvider;
import com.pelvania.beat.data.repository.datastore.factory.DiskDataStoreProvider;
import com.pelvania.beat.data.repository.AccountRepository;
import com.pelvania.beat.data.repository.AccountRepository_Factory;
import com.pelvania.beat.data.repository.CommentRepository_Factory;
import com.pelvania.beat.data.repository.FeedDraftRepository;
import com.pelvania.beat.data.repository.FeedDraftRepository_Factory;
import com.pelvania.beat.data.repository.FeedRepository_Factory;
import com.pelvania.beat.data.repository.FeedRepository_MembersInjector;
import com.pelvania.beat.data.repository.FeedThemeRepository;
import com.pelvania.beat.data.repository.FeedThemeRepository_Factory;
import com.pelvania.beat.data.repository.MessageRepositoryImplFactory;
import com.pelvania.beat.data.repository.PushOauthRepositoryImplFactory;
import com.pelvania.beat.data.repository.VersionRepositoryImplFactory;
import com.pelvania.beat.data.repository.VersionRepositoryImpl;
import com.pelvania.beat.data.repository.MessageRepositoryImpl;
import com.pelvania.beat.data.repository.PushOauthRepositoryImpl;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.VersionRepository;
import com.pelvania.beat.presentation.di2.AppModule;
import com.pelvania.beat.presentation.di2.ArticleRepositoryFactory;
import com.pelvania.beat.presentation.di2.BeatRepositoryFactory;
import com.pelvania.beat.presentation.di2.CacheCleanerFactory;
import com.pelvania.beat.presentation.di2.CacheReaderFactory;
import com.pelvania.beat.presentation.di2.CacheSizerFactory;
import com.pelvania.beat.presentation.di2.CacheWriterFactory;
import com.pelvania.beat.presentation.di2.ChannelRepositoryFactory;
import com.pelvania.beat.presentation.di2.ContextFactory;
import com.pelvania.beat.presentation.di2.PlaylistRepositoryFactory;
import com.pelvania.beat.presentation.di2.DataHubFactory;
import com.pelvania.beat.presentation.di2.PostExecutionThreadFactory;
import com.pelvania.beat.presentation.di2.ReminderRepositoryFactory;
import com.pelvania.beat.presentation.di2.SubscriptionRepositoryFactory;
import com.pelvania.beat.presentation.di2.ThreadExecutorFactory;
import com.pelvania.beat.presentation.di2.FeedPresenterFactory;
import com.pelvania.beat.presentation.di2.AuthInterceptorFactory;
import com.pelvania.beat.presentation.di2.ReminderPresenterFactory;
import com.pelvania.beat.presentation.di2.TrackRepositoryFactory;
import com.pelvania.beat.presentation.di2.UserRepositoryFactory;
import com.pelvania.beat.presentation.module.base.BaseActivity;
import com.pelvania.beat.presentation.module.base.BaseBroadcastReceiver;
import com.pelvania.beat.presentation.module.core.UIThread;
import com.pelvania.beat.presentation.module.core.UIThread_Factory;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.feed.FeedSettingsImpl;
import com.pelvania.beat.presentation.module.feed.FeedSettingsImpl_Factory;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.module.reminder.ReminderSettingsFactory;
import com.pelvania.beat.presentation.module.reminder.ReminderSettingsImpl;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Instances come only from Builder.build, because the constructor is private, so every component
 * is created with a non-null AppModule.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Every Provider field below is assigned once in initialize and never reassigned. Each holds a
   * DoubleCheck wrapper, so it yields one shared instance per component.
   */
  private Provider<Context> context;

  private Provider<RxBus> config;

  /**
   * Concrete JobExecutor. Its only consumer is threadExecutor's factory, which yields the domain
   * WorkExecutor.
   */
  private Provider<JobExecutor> executor;

  private Provider<WorkExecutor> threadExecutor;

  /**
   * UIThread is only an input to postExecutionThread, the ObserveScheduler returned by
   * getPostExecutionThread.
   */
  private Provider<UIThread> uiThread;

  private Provider<ObserveScheduler> postExecutionThread;

  private Provider<CacheStore> cacheStore;

  /**
   * AccountCache that the appModule derives from the context-built cacheStore. It is used by the
   * interceptor's members and by the account data store.
   */
  private Provider<AccountCache> cacheManager;

  private Provider<DiskCacheWriter> fileStore;

  /**
   * AuthCache that the appModule derives from fileStore. It is shared by the interceptor's
   * members, the token handler and the account data store.
   */
  private Provider<AuthCache> fileCache;

  /**
   * A MembersInjector rather than a cached provider. It injects cacheManager and fileCache into a
   * HeaderInterceptor after construction, and only cloudInterceptor's factory uses it.
   */
  private MembersInjector<HeaderInterceptor> interceptorMembers;

  private Provider<HeaderInterceptor> cloudInterceptor;

  private Provider<Interceptor> interceptor;

  /**
   * Retrofit provider whose only consumer is the account data store. Every other network chain
   * uses cloudService instead.
   */
  private Provider<CertAssetRetrofitProvider> cloudRestApi;

  /**
   * Injects config into TokenRefreshHandler members. Only tokenProvider's factory consumes it.
   */
  private MembersInjector<TokenRefreshHandler> tokenInjector;

  /**
   * Shares interceptor, config and threadExecutor with cloudRestApi, but is created without a
   * members injector.
   */
  private Provider<BaseRetrofitProvider> cloudService;

  /**
   * Token handler built on cloudService and fileCache. It is shared by the account, feed, message,
   * comment and version data stores.
   */
  private Provider<TokenRefreshHandler> tokenProvider;

  private Provider<DataStoreFactory> accountDataStore;

  private Provider<AccountEntityMapper> accountMapper;

  private Provider<AccountRepository> accountRepository;

  private Provider<UserRepository> domainAccountRepository;

  /**
   * Typed with the data-layer FeedRepository. The name is fully qualified because the domain
   * FeedRepository is imported under the same simple name.
   */
  private MembersInjector<com.pelvania.beat.data.repository.FeedRepository> feedMembers;

  /**
   * feedSerializer and fileManager are cached, so both disk feed providers receive the same
   * serializer and file manager instances.
   */
  private Provider<FeedJsonSerializer> feedSerializer;

  private Provider<FileManager> fileManager;

  private Provider<DiskCacheCleaner> diskFeedStore;

  private Provider<FeedListCache> feedDataStore;

  private Provider<DiskCacheReader> feedDiskCache;

  /**
   * CacheReader shared by the feed data store factory and the comment data store.
   */
  private Provider<CacheReader> feedCacheStore;

  private Provider<FeedDataStoreFactory> feedDataStoreImpl;

  private Provider<FeedEntityMapper> feedMapper;

  private Provider<com.pelvania.beat.data.repository.FeedRepository> feedRepository;

  private Provider<FeedRepository> domainFeedRepository;

  private Provider<FeedDraftDataStoreFactory> draftDataStore;

  private Provider<FeedDraftEntityMapper> draftMapper;

  private Provider<FeedDraftRepository> draftRepository;

  private Provider<FeedPublishRepository> domainDraftRepository;

  /**
   * Built from cloudService and context only, with no token handler.
   */
  private Provider<DiskDataStoreProvider> themeDataStore;

  private Provider<FeedThemeEntityMapper> themeMapper;

  private Provider<FeedThemeRepository> themeRepository;

  private Provider<VersionRepository> domainThemeRepository;

  /**
   * Built from cloudService and tokenProvider only, with no disk cache.
   */
  private Provider<MessageDataStoreFactory> messageDataStore;

  private Provider<MessageEntityMapper> messageMapper;

  private Provider<MessageRepositoryImpl> messageRepository;

  private Provider<NotificationRepository> domainMessageRepository;

  private Provider<CommentDataStoreFactory> commentDataStore;

  private Provider<CommentEntityMapper> commentMapper;

  /**
   * Data-layer CommentRepository, fully qualified for the same name clash as the feed repository.
   */
  private Provider<com.pelvania.beat.data.repository.CommentRepository> commentRepository;

  private Provider<CommentRepository> domainCommentRepository;

  private Provider<VersionDataStoreFactory> versionDataStore;

  private Provider<VersionEntityMapper> versionMapper;

  private Provider<VersionRepositoryImpl> versionRepository;

  private Provider<FeedbackRepository> domainVersionRepository;

  /**
   * DiskCacheSizer built from context. The appModule turns it into the PushOauthCache held in
   * pushOauthCache.
   */
  private Provider<DiskCacheSizer> pushOauthStore;

  private Provider<PushOauthCache> pushOauthCache;

  /**
   * Uses cloudService and pushOauthCache but not the token handler.
   */
  private Provider<DataStoreProvider> pushOauthDataStore;

  private Provider<PushOauthEntityMapper> pushOauthMapper;

  private Provider<PushOauthRepositoryImpl> pushOauthRepository;

  private Provider<PushRepository> domainPushOauthRepository;

  private Provider<ReminderSettingsImpl> reminderManager;

  private Provider<ReminderSettings> reminderNotifier;

  /**
   * FeedSettingsImpl built from context and the RxBus. feedNotifier exposes it as the FeedSettings
   * interface.
   */
  private Provider<FeedSettingsImpl> feedPresenter;

  private Provider<FeedSettings> feedNotifier;

  /**
   * Called only from Builder.build, which has already rejected a missing AppModule. The assert has
   * no effect unless assertions are enabled.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set appModule on the returned Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields passed to it at that moment, so
   * a field must be assigned before any line that passes it. Moving a line above its inputs would
   * hand that factory a null provider. No object is built in this method; the providers run only
   * when a getter calls get().
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so every consumer of context receives the single
    // Context the module supplies.
    this.context = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.config = DoubleCheck.provider(DataHubFactory.create(builder.appModule));
    this.executor = DoubleCheck.provider(JobExecutor_Factory.create());
    // This is the two-step pattern used throughout. executor builds the JobExecutor, then the
    // appModule factory maps it to a WorkExecutor. Both are cached, so getThreadExecutor, both
    // Retrofit providers and the disk feed stores share one executor.
    this.threadExecutor = DoubleCheck.provider(ThreadExecutorFactory.create(builder.appModule, executor));
    this.uiThread = DoubleCheck.provider(UIThread_Factory.create());
    this.postExecutionThread = DoubleCheck.provider(PostExecutionThreadFactory.create(builder.appModule, uiThread));
    this.cacheStore = DoubleCheck.provider(CacheStoreFactory.create(context));
    // Fully qualified because the data-layer CacheStoreFactory imported above has the same simple
    // name. This one is the di2 factory that takes the appModule.
    this.cacheManager = DoubleCheck.provider(com.pelvania.beat.presentation.di2.CacheStoreFactory.create(builder.appModule, cacheStore));
    this.fileStore = DoubleCheck.provider(FileStoreFactory.create(context));
    this.fileCache = DoubleCheck.provider(CacheWriterFactory.create(builder.appModule, fileStore));
    // Not wrapped in DoubleCheck. The factory invokes it whenever it constructs an interceptor,
    // which happens once here because cloudInterceptor is cached.
    this.interceptorMembers = HeaderInterceptorMembersInjector.create(cacheManager, fileCache);
    this.cloudInterceptor = DoubleCheck.provider(HeaderInterceptorFactory.create(interceptorMembers, context));
    // Okhttp Interceptor view of cloudInterceptor. Both Retrofit providers receive this same
    // instance, so their requests pass through one interceptor.
    this.interceptor = DoubleCheck.provider(AuthInterceptorFactory.create(builder.appModule, cloudInterceptor));
    // MembersInjectors.noOp() means no members are injected into the CertAssetRetrofitProvider
    // after construction.
    this.cloudRestApi = DoubleCheck.provider(CertAssetRetrofitProviderFactory.create(MembersInjectors.noOp(), context, interceptor, config, threadExecutor));
    this.tokenInjector = TokenRefreshHandler_MembersInjector.create(config);
    this.cloudService = DoubleCheck.provider(BaseRetrofitProviderFactory.create(interceptor, config, threadExecutor));
    // Needs cloudService, so cloudService must be assigned on the line above. It also needs
    // fileCache from the earlier auth-cache chain.
    this.tokenProvider = DoubleCheck.provider(TokenRefreshHandler_Factory.create(tokenInjector, cloudService, fileCache));
    // The account data store is the one consumer of cloudRestApi. It also takes the token handler
    // and both account-side caches.
    this.accountDataStore = DoubleCheck.provider(DataStoreFactoryFactory.create(cloudRestApi, tokenProvider, cacheManager, fileCache));
    this.accountMapper = DoubleCheck.provider(AccountEntityMapper_Factory.create());
    this.accountRepository = DoubleCheck.provider(AccountRepository_Factory.create(accountDataStore, accountMapper));
    // Wraps the data-layer AccountRepository as the domain UserRepository that
    // getAccountRepository returns.
    this.domainAccountRepository = DoubleCheck.provider(ArticleRepositoryFactory.create(builder.appModule, accountRepository));
    // Sets config as a field on the data FeedRepository after construction.
    this.feedMembers = FeedRepository_MembersInjector.create(config);
    this.feedSerializer = DoubleCheck.provider(FeedJsonSerializer_Factory.create());
    this.fileManager = DoubleCheck.provider(FileManager_Factory.create());
    // diskFeedStore and feedDiskCache take identical inputs. Because those inputs are cached, both
    // receive the same serializer, file manager and executor.
    this.diskFeedStore = DoubleCheck.provider(FeedDiskStoreFactory.create(context, feedSerializer, fileManager, threadExecutor));
    this.feedDataStore = DoubleCheck.provider(CacheCleanerFactory.create(builder.appModule, diskFeedStore));
    this.feedDiskCache = DoubleCheck.provider(FeedDiskCacheFactory.create(context, feedSerializer, fileManager, threadExecutor));
    this.feedCacheStore = DoubleCheck.provider(CacheReaderFactory.create(builder.appModule, feedDiskCache));
    // Combines the network side (cloudService, tokenProvider), both disk-side views of the feed
    // cache, and the RxBus.
    this.feedDataStoreImpl = DoubleCheck.provider(FeedDataStoreFactoryFactory.create(context, cloudService, tokenProvider, feedDataStore, feedCacheStore, config));
    this.feedMapper = DoubleCheck.provider(FeedEntityMapper_Factory.create());
    // Because this provider is cached, the data FeedRepository is constructed and member-injected
    // once, and every later get() returns that instance.
    this.feedRepository = DoubleCheck.provider(FeedRepository_Factory.create(feedMembers, feedDataStoreImpl, feedMapper));
    this.domainFeedRepository = DoubleCheck.provider(SubscriptionRepositoryFactory.create(builder.appModule, feedRepository));
    // Drafts depend only on the context; no network, token or cache provider feeds this chain.
    this.draftDataStore = DoubleCheck.provider(FeedDraftDataStoreFactoryFactory.create(context));
    this.draftMapper = DoubleCheck.provider(FeedDraftEntityMapper_Factory.create());
    this.draftRepository = DoubleCheck.provider(FeedDraftRepository_Factory.create(draftDataStore, draftMapper));
    this.domainDraftRepository = DoubleCheck.provider(ReminderRepositoryFactory.create(builder.appModule, draftRepository));
    // Theme chain: cloudService and context only, with the token handler deliberately absent from
    // its inputs.
    this.themeDataStore = DoubleCheck.provider(DiskDataStoreProviderFactory.create(cloudService, context));
    this.themeMapper = DoubleCheck.provider(FeedThemeEntityMapper_Factory.create());
    this.themeRepository = DoubleCheck.provider(FeedThemeRepository_Factory.create(themeDataStore, themeMapper));
    this.domainThemeRepository = DoubleCheck.provider(UserRepositoryFactory.create(builder.appModule, themeRepository));
    this.messageDataStore = DoubleCheck.provider(CloudAndTokenFactory.create(cloudService, tokenProvider));
    this.messageMapper = DoubleCheck.provider(MessageEntityMapper_Factory.create());
    this.messageRepository = DoubleCheck.provider(MessageRepositoryImplFactory.create(messageDataStore, messageMapper));
    this.domainMessageRepository = DoubleCheck.provider(TrackRepositoryFactory.create(builder.appModule, messageRepository));
    // Reuses feedCacheStore, so comments and feeds read through the same CacheReader instance.
    this.commentDataStore = DoubleCheck.provider(CommentDataStoreFactoryFactory.create(cloudService, tokenProvider, feedCacheStore));
    this.commentMapper = DoubleCheck.provider(CommentEntityMapper_Factory.create());
    this.commentRepository = DoubleCheck.provider(CommentRepository_Factory.create(commentDataStore, commentMapper));
    this.domainCommentRepository = DoubleCheck.provider(BeatRepositoryFactory.create(builder.appModule, commentRepository));
    // Version chain uses only cloudService and tokenProvider, with no disk store.
    this.versionDataStore = DoubleCheck.provider(VersionDataStoreFactoryFactory.create(cloudService, tokenProvider));
    this.versionMapper = DoubleCheck.provider(VersionEntityMapper_Factory.create());
    this.versionRepository = DoubleCheck.provider(VersionRepositoryImplFactory.create(versionDataStore, versionMapper));
    this.domainVersionRepository = DoubleCheck.provider(ChannelRepositoryFactory.create(builder.appModule, versionRepository));
    // Push chain: a context-built store becomes a cache through the appModule, and is then
    // combined with cloudService in the data store.
    this.pushOauthStore = DoubleCheck.provider(PushOauthCacheFactory.create(context));
    this.pushOauthCache = DoubleCheck.provider(CacheSizerFactory.create(builder.appModule, pushOauthStore));
    this.pushOauthDataStore = DoubleCheck.provider(DataStoreProviderFactory.create(cloudService, pushOauthCache));
    this.pushOauthMapper = DoubleCheck.provider(PushOauthEntityMapper_Factory.create());
    this.pushOauthRepository = DoubleCheck.provider(PushOauthRepositoryImplFactory.create(pushOauthDataStore, pushOauthMapper));
    this.domainPushOauthRepository = DoubleCheck.provider(PlaylistRepositoryFactory.create(builder.appModule, pushOauthRepository));
    // Reminder settings depend only on the context. The appModule factory on the next line exposes
    // them as ReminderSettings.
    this.reminderManager = DoubleCheck.provider(ReminderSettingsFactory.create(context));
    this.reminderNotifier = DoubleCheck.provider(ReminderPresenterFactory.create(builder.appModule, reminderManager));
    // Shares the RxBus with the network and feed chains because config is cached.
    this.feedPresenter = DoubleCheck.provider(FeedSettingsImpl_Factory.create(context, config));
    this.feedNotifier = DoubleCheck.provider(FeedPresenterFactory.create(builder.appModule, feedPresenter));
  }

  /**
   * Each getter forwards to its cached provider. The first call builds the object and any inputs
   * not yet built; later calls return the same instance.
   */
  @Override
  public Context getContext() {
    return context.get();
  }
  @Override
  public void injectActivity(BaseActivity baseActivity) {
    // Delegates to Dagger's no-op MembersInjector, so this call sets nothing on the activity.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }
  @Override
  public void injectReceiver(BaseBroadcastReceiver baseBroadcastReceiver) {
    // Same no-op MembersInjector delegation as injectActivity, applied to the receiver.
    MembersInjectors.<BaseBroadcastReceiver>noOp().injectMembers(baseBroadcastReceiver);
  }
  @Override
  public RxBus getAppConfig() {
    // Returns the same RxBus instance given to the Retrofit providers, token handler, feed chain
    // and feed settings.
    return config.get();
  }
  @Override
  public WorkExecutor getThreadExecutor() {
    return threadExecutor.get();
  }
  @Override
  public ObserveScheduler getPostExecutionThread() {
    return postExecutionThread.get();
  }
  @Override
  public UserRepository getAccountRepository() {
    // Returns the domain wrapper rather than the data-layer AccountRepository.
    return domainAccountRepository.get();
  }
  @Override
  public FeedRepository getFeedRepository() {
    // Calling this can build the full feed chain on first use: network, token handler, both disk
    // caches and the mapper.
    return domainFeedRepository.get();
  }
  @Override
  public FeedPublishRepository getFeedDraftRepository() {
    return domainDraftRepository.get();
  }
  @Override
  public VersionRepository getThemeRepository() {
    return domainThemeRepository.get();
  }
  @Override
  public NotificationRepository getMessageRepository() {
    return domainMessageRepository.get();
  }
  @Override
  public CommentRepository getCommentRepository() {
    return domainCommentRepository.get();
  }
  @Override
  public FeedbackRepository getVersionRepository() {
    return domainVersionRepository.get();
  }
  @Override
  public PushRepository getPushOauthRepository() {
    // First call builds the push chain, including cloudService and its interceptor if no earlier
    // getter has built them.
    return domainPushOauthRepository.get();
  }
  @Override
  public ReminderSettings getReminderNotifier() {
    return reminderNotifier.get();
  }
  @Override
  public FeedSettings getFeedNotifier() {
    return feedNotifier.get();
  }

  /**
   * Collects the one required module. Each build call creates a separate component with its own
   * set of cached providers.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {  }

    /**
     * Fails fast with IllegalStateException when appModule was never set, before any provider is
     * wired.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(com.pelvania.beat.presentation.di2.AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once through Preconditions.checkNotNull. A second call replaces the
      // earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
