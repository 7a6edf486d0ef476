/*
 * Drives an account edit screen by holding an editable AccountModel, routing picked images through
 * a crop step into avatar or cover changes, and tracking the changed parts with three flags. On
 * save, each changed part goes to UserRepository on the work executor. Each reply is mapped and
 * posted on the RxBus with mode 4, failures with mode 8, and the edited model with mode 0 just
 * before the screen closes. attachView and restoreState must run before initSubscriptions, because
 * refreshView needs both the view and the model.
 */
package com.pelvania.beat.presentation.module.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.UserParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.module.account.AccountParams;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.func.clipper.ImageClipperUtils;
import com.pelvania.beat.presentation.module.func.picker.util.ImagePickerUtils;
import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;
import com.pelvania.beat.presentation.view.ViewContext;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of account edit view
 */
public class AccountEditPresenter extends BasePresenter {

    private final AccountModelMapper accountMapper;
    private final UserRepository accountRepository;
    private final WorkExecutor threadExecutor;
    /**
     * Only the two image uploads observe on this scheduler; saveProfile observes on the Android
     * main thread instead.
     */
    private final ObserveScheduler postExecutionThread;
    private AccountEditView view;

    @Inject
    LoadEngine loadEngine;
    @Inject
    RxBus eventBus;
    private AccountModel accountModel;
    /**
     * Each flag marks a part changed since its last successful reply: saveAll sends only flagged
     * parts, and each subscriber clears its own flag on success but never on error, so a failed
     * part is sent again on the next save.
     */
    private boolean avatarUploading = false;
    private boolean coverUploading = false;
    private boolean nicknameUpdating = false;

    /**
     * loadEngine and eventBus are field-injected after this constructor returns, so the
     * constructor must not touch them.
     */
    @Inject
    AccountEditPresenter(UserRepository accountRepository, AccountModelMapper accountMapper,
                         WorkExecutor threadExecutor, ObserveScheduler postExecutionThread) {
        this.accountRepository = accountRepository;
        this.accountMapper = accountMapper;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }


    /**
     * Posts a freshly mapped model; the accountModel field itself is not replaced by the server's
     * copy.
     */
    private void publishAccount(MediaInfo result) {
        AccountModel account = this.accountMapper.transform(result);
        eventBus.post(new AccountParams().setAccount(account).setMode(4));
    }

    private void publishError(ErrorSource error) {
        eventBus.post(new AccountParams().setAccount(accountModel).setError(error).setMode(8));
    }

    /**
     * The cropped file stays local until saveAll, which passes this path to uploadCover as the
     * image to send.
     */
    private void applyAvatarCover(String outputPath) {
        this.view.showCover(outputPath);
        this.view.enableSave();
        this.coverUploading = true;
        accountModel.setAvatarCoverUrl(outputPath);
    }

    private void applyAvatar(String outputPath) {
        this.view.showAvatar(outputPath);
        this.view.enableSave();
        this.avatarUploading = true;
        accountModel.setAvatarUrl(outputPath);
    }

