/*
 * Dagger component for this screen: it draws on AppComponent's exposed bindings plus the two
 * listed modules, and fills the fragment's injected fields.
 */
package com.pelvania.beat.presentation.module.account.setting;

import dagger.Component;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.di2.ActivityModule;

@Component(
    dependencies = AppComponent.class,
    modules = {
        ActivityModule.class,
        AccountSettingModule.class
    })
interface AccountSettingComponent {
    void inject(AccountSettingFragment fragment);
}
