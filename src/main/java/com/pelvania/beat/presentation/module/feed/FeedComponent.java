/*
 * Declares what the feed component offers: injection into the like, mine and home feed fragments
 * and a factory for the nested home component. Its bindings come from FeedModule and from
 * AppComponent's methods, so an AppComponent must be supplied when building it.
 */
package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.feed.like.LikeFeedFragment;
import com.pelvania.beat.presentation.module.feed.mine.MineFeedFragment;
import com.pelvania.beat.presentation.module.home.HomeFeedFragment;
import com.pelvania.beat.presentation.module.home.HomeModule;
import com.pelvania.beat.presentation.module.home.HomeSubcomponent;

import dagger.Component;

@Component(modules = {
    FeedModule.class
}, dependencies = {
    AppComponent.class
})
public interface FeedComponent {
  HomeSubcomponent createHomeComponent(HomeModule homeModule);

  void injectFeedAdapter(LikeFeedFragment likeFeedFragment);

  void injectMineFeedFragment(MineFeedFragment mineFeedFragment);

  void injectHomeFragment(HomeFeedFragment homeFeedFragment);
}
