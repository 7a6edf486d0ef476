/*
 * Empty dagger module listed by the draft component; it declares no bindings.
 */
package com.pelvania.beat.presentation.module.feed.draft;

@dagger.Module
class FeedDraftModule {

    FeedDraftModule() {

    }

}
