/*
 * Dagger component for the feedback screen; it draws its dependencies from AppComponent and
 * injects only FeedBackFragment.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import com.pelvania.beat.presentation.di.app.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
interface FeedBackComponent {
  void inject(FeedBackFragment feedBackFragment);
}
