/*
 * Settings screen view: it inflates the layout, binds widgets and handlers, and forwards user
 * actions to the injected presenter, which answers through the AccountSettingView callbacks
 * implemented here. checkPrerequisites fills the presenter field from the screen's component.
 * initViews attaches this view and has the presenter load the initial switch states, cache size
 * and version, and onDestroyView tears the presenter down. Clearing the cache and logging out
 * first go through a confirmation dialog, and the update check reports progress through a loading
 * dialog.
 */
package com.pelvania.beat.presentation.module.account.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.VersionModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.func.update.UpdateDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.ConfirmDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.LoadingDialog;

import javax.inject.Inject;

public final class AccountSettingFragment extends BaseFragment implements AccountSettingView {
    @BindView(R.id.cache_size)
    TextView vCacheSize;
    @BindView(R.id.current_version)
    TextView vCurrentVersion;
    @BindView(R.id.play_switch)
    SwitchCompat vPlaySwitch;
    @BindView(R.id.remind_switch)
    SwitchCompat vMessageRemind;

    /**
     * Null until checkPrerequisites runs; initViews, the lifecycle callbacks and every handler
     * dereference it.
     */
    @Inject
    AccountSettingPresenter presenter;
    /**
     * Created in onCreateView and reused for each update check; onDestroyView relies on it being
     * non-null.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void initViews(Bundle savedInstance) {
        // The view must be attached before initSubscriptions, because the presenter's load steps
        // call back into the view straight away.
        presenter.attachView(this);
        presenter.initSubscriptions();
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // Fills presenter from the screen's component looked up by type; the result is true
        // whenever injection does not throw.
        getInjectable(AccountSettingComponent.class).inject(this);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_setting, container, false);
        // Binding here sets the four widget fields and attaches all click and checked-change
        // handlers before the view is returned.
        ButterKnife.bind(this, view);
        progressDialog = new LoadingDialog(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the loading dialog is handled, and a dialog still
        // showing is dismissed so it is not left open for a view that is going away.
        presenter.destroy();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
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

    @Override
    public void showUpdateDialog(final VersionModel model) {
        UpdateDialogFragment dialog = new UpdateDialogFragment.UpdateDialogBuilder()
                .setVersionName(model.getVersionName())
                .setFileSize(model.getApkFileSize())
                .setDescription(model.getDescription())
                .setActionListener(new UpdateDialogFragment.UpdateActionListener() {
                    @Override
                    public void onUpdate() {
                        presenter.downloadApk(model);
                    }

                    @Override
                    public void onIgnore() {
                        presenter.forceUpdateIfNeeded(model);
                    }
                })
                .build();
        // Back presses and outside taps do not cancel it, which leaves the two actions as the way
        // out; ignoring a forced update makes the presenter exit the app.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void showCacheSize(String size) {
        vCacheSize.setText(size);
    }

    @Override
    public void setMessageRemind(boolean remind) {
        vMessageRemind.setChecked(remind);
    }

    @Override
    public void uncheckPlayWithWifi() {
        vPlaySwitch.setChecked(false);
    }

    @Override
    public void showCurrentVersion(String name) {
        // The name is appended straight after the label string, with no separator added here.
        String text = getString(R.string.current_version) + name;
        vCurrentVersion.setText(text);
    }

    @Override
    public void checkPlayWithWifi() {
        vPlaySwitch.setChecked(true);
    }

    @Override
    public void showToast(String msg) {
        showActivityToast(msg);
    }

    @OnClick(R.id.sign_up)
    void logout() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment.ConfirmBuilder()
                .setDialogId(1)
                .setTitle(R.string.sign_up_alert)
                .setPositive(R.string.confirm)
                .setNegative(R.string.cancel)
                .build()
                .setActionListener(new ConfirmDialogFragment.ActionListener() {
                    @Override
                    public boolean onAction(int dialogId, View actionView) {
                        // Only the action0 button triggers logout; any other button does nothing
                        // beyond returning true.
                        if (actionView.getId() == R.id.action0) {
                            presenter.logout();
                        }
                        return true;
                    }
                });
        dialog.setTargetFragment(null, 1);
        getChildFragmentManager().beginTransaction().add(dialog, null).commit();
    }

    @OnClick(R.id.clear_cache_lay)
    void clearCache() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment.ConfirmBuilder()
                .setDialogId(1)
                .setTitle(R.string.clear_cache_msg)
                .setPositive(R.string.confirm)
                .setNegative(R.string.cancel)
                .build()
                .setActionListener(new ConfirmDialogFragment.ActionListener() {
                    @Override
                    public boolean onAction(int dialogId, View actionView) {
                        // As in logout, only action0 confirms; the presenter then clears the cache
                        // in the background.
                        if (actionView.getId() == R.id.action0) {
                            presenter.clearCache();
                        }
                        return true;
                    }
                });
        dialog.setTargetFragment(null, 1);
        getChildFragmentManager().beginTransaction().add(dialog, null).commit();
    }

    @Override
    public void showClearCacheSuccess() {
        showActivityToast(getString(R.string.clear_cache_success));
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void showUpdateLoading() {
        progressDialog.setMessage(getString(R.string.auto_update_dialog_checking));
        progressDialog.show();
    }

    @Override
    public void hideUpdateLoading() {
        // hide rather than dismiss keeps the same dialog object for the next showUpdateLoading
        // call.
        progressDialog.hide();
    }

    @OnCheckedChanged(R.id.play_switch)
    void playWithWiFiChecked(boolean checked) {
        // Fires both for direct toggles of the switch and when code changes its state.
        // CompoundButton calls the listener only when the checked state actually changes, so the
        // presenter's own setChecked with the same value does not loop.
        presenter.setPlayWithWifi(checked);
    }

    @OnCheckedChanged(R.id.remind_switch)
    void messageRemindChecked(boolean checked) {
        presenter.setReminder(checked);
    }

    @OnClick(R.id.my_account_lay)
    void myAccount() {
        presenter.openAccountBind();
    }

    @OnClick(R.id.play_with_wifi_lay)
    void playWithWiFi() {
        // Flipping the state here also fires the checked listener, which reaches setPlayWithWifi
        // once before the explicit call below with the same value.
        vPlaySwitch.setChecked(!vPlaySwitch.isChecked());
        presenter.setPlayWithWifi(vPlaySwitch.isChecked());
    }

    @OnClick(R.id.message_remind)
    void messageRemind() {
        // Same pattern as playWithWiFi: the flip fires messageRemindChecked, then setReminder runs
        // again with the same value.
        vMessageRemind.setChecked(!vMessageRemind.isChecked());
        presenter.setReminder(vMessageRemind.isChecked());
    }

    @OnClick(R.id.feed_back_lay)
    void feedBack() {
        presenter.openFeedBack();
    }

    @OnClick(R.id.check_update_lay)
    void checkUpdate() {
        presenter.checkUpdate();
    }

    @Override
    public void showNoNewUpdate() {
        showActivityToast(getString(R.string.auto_update_toast_no_new_update));
    }

    @Override
    public void showStartDownload() {
        showActivityToast(getString(R.string.start_download_apk));
    }
}
