/*
 * Builds the feedback screen's object graph from an AppComponent. The repository, executor and
 * scheduler lookups are wrapped as providers and passed to the text use case factory. That
 * factory, together with the account repository and the mapper, feeds the presenter factory, whose
 * provider is memoized. The fragment's members injector sits at the end of this chain. Callers
 * obtain an instance through Builder, which must receive an AppComponent before build, and then
 * call inject.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import com.pelvania.beat.domain.subscriber.feedback.TextUseCase;
import com.pelvania.beat.domain.subscriber.feedback.TextUseCaseFactory;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedBackComponent implements FeedBackComponent {
  private Provider<FeedbackRepository> feedbackRepositoryProvider;
  private Provider<WorkExecutor> threadExecutorProvider;
  private Provider<ObserveScheduler> postExecutionThreadProvider;
  private Provider<TextUseCase> feedBackUseCaseProvider;
  private Provider<UserRepository> accountRepositoryProvider;
  private Provider<FeedBackPresenter> presenterProvider;
  private MembersInjector<FeedBackFragment> membersInjector;

  private DaggerFeedBackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.feedbackRepositoryProvider = new Factory<FeedbackRepository>() {
      // The AppComponent is captured when initialize runs, so each get asks that same component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FeedbackRepository get() {
        // A null from AppComponent fails here with NullPointerException instead of reaching the
        // use case.
        return Preconditions.checkNotNull(appComponent.getVersionRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.threadExecutorProvider = new Factory<WorkExecutor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public WorkExecutor get() {
        return Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThreadProvider = new Factory<ObserveScheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ObserveScheduler get() {
        return Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The use case receives providers rather than instances, so resolution is left to the factory
    // it creates.
    this.feedBackUseCaseProvider = TextUseCaseFactory.create(MembersInjectors.<TextUseCase>noOp(),
        feedbackRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);

    this.accountRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes the first presenter built, so every inject call on this component
    // shares one presenter and its state.
    this.presenterProvider = DoubleCheck.provider(FeedBackPresenter_Factory.create(MembersInjectors.<FeedBackPresenter>noOp(),
        feedBackUseCaseProvider,
        accountRepositoryProvider,
        AccountModelMapper_Factory.create()));

    // This must be built after presenterProvider is assigned; moving it earlier would hand the
    // injector a null provider.
    this.membersInjector = FeedBackFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(FeedBackFragment feedBackFragment) {
    membersInjector.injectMembers(feedBackFragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, before build is ever reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedBackComponent build() {
      // build throws IllegalStateException if appComponent was never called on this builder.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }
  }
}
