/*
 * Dagger component for the guide screen: depends on AppComponent, uses GuideModule, and injects
 * GuideFragment.
 */
package com.pelvania.beat.presentation.module.func.guide;

import dagger.Component;

import com.pelvania.beat.presentation.di.app.AppComponent;

@Component(
    dependencies = AppComponent.class,
    modules = {
        GuideModule.class
    })
interface GuideComponent {
  void inject(GuideFragment fragment);
}
