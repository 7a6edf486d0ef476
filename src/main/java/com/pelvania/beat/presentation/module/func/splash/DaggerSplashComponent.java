/*
 * Builds the splash screen's object graph by hand. The builder requires an AppComponent, and
 * initialize chains providers from it into the activity injector. UserRepository and FeedSettings
 * are fetched from AppComponent on each request and must not be null. They feed the presenter
 * injector, which feeds the presenter factory, which feeds the activity injector, so each inject
 * call gives the activity a newly built presenter.
 */
package com.pelvania.beat.presentation.module.func.splash;

import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.feed.FeedSettings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<UserRepository> repositoryProvider;
  private Provider<FeedSettings> feedManagerProvider;
  private MembersInjector<SplashPresenter> presenterMembersInjector;
  private Provider<SplashPresenter> presenterProvider;
  private MembersInjector<SplashActivity> activityMembersInjector;

  private DaggerSplashComponent(Builder builder) {
    assert builder != null;
    // All providers are created once here; inject only uses them.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Takes appComponent from the builder once, when the provider is created, and asks it for the
    // repository on every get.
    this.repositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
                appComponent.getAccountRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    this.feedManagerProvider = new Factory<FeedSettings>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FeedSettings get() {
        return Preconditions.checkNotNull(
                appComponent.getFeedNotifier(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    // Order matters: each of these three calls takes the provider built on the line before it.
    this.presenterMembersInjector = SplashPresenter_MembersInjector.create(repositoryProvider, feedManagerProvider);
    this.presenterProvider = SplashPresenter_Factory.create(presenterMembersInjector);
    this.activityMembersInjector = SplashActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public SplashComponent build() {
      // appComponent is the only required input; without it, build stops with
      // IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, before build runs.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
