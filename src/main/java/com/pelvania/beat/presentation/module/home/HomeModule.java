/*
 * Empty Dagger module listed by HomeSubcomponent; it adds no bindings.
 */
package com.pelvania.beat.presentation.module.home;

import dagger.Module;

@Module
public class HomeModule {
}
