/*
 * Dagger component for the bind screen. It takes AppComponent as a dependency plus ActivityModule
 * and AccountBindModule, and inject fills AccountBindActivity's @Inject presenter field.
 */
package com.pelvania.beat.presentation.module.account.bind;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.di2.ActivityModule;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = {
        ActivityModule.class,
        AccountBindModule.class
    }
)
public interface AccountBindComponent {
    void inject(AccountBindActivity activity);
}
