/*
 * Hosts the account settings screen: the base activity shows the fragment from createComponent
 * under the string title, and initViews builds the settings component from the app-level
 * component. The component is handed out through the ValueSupplier get method, so code holding the
 * activity as a ValueSupplier can obtain it.
 */
package com.pelvania.beat.presentation.module.account.setting;

import android.content.Context;
import android.content.Intent;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.base.SimpleActivity;

public final class AccountSettingActivity extends SimpleActivity implements ValueSupplier<AccountSettingComponent> {

    AccountSettingComponent component;

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountSettingActivity.class);
    }

    @Override
    protected void initViews() {
        // Built here, so get and getComponent return null until initViews has run.
        component = AccountSettingComponentImpl.builder()
                .setComponent(getAppComponent())
                .build();
    }

    @Override
    public AccountSettingComponent get() {
        return getComponent();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.activity_label_setting);
    }

    @Override
    protected BaseFragment createComponent() {
        return new AccountSettingFragment();
    }


    /**
     * Returns the same reference as get.
     */
    public AccountSettingComponent getComponent() {
        return component;
    }

}
