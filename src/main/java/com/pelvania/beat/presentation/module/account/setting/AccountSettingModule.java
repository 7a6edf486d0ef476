/*
 * Empty Dagger module listed by the settings component; it adds no bindings.
 */
package com.pelvania.beat.presentation.module.account.setting;

import dagger.Module;

@Module
class AccountSettingModule {

}
