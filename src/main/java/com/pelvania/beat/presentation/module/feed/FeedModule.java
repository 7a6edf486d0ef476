/*
 * Empty Dagger module listed by FeedComponent; it contributes no bindings.
 */
package com.pelvania.beat.presentation.module.feed;

import dagger.Module;

@Module
public class FeedModule {
}
