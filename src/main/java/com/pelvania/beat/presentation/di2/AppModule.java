/*
 * Binds the app's interface types to concrete classes for a Dagger graph, and exposes the
 * application as the Context. Apart from provideContext and provideDataHub, each method takes a
 * concrete instance supplied by the graph and returns it unchanged under an interface or
 * supertype, so anything asking for that type gets that class. Every binding is marked @Singleton,
 * so within one component each is built once and shared. The Factory classes call these methods
 * from their get().
 */
package com.pelvania.beat.presentation.di2;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.executor.JobExecutor;
import com.pelvania.beat.data.repository.AccountRepository;
import com.pelvania.beat.data.repository.FeedDraftRepository;
import com.pelvania.beat.data.repository.FeedThemeRepository;
import com.pelvania.beat.data.repository.MessageRepositoryImpl;
import com.pelvania.beat.data.repository.PushOauthRepositoryImpl;
import com.pelvania.beat.data.repository.VersionRepositoryImpl;
import com.pelvania.beat.data.repository.datastore.cloud.interceptors.HeaderInterceptor;
import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheStore;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheCleaner;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheSizer;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheWriter;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedListCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.PushOauthCache;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.VersionRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.module.BeatApplication;
import com.pelvania.beat.presentation.module.core.UIThread;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.feed.FeedSettingsImpl;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.module.reminder.ReminderSettingsImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Interceptor;

@Module
public class AppModule {
  /**
   * The one object this module holds; provideContext hands it out as the Context.
   */
  private final BeatApplication application;

  public AppModule(BeatApplication application) {
    this.application = application;
  }

  /**
   * Returns the application itself, so anything injected with a Context gets the application-wide
   * context rather than an Activity.
   */
  @Provides @Singleton Context provideContext() {
    return application;
  }

  /**
   * Each cache binding below maps one interface to one disk class: AccountCache to CacheStore,
   * AuthCache to DiskCacheWriter, CacheReader to DiskCacheReader, FeedListCache to
   * DiskCacheCleaner, PushOauthCache to DiskCacheSizer. Changing the parameter type is how to swap
   * an implementation.
   */
  @Provides @Singleton AccountCache provideCacheStore(CacheStore cacheStore) {
    return cacheStore;
  }

  @Provides @Singleton AuthCache provideCacheWriter(DiskCacheWriter diskCacheWriter) {
    return diskCacheWriter;
  }

  @Provides @Singleton CacheReader provideCacheReader(DiskCacheReader diskCacheReader) {
    return diskCacheReader;
  }

  @Provides @Singleton FeedListCache provideCacheCleaner(DiskCacheCleaner diskCacheCleaner) {
    return diskCacheCleaner;
  }

  @Provides @Singleton PushOauthCache provideCacheSizer(DiskCacheSizer diskCacheSizer) {
    return diskCacheSizer;
  }

  /**
   * These two decide which classes stand behind the domain threading interfaces: UIThread for
   * ObserveScheduler and JobExecutor for WorkExecutor.
   */
  @Provides @Singleton ObserveScheduler provideObserveScheduler(UIThread uiThread) {
    return uiThread;
  }

  @Provides @Singleton WorkExecutor provideWorkExecutor(JobExecutor jobExecutor) {
    return jobExecutor;
  }

  /**
   * Each domain repository interface below is served by one data-layer class; where both layers
   * share a simple name (CommentRepository, FeedRepository) the parameter is written fully
   * qualified to tell them apart.
   */
  @Provides @Singleton UserRepository provideArticleRepository(AccountRepository accountRepository) {
    return accountRepository;
  }

  @Provides @Singleton CommentRepository provideBeatRepository(com.pelvania.beat.data.repository.CommentRepository commentRepository) {
    return commentRepository;
  }

  @Provides @Singleton FeedPublishRepository provideFeedPublishRepository(FeedDraftRepository feedDraftRepository) {
    return feedDraftRepository;
  }

  @Provides @Singleton FeedRepository provideFeedRepository(com.pelvania.beat.data.repository.FeedRepository feedRepository) {
    return feedRepository;
  }

  @Provides @Singleton VersionRepository provideThemeRepository(FeedThemeRepository feedThemeRepository) {
    return feedThemeRepository;
  }

  @Provides @Singleton FeedbackRepository provideChannelRepository(VersionRepositoryImpl versionRepositoryImpl) {
    return versionRepositoryImpl;
  }

  @Provides @Singleton NotificationRepository provideTrackRepository(MessageRepositoryImpl messageRepositoryImpl) {
    return messageRepositoryImpl;
  }

  @Provides @Singleton PushRepository providePlaylistRepository(PushOauthRepositoryImpl pushOauthRepositoryImpl) {
    return pushOauthRepositoryImpl;
  }

  /**
   * Settings interfaces are bound to their Impl classes the same way, so one shared instance backs
   * each interface.
   */
  @Provides @Singleton FeedSettings provideFeedPresenter(FeedSettingsImpl feedSettings) {
    return feedSettings;
  }

  @Provides @Singleton ReminderSettings provideReminderPresenter(ReminderSettingsImpl reminderSettings) {
    return reminderSettings;
  }

  /**
   * The Interceptor binding is unqualified, so any request for okhttp3.Interceptor in this graph
   * gets the HeaderInterceptor.
   */
  @Provides @Singleton Interceptor provideHeaderInterceptor(HeaderInterceptor headerInterceptor) {
    return headerInterceptor;
  }

  @Provides @Singleton RxBus provideDataHub() {
    return new RxBus();
  }

}
