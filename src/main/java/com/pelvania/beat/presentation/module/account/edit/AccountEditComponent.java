/*
 * Declares the Dagger graph for the account edit screen, combining what AppComponent exposes with
 * ActivityModule and AccountEditModule, and inject fills an AccountEditFragment's @Inject fields.
 */
package com.pelvania.beat.presentation.module.account.edit;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.di2.ActivityModule;

import dagger.Component;

@Component(dependencies = AppComponent.class,
        modules = {ActivityModule.class, AccountEditModule.class})
interface AccountEditComponent {

    void inject(AccountEditFragment fragment);
}
