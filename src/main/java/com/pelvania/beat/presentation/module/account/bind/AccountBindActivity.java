/*
 * Screen that shows and changes which sign-in methods are linked to the account: phone, QQ, wx and
 * Sina. Each method has a ViewFlipper whose child 0 is the unbound state and child 1 the bound
 * state. Clicks go to AccountBindPresenter, which calls back through the AccountBindView methods
 * to flip these views, show toasts and open confirm dialogs. onCreate inflates the layout, binds
 * the views, sets the title and back icon, then attaches the presenter and starts its
 * subscriptions. Lifecycle events and activity results are forwarded to the presenter.
 */
package com.pelvania.beat.presentation.module.account.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.base.BaseActivity;
import com.pelvania.beat.presentation.widget.dialog.BaseDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.ConfirmDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.LoadingDialog;
import com.pelvania.beat.presentation.widget.dialog.MessageDialogFragment;

import javax.inject.Inject;

public final class AccountBindActivity extends BaseActivity implements AccountBindView {
    @BindView(R.id.title)
    TextView vTitle;
    @BindView(R.id.left_iv)
    ImageView vReturn;
    @BindView(R.id.phone_vf)
    ViewFlipper vPhone;
    @BindView(R.id.qq_vf)
    ViewFlipper vQQ;
    @BindView(R.id.wx_vf)
    ViewFlipper vWx;
    @BindView(R.id.sina_vf)
    ViewFlipper vSina;
    @BindView(R.id.phone_number)
    TextView vPhoneNumber;

