/*
 * Builds and holds the object graph for the feed edit screen, then injects it into a
 * FeedEditFragment. A caller must go through builder().appComponent(...).build() before calling
 * inject. initialize links the providers in dependency order. The repositories, event bus,
 * schedulers and context are read from the AppComponent, the presenter and adapter are built from
 * them, and the fragment injector ties those two together. The mapper, presenter and adapter
 * providers are memoized, so every fragment injected through one component instance gets the same
 * presenter and adapter.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.VersionRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.FeedThemeModelMapper;
import com.pelvania.beat.presentation.model.mapper.FeedThemeModelMapper_Factory;
import com.pelvania.beat.presentation.model.mapper.ThemeMapper;
import com.pelvania.beat.presentation.model.mapper.ThemeMapper_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedEditComponentImpl implements FeedEditComponent {
  private Provider<ThemeMapper> themeMapperProvider;

  private Provider<FeedPublishRepository> feedRepositoryProvider;

  private Provider<VersionRepository> themeRepositoryProvider;

  private Provider<RxBus> eventBusProvider;

  private MembersInjector<FeedEditPresenter> presenterMembersInjector;

  private Provider<ObserveScheduler> postExecutionThreadProvider;

  private Provider<WorkExecutor> threadExecutorProvider;

  private Provider<FeedThemeModelMapper> feedThemeModelMapperProvider;

  private Provider<FeedEditPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<FeedThemeAdapter> adapterProvider;

  private MembersInjector<FeedEditFragment> fragmentMembersInjector;

  private FeedEditComponentImpl(FeedEditComponentBuilder builder) {
    // Checked only when assertions are enabled; build() has already made sure the AppComponent is
    // set.
    assert builder != null;
    initialize(builder);
  }

  public static FeedEditComponentBuilder builder() {
    return new FeedEditComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FeedEditComponentBuilder builder) {

    // DoubleCheck keeps the first ThemeMapper it creates, so the presenter injector gets one
    // mapper per component.
    this.themeMapperProvider = DoubleCheck.provider(ThemeMapper_Factory.create());

    // Each anonymous Factory copies builder.appComponent into its own field and asks it again on
    // every get(), so these values are not cached here. A null return fails with a
    // NullPointerException carrying the message below.
    this.feedRepositoryProvider = new Factory<FeedPublishRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FeedPublishRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getFeedDraftRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.themeRepositoryProvider = new Factory<VersionRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public VersionRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getThemeRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The RxBus comes from the AppComponent's getAppConfig() accessor.
    this.eventBusProvider = new Factory<RxBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxBus get() {
        return Preconditions.checkNotNull(
            appComponent.getAppConfig(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Built after the four providers it captures; assigning it earlier would hand null providers
    // to the injector.
    this.presenterMembersInjector =
        FeedEditPresenter_MembersInjector.create(
            themeMapperProvider, feedRepositoryProvider, themeRepositoryProvider, eventBusProvider);

    this.postExecutionThreadProvider = new Factory<ObserveScheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ObserveScheduler get() {
        return Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.threadExecutorProvider = new Factory<WorkExecutor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public WorkExecutor get() {
        return Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.feedThemeModelMapperProvider =
        DoubleCheck.provider(FeedThemeModelMapper_Factory.create());

    // Memoized, so the presenter is constructed and field-injected once; a second inject call on
    // this component reuses it.
    this.presenterProvider =
        DoubleCheck.provider(
            FeedEditPresenter_Factory.create(
                presenterMembersInjector,
                postExecutionThreadProvider,
                threadExecutorProvider,
                feedThemeModelMapperProvider));

    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.getContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The adapter has no injected fields, so a no-op members injector is passed, and its only
    // constructor input is the Context.
    this.adapterProvider =
        DoubleCheck.provider(FeedThemeAdapter_Factory.create(MembersInjectors.<FeedThemeAdapter>noOp(), contextProvider));

    // Assigned last because it needs both memoized providers above.
    this.fragmentMembersInjector =
        FeedEditFragment_MembersInjector.create(presenterProvider, adapterProvider);
  }

  /**
   * Each call sets the fragment's presenter and themeAdapter from the providers.
   */
  @Override
  public void inject(FeedEditFragment targetFragment) {
    fragmentMembersInjector.injectMembers(targetFragment);
  }

  public static final class FeedEditComponentBuilder {
    private AppComponent appComponent;

    private FeedEditComponentBuilder() {}

    public FeedEditComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects a null AppComponent at once, not at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedEditComponent build() {
      // Fails fast when appComponent(...) was never called, before any provider is created.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new FeedEditComponentImpl(this);
    }
  }
}
