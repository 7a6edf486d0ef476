/*
 * Dagger graph for the draft screen that depends on AppComponent and fills a FeedDraftFragment's
 * injected fields.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import com.pelvania.beat.presentation.di.app.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {FeedDraftModule.class})
interface FeedDraftComponent {
    void inject(FeedDraftFragment fragment);
}
