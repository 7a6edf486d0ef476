/*
 * Form for binding or changing the account's phone number, driven by PhoneBindPresenter.
 * checkPrerequisites injects the presenter, and onCreateView inflates the layout, binds views and
 * installs text watchers. initViews attaches the presenter, passes the mode arguments and starts
 * its subscriptions. The watchers enable the verify button only for a valid phone and the confirm
 * button only for a valid phone plus code. The presenter then calls back for countdown text,
 * mode-specific hints and titles, errors and success messages.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.account.login.InputValidator;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.widget.SimpleTextWatcher;
import com.pelvania.beat.presentation.widget.dialog.BaseDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.MessageDialogFragment;

import javax.inject.Inject;

public final class ChangePhoneBindFragment extends BaseFragment implements ChangePhoneBindView {

    @Inject
    PhoneBindPresenter presenter;

    @BindView(R.id.verify)
    Button vValid;

    @BindView(R.id.confirm)
    Button vConfirm;

    @BindView(R.id.phone_number)
    EditText vPhoneNumber;

    @BindView(R.id.verify_code)
    EditText vVerifyCode;

    /**
     * The attached Activity, cast in onAttach; it receives the title change that goes with each
     * hint.
     */
    private PhoneBindModeView host;

    /**
     * Each watcher rechecks both fields, because an edit in either one can make the pair valid or
     * invalid.
     */
    private void bindTextWatchers() {
        vVerifyCode.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                vConfirm.setEnabled(InputValidator.isValidCode(s) &&
                        InputValidator.isValidPhone(vPhoneNumber.getText().toString()));
            }

        });
        vPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                vValid.setEnabled(InputValidator.isValidPhone(s));
                vConfirm.setEnabled(InputValidator.isValidCode(vVerifyCode.getText().toString()) &&
                        InputValidator.isValidPhone(s));
                // Every edit of the number also calls resetCountDown on the presenter.
                presenter.resetCountDown();
            }

        });
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The view is attached first, so calls the presenter makes while reading the mode or
        // subscribing reach this fragment.
        presenter.attachView(this);
        presenter.readBindType(getArguments());
        presenter.initSubscriptions();
    }

    /**
     * The verify button stays disabled while the countdown text is shown, until enableVerifyButton
     * or resetValidButton enables it again.
     */
    @Override
    public void showCountdown(String text) {
        vValid.setEnabled(false);
        vValid.setText(text);
    }

    @Override
    public void showPhoneError() {
        showMessage(getString(R.string.phone_number_error));
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void showVerifyError() {
        showMessage(getString(R.string.verify_code_error));
    }

    @Override
    public void showDialog(String content) {
        MessageDialogFragment dialogFragment = (MessageDialogFragment) new MessageDialogFragment.MessageBuilder()
                .setId(0)
                .setTitle(getString(R.string.app_name))
                .setMessage(content)
                .setPositive(getString(R.string.knew))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int id, View v, String params) {
                        return true;
                    }
                }).build();
        // Not cancelable, so back presses and outside touches do not dismiss it.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager(), "");
    }

    @OnClick(R.id.confirm)
    void submit() {
        presenter.submitBind(vPhoneNumber.getText().toString(), vVerifyCode.getText().toString());
    }

    @Override
    public void enableVerifyButton() {
        // Re-enables sending and switches the label to the re-send text. resetValidButton restores
        // the original label instead.
        vValid.setEnabled(true);
        vValid.setText(getString(R.string.re_ver_valid));
    }

    @Override
    public void showBindSuccess() {
        showMessage(getString(R.string.bind_success));
    }

    @Override
    public void showChangeBindSuccess() {
        showMessage(getString(R.string.change_phone_bind_success));
    }

    @Override
    public void showBindHint() {
        vPhoneNumber.setHint(getString(R.string.bind_phone_number_hint));
        host.showBindTitle();
    }

    @Override
    public void showChangeHint() {
        vPhoneNumber.setHint(getString(R.string.change_bind_phone_number_hint));
        host.showChangeTitle();
    }

    @Override
    public void showValidText() {
        // Changes only the label. The enabled state is left as it was, unlike resetValidButton.
        vValid.setText(getString(R.string.valid));
    }

    @Override
    public void resetValidButton() {
        vValid.setEnabled(true);
        vValid.setText(getString(R.string.valid));
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // The presenter field is filled here from the ChangePhoneBindComponent that getInjectable
        // returns; the method then returns true.
        getInjectable(ChangePhoneBindComponent.class).inject(this);
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException unless the host implements PhoneBindModeView, as
        // ChangePhoneBindActivity does.
        host = (PhoneBindModeView) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_phone_bind, container, false);
        ButterKnife.bind(this, view);
        bindTextWatchers();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the base class destroys the view.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @OnClick(R.id.verify)
    void sendVerifyCode() {
        presenter.sendVerifyCode(vPhoneNumber.getText().toString());
    }

}
