/*
 * Dagger component that takes its bindings from AppComponent plus AccountDetailModule and fills
 * the injected fields of an AccountDetailFragment.
 */
package com.pelvania.beat.presentation.module.account.detail;

import dagger.Component;

import com.pelvania.beat.presentation.di.app.AppComponent;

@Component(dependencies = AppComponent.class, modules = AccountDetailModule.class)
interface AccountDetailComponent {

    void inject(AccountDetailFragment accountDetailFragment);

}
