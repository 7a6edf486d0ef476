/*
 * Empty Dagger module listed by AccountDetailComponent; it contributes no bindings.
 */
package com.pelvania.beat.presentation.module.account.detail;

import dagger.Module;

@Module
class AccountDetailModule {

}
