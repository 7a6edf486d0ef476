/*
 * Hosts the account detail screen. createIntent stores an AccountModel under "account", and
 * createComponent copies it into the arguments of a new AccountDetailFragment under the same key.
 * initViews builds the AccountDetailComponent that get and getComponent hand out, and getComponent
 * returns null until initViews has run. Activity results are also forwarded to UMShareAPI.
 */
package com.pelvania.beat.presentation.module.account.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.base.SimpleActivity;
import com.umeng.socialize.UMShareAPI;

public class AccountDetailActivity extends SimpleActivity implements ValueSupplier<AccountDetailComponent> {

  private AccountDetailComponent component;

  @Override
  public AccountDetailComponent get() {
    return getComponent();
  }

  public static Intent createIntent(Context context, AccountModel account) {
    Intent intent = new Intent(context, AccountDetailActivity.class);
    // The key must match the one createComponent reads; the model travels as a Parcelable.
    intent.putExtra("account", account);
    return intent;
  }

  @Override
  protected void initViews() {
    this.component = DaggerAccountDetailComponent.builder()
        .setAppComponent(this.getAppComponent()).build();
  }

  @Override
  protected boolean shouldShowToolbar() {
    return false;
  }

  @Override
  protected BaseFragment createComponent() {
    // An intent without the extra yields null here, and the fragment then receives a null account.
    AccountModel account = getIntent().getParcelableExtra("account");
    Bundle bundle = new Bundle();
    bundle.putParcelable("account", account);
    AccountDetailFragment accountDetailFragment = new AccountDetailFragment();
    accountDetailFragment.setArguments(bundle);
    return accountDetailFragment;
  }

  public AccountDetailComponent getComponent() {
    return this.component;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is also passed to UMShareAPI, whatever its request code.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
}
