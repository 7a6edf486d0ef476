/*
 * Declares the feed edit injector. It is built on an AppComponent and fills a FeedEditFragment's
 * injected fields.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import dagger.Component;

import com.pelvania.beat.presentation.di.app.AppComponent;

@Component(
    dependencies = AppComponent.class,
    modules = FeedEditModule.class)
interface FeedEditComponent {

    void inject(FeedEditFragment targetFragment);
}
