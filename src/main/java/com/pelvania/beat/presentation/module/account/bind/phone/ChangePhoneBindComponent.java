/*
 * Dagger component that injects ChangePhoneBindFragment using AccountBindModule and the
 * dependencies exposed by AppComponent.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.account.bind.AccountBindModule;

import dagger.Component;

@Component(modules = AccountBindModule.class, dependencies = AppComponent.class)
interface ChangePhoneBindComponent {

    void inject(ChangePhoneBindFragment fragment);

}
