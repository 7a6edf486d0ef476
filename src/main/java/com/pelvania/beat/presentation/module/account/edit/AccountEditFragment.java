/*
 * Lets the user edit an account's nickname and signature and change its avatar and cover images,
 * while AccountEditPresenter decides what happens. The presenter field is filled in
 * checkPrerequisites, Butter Knife binds the views in onCreateView, and initViews attaches this
 * view to the presenter, passes it the fragment arguments and starts its subscriptions. The
 * presenter calls back through the AccountEditView methods to fill fields, show or hide save, load
 * images, report an empty nickname, or launch picker and cropper screens. Results from those
 * screens return through onActivityResult, and pause, resume and destroy are forwarded to the
 * presenter.
 */
package com.pelvania.beat.presentation.module.account.edit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.func.clipper.ImageClipper;
import com.pelvania.beat.presentation.module.func.picker.ImagePicker;
import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;
import com.pelvania.beat.presentation.widget.SimpleTextWatcher;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;

import javax.inject.Inject;

public final class AccountEditFragment extends BaseFragment implements AccountEditView {

    /**
     * Null until checkPrerequisites injects it, and every handler below dereferences it.
     */
    @Inject
    AccountEditPresenter presenter;

    @BindView(R.id.right_tv)
    TextView vSave;
    @BindView(R.id.avatar_cover)
    RoundedImageView vAvatarCover;
    @BindView(R.id.avatar)
    RoundedImageView vAvatar;
    @BindView(R.id.account_id)
    TextView vAccountId;
    @BindView(R.id.account_nickname)
    EditText vNikeName;
    @BindView(R.id.account_sign)
    EditText vAccountSign;

    /**
     * Each watcher sends both current texts, taking the edited one from the Editable and the other
     * from its field, so the presenter always compares the full pair. The setText calls in
     * showAccount also fire these watchers, so filling the fields runs checkChanges as well.
     */
    private void addTextWatchers() {
        vNikeName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                presenter.checkChanges(editable.toString(), vAccountSign.getText().toString());
            }
        });
        vAccountSign.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                presenter.checkChanges(vNikeName.getText().toString(), editable.toString());
            }
        });
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void cropAvatarImage(Uri path, int requestCode) {
        // 1 / 1f gives a square crop ratio of 1.0, while the cover crop uses 16 / 9f, about 1.78.
        ImageClipper.with(this)
                .setImageUri(path)
                .setAspectRatio(1 / 1f)
                .startForResult(requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // attachView
        presenter.attachView(this);
        // restoreState receives the arguments that AccountEditActivity filled with the "account"
        // Parcelable, and attachView comes first so that later presenter callbacks have a view to
        // call.
        presenter.restoreState(getArguments());
        presenter.initSubscriptions();
    }

    @Override
    public void showAccount(AccountModel accountModel) {
        vNikeName.setText(accountModel.getNickname());
        // The id is shown through String.valueOf in a TextView, so unlike the nickname and
        // signature it is not editable.
        vAccountId.setText(String.valueOf(accountModel.getUserId()));
        vAccountSign.setText(accountModel.getSignature());
    }

    @Override
    public void openAvatarPicker(LoadEngine loadEngine, int requestCode) {
        // The request code comes from the presenter, and the same presenter receives it again
        // through onActivityResult.
        ImagePicker.with(this)
                .setCountable(true)
                .setLoadEngine(loadEngine)
                .startForResult(requestCode);
    }

    @Override
    public void showCover(String thumbUrl) {
        // Glide is bound to the application rather than this fragment, so the request is not tied
        // to the fragment's lifecycle. Disk caching is off, so each load goes back to the source
        // URL.
        Glide.with(getActivity().getApplication()).load(thumbUrl)
                .placeholder(R.drawable.default_mine_cover)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // With a SimpleTarget, the image view is written only here, once the
                        // drawable has loaded.
                        vAvatarCover.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public void showEmptyNicknameError() {
        // The message text comes from the nickname_is_none string resource and is shown through
        // the base class's activity toast.
        showActivityToast(getString(R.string.nickname_is_none));
    }

    @Override
    public void cropCoverImage(Uri path, int requestCode) {
        ImageClipper.with(this)
                .setImageUri(path)
                .setAspectRatio(16 / 9f)
                .startForResult(requestCode);
    }

    @Override
    public void openCoverPicker(LoadEngine loadEngine, int requestCode) {
        ImagePicker.with(this)
                .setCountable(true)
                .setLoadEngine(loadEngine)
                .startForResult(requestCode);
    }

    @Override
    public void showAvatar(String thumbUrl) {
        Glide.with(getActivity().getApplication()).load(thumbUrl)
                .placeholder(R.drawable.default_account_avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        vAvatar.setImageDrawable(drawable);
                    }
                });
    }

    @OnClick(R.id.left_iv)
    void back() {
        // Delegates to the activity's back handling rather than finishing the activity directly.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.right_tv)
    void save() {
        // Sends the current field texts, and the presenter is left to validate and save them.
        presenter.saveAll(vNikeName.getText().toString(), vAccountSign.getText().toString());
    }

    @Override
    public void enableSave() {
        // The save view is shown or removed (GONE) rather than enabled or disabled, so it takes no
        // space while hidden.
        vSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSave() {
        vSave.setVisibility(View.GONE);
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        // Injection happens here, so presenter is null before this call, and the method always
        // returns true after inject succeeds.
        AccountEditComponent component = getInjectable(AccountEditComponent.class);
        component.inject(this);
        return true;
    }

    @OnClick(R.id.modify_avatar)
    public void modifyAvatar() {
        presenter.pickAvatar();
    }

    @OnClick(R.id.modify_cover)
    public void modifyCover() {
        presenter.pickCover();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter matches requestCode against the codes it gave to
        // the picker and cropper calls.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container. Views must be bound before
        // addTextWatchers, which uses the bound EditTexts.
        View layout = inflater.inflate(R.layout.fragment_account_edit, container, false);
        ButterKnife.bind(this, layout);
        addTextWatchers();
        return layout;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the base class's onDestroyView runs.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause and resume are forwarded after the base class has handled each lifecycle step.
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }
}