    /**
     * Set only by the Dagger component in initViews; null until that has run.
     */
    @Inject
    AccountBindPresenter presenter;
    /**
     * Created in setupViews with the application context rather than the activity.
     */
    private LoadingDialog loadingDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountBindActivity.class);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void showToast2(String msg) {
        showToast(msg);
    }

    /**
     * Builds this screen's component from the app-wide component and the activity component, plus
     * a fresh AccountBindModule, then injects presenter. This is the only place in this class
     * where presenter is assigned.
     */
    @Override
    protected void initViews() {
        AccountBindComponent accountBindComponent = DaggerAccountBindComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(getActivityComponent())
                .setAccountBindModule(new AccountBindModule())
                .build();
        accountBindComponent.inject(this);
    }

    @Override
    public void showDialog(String msg) {
        // Informational dialog with one positive button whose listener only returns true.
        // setCancelable(false) means that button is the way to close it.
        MessageDialogFragment dialog = (MessageDialogFragment) new MessageDialogFragment.MessageBuilder()
                .setId(0)
                .setTitle(getString(R.string.app_name))
                .setMessage(msg)
                .setPositive(getString(R.string.knew))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int id, View v, String data) {
                        return true;
                    }
                }).build();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showQQUnbindConfirm() {
        // The confirm dialogs use dialog ids 1, 2 and 3 for QQ, wx and Sina. Only a click on the
        // view with id action0 runs the unbind; any other button leaves the binding unchanged.
        ConfirmDialogFragment bindConfirmDialog = new ConfirmDialogFragment.ConfirmBuilder()
                .setDialogId(1)
                .setTitle(R.string.qq_un_bind_tip)
                .setPositive(R.string.confirm)
                .setNegative(R.string.cancel)
                .build()
                .setActionListener(new ConfirmDialogFragment.ActionListener() {
                    @Override
                    public boolean onAction(int id, View view) {
                        int vId = view.getId();
                        if (vId == R.id.action0) {
                            presenter.unbindQQ();
                        }
                        return true;
                    }
                });
        // The dialog is added through a fragment transaction with a null tag instead of show();
        // the wx and Sina dialogs below do the same.
        bindConfirmDialog.setTargetFragment(null, 1);
        getSupportFragmentManager()
                .beginTransaction()
                .add(bindConfirmDialog, null)
                .commit();
    }

    @Override
    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    @OnClick(R.id.left_iv)
    void close() {
        onBackPressed();
    }

    @Override
    public void showWxUnbindConfirm() {
        ConfirmDialogFragment bindConfirmDialog = new ConfirmDialogFragment.ConfirmBuilder()
                .setDialogId(2)
                .setTitle(R.string.wx_un_bind_tip)
                .setPositive(R.string.confirm)
                .setNegative(R.string.cancel)
                .build()
                .setActionListener(new ConfirmDialogFragment.ActionListener() {
                    @Override
                    public boolean onAction(int id, View view) {
                        int vId = view.getId();
                        if (vId == R.id.action0) {
                            presenter.unbindWx();
                        }
                        return true;
                    }
                });
        bindConfirmDialog.setTargetFragment(null, 1);
        getSupportFragmentManager()
                .beginTransaction()
                .add(bindConfirmDialog, null)
                .commit();
    }

    /**
     * Flips the phone row to its bound child (index 1) and writes the number into it exactly as
     * passed in.
     */
    @Override
    public void showPhoneBound(String phone) {
        vPhone.setDisplayedChild(1);
        vPhoneNumber.setText(phone);
    }

    @Override
    public void showSinaUnbindConfirm() {
        ConfirmDialogFragment bindConfirmDialog = new ConfirmDialogFragment.ConfirmBuilder()
                .setDialogId(3)
                .setTitle(R.string.sina_un_bind_tip)
                .setPositive(R.string.confirm)
                .setNegative(R.string.cancel)
                .build()
                .setActionListener(new ConfirmDialogFragment.ActionListener() {
                    @Override
                    public boolean onAction(int id, View view) {
                        int vId = view.getId();
                        if (vId == R.id.action0) {
                            presenter.unbindSina();
                        }
                        return true;
                    }
                });
        bindConfirmDialog.setTargetFragment(null, 1);
        getSupportFragmentManager()
                .beginTransaction()
                .add(bindConfirmDialog, null)
                .commit();
    }

    @Override
    public void showBindSuccess() {
        showToast(getString(R.string.bind_success));
    }

    @Override
    public void showUnbindSuccess() {
        showToast(getString(R.string.un_bind_success));
    }

    /**
     * The show*Bound methods only ever set child 1, so this is the only path that returns a row to
     * the unbound view.
     */
    @Override
    public void resetBindViews() {
        vPhone.setDisplayedChild(0);
        vQQ.setDisplayedChild(0);
        vWx.setDisplayedChild(0);
        vSina.setDisplayedChild(0);
    }

    @Override
    public void showQQBound() {
        vQQ.setDisplayedChild(1);
    }

    @Override
    public void showWxBound() {
        vWx.setDisplayedChild(1);
    }

    @Override
    public void showSinaBound() {
        vSina.setDisplayedChild(1);
    }

    /**
     * The base class sees the result first, then the presenter receives the raw request code,
     * result code and data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        // Must come before setupViews, which touches the bound views.
        ButterKnife.bind(this);

        setupViews();

        // presenter is non-null here only if initViews has already injected it. The view is
        // attached before the subscriptions start, so the presenter has its target from the first
        // callback on.
        presenter.setView(this);
        presenter.initSubscriptions();
    }

    private void setupViews() {
        loadingDialog = new LoadingDialog(getApplicationContext());
        vTitle.setText(getString(R.string.activity_label_account_bind));
        vReturn.setImageResource(R.drawable.left_arrow_black);
    }

    /**
     * presenter.destroy runs before super.onDestroy, while the activity is not yet torn down.
     */
    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @OnClick(R.id.phone_bind)
    void phoneBind() {
        presenter.openBindPage();
    }

    @OnClick(R.id.phone_unbind)
    void phoneUnbindClick() {
        presenter.openChangePhoneBind();
    }

    /**
     * The *_unbind views start binding through bind* and the *_bind views ask to unbind through
     * requestUnbind*. This matches the pairing wired in the generated view binder.
     */
    @OnClick(R.id.qq_unbind)
    void qqBindClick() {
        presenter.bindQQ();
    }

    @OnClick(R.id.qq_bind)
    void qqUnbindClick() {
        presenter.requestUnbindQQ();
    }

    @OnClick(R.id.wx_unbind)
    void weixinBindClick() {
        presenter.bindWx();
    }

    @OnClick(R.id.wx_bind)
    void wxUnbindClick() {
        presenter.requestUnbindWx();
    }

    @OnClick(R.id.sina_unbind)
    void sinaBindClick() {
        presenter.bindSina();
    }

    @OnClick(R.id.sina_bind)
    void sinaUnBindClick() {
        presenter.requestUnbindSina();
    }
}
