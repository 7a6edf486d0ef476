/*
 * Empty Dagger module: it adds no bindings to GuideComponent.
 */
package com.pelvania.beat.presentation.module.func.guide;

import dagger.Module;

@Module
class GuideModule {
}
