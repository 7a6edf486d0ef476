/*
 * Wires the guide component by hand. Builder insists on an AppComponent before build, and
 * initialize then links a GuidePresenterFactory provider to the fragment injector. Each inject
 * call asks that provider for a presenter, so every injected fragment gets its own newly made
 * GuidePresenter.
 */
package com.pelvania.beat.presentation.module.func.guide;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.pelvania.beat.presentation.di.app.AppComponent;

import javax.inject.Provider;

public final class GuideComponentImpl implements GuideComponent {
  private Provider<GuidePresenter> presenterProvider;

  private MembersInjector<GuideFragment> membersInjector;

  private GuideComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The presenter has no members to inject, so a no-op injector is passed; the provider is
    // unscoped, so each get builds a new presenter.
    this.presenterProvider =
        GuidePresenterFactory.create(MembersInjectors.<GuidePresenter>noOp());

    this.membersInjector =
        GuideFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(GuideFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public GuideComponent build() {
      // build throws IllegalStateException if setAppComponent was never called; setAppComponent
      // itself rejects null, so only the never-set case reaches here.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GuideComponentImpl(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
