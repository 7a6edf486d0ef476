/*
 * Declares no provider methods, so it adds no bindings to the component.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import dagger.Module;

@Module
class FeedEditModule {
}
