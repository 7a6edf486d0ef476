/*
 * Empty Dagger module; it contributes no bindings to FeedPanelComponent.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import dagger.Module;

@Module
class FeedPanelModule {
}
