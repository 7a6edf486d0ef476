/*
 * Hosts the account edit screen for one account. createIntent stores the AccountModel under
 * "account", and createComponent passes it to a new AccountEditFragment as an argument. initViews
 * builds the AccountEditComponent, which the activity exposes through ValueSupplier's get(). get()
 * returns null until initViews has assigned the component.
 */
package com.pelvania.beat.presentation.module.account.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.base.SimpleActivity;

public final class AccountEditActivity extends SimpleActivity
        implements ValueSupplier<AccountEditComponent>{

    /**
     * Package-private and null until initViews runs.
     */
    AccountEditComponent component;

    public static Intent createIntent(Context context, AccountModel model) {
        Intent intent = new Intent(context, AccountEditActivity.class);
        intent.putExtra("account", model);
        return intent;
    }

    @Override
    public AccountEditComponent get() {
        return getComponent();
    }

    @Override
    protected void initViews() {
        // The graph depends on the application's AppComponent plus a new AccountEditModule, which
        // supplies the LoadEngine for the image pickers.
        component = DaggerAccountEditComponent.builder().appComponent(getAppComponent())
                .module(new AccountEditModule()).build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        // No activity toolbar is shown, because the fragment's own layout binds its back (left_iv)
        // and save (right_tv) views.
        return false;
    }

    @Override
    protected BaseFragment createComponent() {
        // The extra set by createIntent is forwarded unchanged, and it is null if the intent was
        // built without one.
        AccountModel model = getIntent().getParcelableExtra("account");
        Bundle arguments = new Bundle();
        arguments.putParcelable("account", model);
        // 创建 AccountEditFragment
        AccountEditFragment editFragment = new AccountEditFragment();
        editFragment.setArguments(arguments);
        return editFragment;
    }

    public AccountEditComponent getComponent() {
        return component;
    }
}
