/*
 * Declares the splash injector, built from ActivityModule and SplashModule on top of AppComponent;
 * DaggerSplashComponent implements its single inject method.
 */
package com.pelvania.beat.presentation.module.func.splash;

import dagger.Component;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.di2.ActivityModule;

@Component(
        modules = {
                ActivityModule.class,
                SplashModule.class,
        },
        dependencies = {
                AppComponent.class
        })
interface SplashComponent {
    void inject(SplashActivity activity);
}
