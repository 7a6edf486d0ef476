/*
 * Opens the account detail screen for a given account and hands that account to a
 * MineDetailFragment. newIntent stores the AccountModel as the "account" extra, and
 * createComponent copies it into the fragment's arguments under the same key.
 */
package com.pelvania.beat.presentation.module.account.detail.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.module.account.detail.AccountDetailActivity;
import com.pelvania.beat.presentation.module.base.BaseFragment;

public final class MineDetailActivity extends AccountDetailActivity {

    public static Intent newIntent(Context context, AccountModel account) {
        Intent intent = new Intent(context, MineDetailActivity.class);
        intent.putExtra("account", account);
        return intent;
    }

    @Override
    protected BaseFragment createComponent() {
        // If the intent has no "account" extra, this is null and the fragment receives a null
        // account argument.
        AccountModel account = getIntent().getParcelableExtra("account");
        Bundle arguments = new Bundle();
        arguments.putParcelable("account", account);
        MineDetailFragment fragment = new MineDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

}