    /**
     * Runs only after checkChanges has seen a difference. The model is updated before the request
     * so that finishEdit posts the new values even before any reply arrives.
     */
    private void saveProfile(String nickname, String signature) {
        if (!nicknameUpdating) {
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            this.view.showEmptyNicknameError();
            return;
        }
        accountModel.setNickname(nickname);
        UserParam param = new UserParam();
        param.setAccountId(accountModel.getAccountId())
                .setNickname(nickname);
        // isEmpty is true for both null and "", so the parameter and the model get "" instead of
        // null.
        if (TextUtils.isEmpty(signature)) signature = "";
        param.setSignature(signature);
        accountModel.setSignature(signature);
        accountRepository.updateUser(param).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfileUpdateSubscriber());
        // saveAll posts the result and navigates back once after all steps have subscribed,
        // without waiting for the server response.
    }

    /**
     * Images are shown only for non-empty paths, so an account without an avatar or cover keeps
     * whatever the view shows by default.
     */
    private void refreshView() {
        if (this.view == null) return;
        this.view.showAccount(accountModel);
        if (!TextUtils.isEmpty(accountModel.getAvatarUrl())) {
            this.view.showAvatar(accountModel.getAvatarUrl());
        }
        if (!TextUtils.isEmpty(accountModel.getAvatarCoverUrl())) {
            this.view.showCover(accountModel.getAvatarCoverUrl());
        }
    }

    /**
     * Sends the local avatar path with image type 1. The cover upload uses the same uploadImage call
     * with type 2.
     */
    private void uploadAvatar() {
        // Returns unless applyAvatar has set the flag; the path sent is the local clipped file,
        // not a remote URL.
        if (!avatarUploading) return;
        UserParam param = new UserParam();
        param.setAccountId(accountModel.getAccountId())
                .setImagePath(accountModel.getAvatarUrl()).setImageType(1);
        accountRepository.uploadImage(param).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new AvatarUploadSubscriber());
    }

    private void uploadCover() {
        if (!coverUploading) return;
        UserParam param = new UserParam();
        param.setAccountId(accountModel.getAccountId())
                .setImagePath(accountModel.getAvatarCoverUrl()).setImageType(2);
        accountRepository.uploadImage(param).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new CoverUploadSubscriber());
    }

    // Publishes the edited account and leaves the edit screen
    private void finishEdit() {
        // The context is cast to Activity, so the view's context must be an Activity or this
        // throws ClassCastException.
        eventBus.post(new AccountParams().setAccount(accountModel).setMode(0));
        ((Activity) this.view.context()).onBackPressed();
    }

    @Override
    public void initSubscriptions() {
        // The base setup runs first, then the restored model is pushed into the view.
        super.initSubscriptions();
        refreshView();
    }

    @Override
    protected ViewContext getView() {
        return this.view;
    }

    /**
     * Trace for a cover: pickCover opens the picker with code 0, and that result starts the cover
     * crop with code 4, whose result reaches applyAvatarCover. Avatars go 2 then 8. Only the first
     * picked URI is cropped, and cancelled results or unknown codes are ignored.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0) {
            view.cropCoverImage(ImagePickerUtils.getPickedUris(data).get(0), 4);
        } else if (requestCode == 2) {
            view.cropAvatarImage(ImagePickerUtils.getPickedUris(data).get(0), 8);
        } else if (requestCode == 4) {
            applyAvatarCover(ImageClipperUtils.getClippedPath(data));
        } else if (requestCode == 8) {
            applyAvatar(ImageClipperUtils.getClippedPath(data));
        }
    }

    /**
     * This is the only assignment of accountModel in the class; with a null bundle the model is
     * left as it was.
     */
    void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            accountModel = savedInstanceState.getParcelable("account");
        }
    }

    void attachView(AccountEditView view) {
        this.view = view;
    }


    /**
     * Matching values only disable save and never reset nicknameUpdating. Example: with nickname
     * "a", typing "ab" sets the flag; returning to "a" disables save, but the flag stays true, so
     * a later saveAll would still send the profile.
     */
    void checkChanges(String nickname, String signature) {
        if (signature.equals(accountModel.getSignature()) && nickname.equals(accountModel.getNickname())) {
            this.view.disableSave();
        } else {
            this.view.enableSave();
            nicknameUpdating = true;
        }
    }

    public void destroy() {
    }

    /**
     * pending is read before the steps run because the subscribers clear flags later. Example:
     * only the avatar changed, so saveProfile and uploadCover return early, uploadAvatar sends,
     * and the screen finishes. With nothing changed, no request is made and the screen stays open.
     */
    void saveAll(String nickname, String signature) {
        if (nicknameUpdating && TextUtils.isEmpty(nickname)) {
            this.view.showEmptyNicknameError();
            return;
        }
        boolean pending = nicknameUpdating || avatarUploading || coverUploading;
        saveProfile(nickname, signature);
        uploadAvatar();
        uploadCover();
        if (pending) finishEdit();
    }

    public void pause() {
    }

    public void resume() {
    }

    void pickCover() {
        // Code 0 must match the cover branch in onActivityResult; pickAvatar's 2 likewise matches
        // the avatar branch.
        view.openCoverPicker(this.loadEngine, 0);
    }

    void pickAvatar() {
        view.openAvatarPicker(loadEngine, 2);
    }


    /**
     * Clears the profile update flag and publishes the updated account.
     */
    private final class ProfileUpdateSubscriber extends DefaultSubscriber {

        public void handleResult(MediaInfo t) {
            nicknameUpdating = false;
            publishAccount(t);
        }

        @Override
        public void onError(Throwable e) {
            // The flag is left set, and the Throwable is cast to Exception before wrapping, so an
            // Error would throw ClassCastException here.
            publishError(new ErrorWrapper((Exception) e));
        }

        @Override
        public void onNext(Object o) {
            // The repository stream is assumed to emit MediaInfo; any other type fails this cast.
            handleResult((MediaInfo) o);
        }

    }

    /**
     * Clears the avatar upload flag and publishes the updated account.
     */
    private final class AvatarUploadSubscriber extends DefaultSubscriber {

        public void handleResult(MediaInfo t) {
            avatarUploading = false;
            publishAccount(t);
        }

        @Override
        public void onError(Throwable e) {
            // As in the profile subscriber, avatarUploading stays true after a failure.
            publishError(new ErrorWrapper((Exception) e));
        }

        @Override
        public void onNext(Object o) {
            handleResult((MediaInfo) o);
        }

    }

    /**
     * Clears the cover upload flag and publishes the updated account.
     */
    private final class CoverUploadSubscriber extends DefaultSubscriber {

        public void handleResult(MediaInfo t) {
            coverUploading = false;
            publishAccount(t);
        }

        @Override
        public void onError(Throwable e) {
            // As in the profile subscriber, coverUploading stays true after a failure.
            publishError(new ErrorWrapper((Exception) e));
        }

        @Override
        public void onNext(Object o) {
            handleResult((MediaInfo) o);
        }


    }

}
