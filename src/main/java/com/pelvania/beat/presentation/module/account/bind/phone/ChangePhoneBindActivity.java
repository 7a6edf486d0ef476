/*
 * Hosts the phone bind/change screen. newIntent stores the mode under "feed_bind_type", and
 * createComponent copies it into a fresh ChangePhoneBindFragment's arguments. initViews builds the
 * component that the fragment injects itself from, exposed through get(). The fragment calls
 * showBindTitle or showChangeTitle back through PhoneBindModeView to set the toolbar title.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.module.account.bind.AccountBindModule;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.base.SimpleActivity;

public final class ChangePhoneBindActivity extends SimpleActivity implements ValueSupplier<ChangePhoneBindComponent>, PhoneBindModeView {

    ChangePhoneBindComponent component;

    public static Intent newIntent(Context context, int mode) {
        Intent intent = new Intent(context, ChangePhoneBindActivity.class);
        intent.putExtra("feed_bind_type", mode);
        return intent;
    }

    @Override
    public ChangePhoneBindComponent get() {
        // Returns the component built in initViews, or null if initViews has not run yet.
        return getComponent();
    }

    @Override
    protected void initViews() {
        component = DaggerPhoneBindComponent.builder()
                .appComponent(getAppComponent())
                .bindModule(new AccountBindModule())
                .build();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.activity_label_change_phone_bind);
    }

    @Override
    protected BaseFragment createComponent() {
        ChangePhoneBindFragment changePhoneBindFragment = new ChangePhoneBindFragment();
        Intent intent = getIntent();
        // A missing extra defaults to 1, the bind mode passed by openBindPage. openChangePhoneBind
        // passes 0.
        int mode = intent.getIntExtra("feed_bind_type", 1);
        Bundle bundle = new Bundle();
        bundle.putInt("feed_bind_type", mode);
        changePhoneBindFragment.setArguments(bundle);
        return changePhoneBindFragment;
    }

    public ChangePhoneBindComponent getComponent() {
        return component;
    }

    @Override
    public void showBindTitle() {
        vToolbar.setTitle(getString(R.string.bind_phone));
    }

    @Override
    public void showChangeTitle() {
        vToolbar.setTitle(getString(R.string.change_bind_phone));
    }
}
