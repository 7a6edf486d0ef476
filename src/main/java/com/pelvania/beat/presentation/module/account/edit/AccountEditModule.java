/*
 * Supplies the LoadEngine for the account edit graph, which is a new GlideEngine each time, since
 * the method has no scope annotation.
 */
package com.pelvania.beat.presentation.module.account.edit;

import com.pelvania.beat.presentation.module.func.picker.engine.GlideEngine;
import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;

import dagger.Provides;

@dagger.Module
class AccountEditModule {

    @Provides
    LoadEngine provideLoadEngine() {
        return new GlideEngine();
    }
}
