/*
 * Wires the draft screen's objects together. initialize turns each needed AppComponent getter into
 * a provider. It then layers factories for the presenter, adapter, layout manager and item
 * decoration on those providers, and finally a fragment members injector that pulls one of each.
 * The mapper and presenter providers are wrapped in DoubleCheck, so one component hands out one
 * shared mapper and presenter. The adapter, layout manager and decoration are built anew on every
 * request. Instances come only from the Builder, which refuses to build without an AppComponent.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.FeedDraftModelMapper;
import com.pelvania.beat.presentation.model.mapper.FeedDraftModelMapper_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedDraftComponentImpl implements FeedDraftComponent {
  private Provider<FeedPublishRepository> repositoryProvider;

  private Provider<RxBus> eventBusProvider;

  private MembersInjector<FeedDraftPresenter> presenterMembersInjector;

  private Provider<ObserveScheduler> postExecutionThreadProvider;

  private Provider<WorkExecutor> threadExecutorProvider;

  private Provider<FeedDraftModelMapper> mapperProvider;

  private Provider<FeedDraftPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<FeedDraftAdapter> adapterProvider;

  private Provider<FeedDraftLayoutManager> layoutManagerProvider;

  private Provider<FeedDraftItemDecoration> itemDecorationProvider;

  private MembersInjector<FeedDraftFragment> fragmentMembersInjector;

  private FeedDraftComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryProvider =
        new Factory<FeedPublishRepository>() {
          // Each anonymous factory copies the AppComponent reference once and calls its getter on
          // every get. A null result fails with a NullPointerException carrying the message below.
          private final AppComponent component = builder.appComponent;

          @Override
          public FeedPublishRepository get() {
            return Preconditions.checkNotNull(
                component.getFeedDraftRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.eventBusProvider =
        new Factory<RxBus>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public RxBus get() {
            return Preconditions.checkNotNull(
                component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Carries the presenter's field-injected repository and bus; the presenter factory runs it
    // right after the constructor.
    this.presenterMembersInjector =
        FeedDraftMembersInjector.create(repositoryProvider, eventBusProvider);

    this.postExecutionThreadProvider =
        new Factory<ObserveScheduler>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public ObserveScheduler get() {
            return Preconditions.checkNotNull(
                component.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<WorkExecutor>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public WorkExecutor get() {
            return Preconditions.checkNotNull(
                component.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first result, so the mapper is built once per component.
    this.mapperProvider = DoubleCheck.provider(FeedDraftModelMapper_Factory.create());

    // Also cached, so repeated inject calls on this component all receive the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            FeedDraftPresenterFactory.create(
                presenterMembersInjector,
                postExecutionThreadProvider,
                threadExecutorProvider,
                mapperProvider));

    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                component.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.adapterProvider =
        FeedDraftAdapterFactory.create(MembersInjectors.<FeedDraftAdapter>noOp(), contextProvider);

    this.layoutManagerProvider =
        FeedDraftLayoutManagerFactory.create(
            MembersInjectors.<FeedDraftLayoutManager>noOp(), contextProvider);

    this.itemDecorationProvider =
        FeedDraftItemDecorationFactory.create(
            MembersInjectors.<FeedDraftItemDecoration>noOp(), contextProvider);

    this.fragmentMembersInjector =
        FeedDraftFragmentMembersInjector.create(
            presenterProvider, adapterProvider, layoutManagerProvider, itemDecorationProvider);
  }

  /**
   * Each call gives the fragment the cached presenter but a new adapter, layout manager and
   * decoration.
   */
  @Override
  public void inject(FeedDraftFragment feedDraftFragment) {
    fragmentMembersInjector.injectMembers(feedDraftFragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FeedDraftComponentImpl.Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects null here, so build only has to catch the case where this setter was
      // never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedDraftComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FeedDraftComponentImpl(this);
    }
  }
}
