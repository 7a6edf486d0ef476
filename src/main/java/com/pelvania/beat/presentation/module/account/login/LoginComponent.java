/*
 * Declares the login graph: bindings from ActivityModule and LoginModule, plus what AppComponent
 * exposes, used to fill a LoginActivity.
 */
package com.pelvania.beat.presentation.module.account.login;

import com.pelvania.beat.presentation.di2.ActivityModule;
import com.pelvania.beat.presentation.di.app.AppComponent;

import dagger.Component;

@Component(modules = {
    ActivityModule.class,
    LoginModule.class
}, dependencies = AppComponent.class)
interface LoginComponent {
    void inject(LoginActivity activity);

}
