/*
 * Builds a HomeFeedPresenter with its constructor and then fills its fields through the given
 * members injector. Each get returns a new injected presenter.
 */
package com.pelvania.beat.presentation.module.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomePresenterFactory implements Factory<HomeFeedPresenter> {
  private final MembersInjector<HomeFeedPresenter> membersInjector;

  public HomePresenterFactory(MembersInjector<HomeFeedPresenter> membersInjector) {  
    // The assert rejects a null injector only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeFeedPresenter get() {  
    return createInstance();
  }

  public static Factory<HomeFeedPresenter> create(MembersInjector<HomeFeedPresenter> membersInjector) {  
      return new HomePresenterFactory(membersInjector);
  }

  public HomeFeedPresenter createInstance() {  
    return MembersInjectors.injectMembers(membersInjector, new HomeFeedPresenter());
  }
}
