/*
 * Empty module; the feedback component adds no bindings of its own.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import dagger.Module;

@Module
class FeedBackModule {

}
