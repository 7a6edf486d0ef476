/*
 * Dagger subcomponent built from HomeModule that exposes member injection for HomeFragment.
 */
package com.pelvania.beat.presentation.module.home;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        HomeModule.class
    }
)
public interface HomeSubcomponent {
  void inject(HomeFragment fragment);
}
