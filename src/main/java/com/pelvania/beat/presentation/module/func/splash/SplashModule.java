/*
 * Empty Dagger module that adds no bindings to the splash component.
 */
package com.pelvania.beat.presentation.module.func.splash;

import dagger.Module;

@Module
class SplashModule {
}
