/*
 * Presenter for the settings screen: it reads and writes the reminder and play preferences,
 * measures the external cache directory and clears Glide's disk cache. It also checks for a newer
 * app version, starts the download, and navigates to feedback, account binding and login.
 * attachView must run before initSubscriptions, since each load step writes to the view straight
 * away. The cache clear runs on the io executor and returns on the main-thread scheduler, and it
 * and the version check both add their subscriptions to the shared subscriptions set.
 */
package com.pelvania.beat.presentation.module.account.setting;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.Comment;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.subscriber.feedback.LookupUseCase;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.FeedbackParam;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.VersionModel;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.func.update.DownloadApkService;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.view.ViewContext;
import com.pelvania.toolkit.util.ActivityStack;
import com.pelvania.toolkit.util.AppInfo;
import com.pelvania.toolkit.util.FileUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

final class AccountSettingPresenter extends BasePresenter {
    private final UserRepository repository;
    private final LookupUseCase checkVersionUseCase;
    private final ObserveScheduler mainThreadScheduler;
    private final WorkExecutor ioScheduler;
    private final FeedSettings playWithWifiPreference;
    /**
     * Null until attachView; only the version-result, error and clear-cache callbacks check it
     * before use.
     */
    private AccountSettingView view;
    private final ReminderSettings reminderManager;
    private final VersionModelMapper versionMapper;

    /**
     * Filled by field injection after the constructor, so it is still null inside the constructor.
     */
    @Inject
    RxBus eventBus;

    @Inject
    AccountSettingPresenter(UserRepository repository, LookupUseCase checkVersionUseCase,
                            ObserveScheduler mainThreadWork, WorkExecutor ioWork, FeedSettings playWithWifiPreference,
                            ReminderSettings reminderManager, VersionModelMapper versionMapper) {
        this.repository = repository;
        this.checkVersionUseCase = checkVersionUseCase;
        this.mainThreadScheduler = mainThreadWork;
        this.ioScheduler = ioWork;
        this.playWithWifiPreference = playWithWifiPreference;
        this.reminderManager = reminderManager;
        this.versionMapper = versionMapper;
    }

    @Override
    protected ViewContext getView() {
        return view;
    }

    @Override
    public void initSubscriptions() {
        super.initSubscriptions();
        loadAutoPlay();
        loadReminder();
        loadCacheSize();
        loadVersionName();
    }

    /**
     * The intent is built on the application context and carries the URL under the
     * apk_download_url extra key, so whatever reads it must use that same key.
     */
    void downloadApk(VersionModel model) {
        view.showStartDownload();
        Intent intent = new Intent(view.context().getApplicationContext(), DownloadApkService.class);
        intent.putExtra("apk_download_url", model.getDownloadUrl());
        view.context().startService(intent);
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void attachView(AccountSettingView view) {
        this.view = view;
    }

    void setReminder(boolean remind) {
        view.setMessageRemind(remind);
        reminderManager.setMessageRemind(remind);
    }

    /**
     * The switch is updated before the preference is written; a switch already in that state does
     * not fire its listener, so no loop back through the fragment occurs.
     */
    void setPlayWithWifi(boolean play) {
        if (play) {
            view.checkPlayWithWifi();
        } else {
            view.uncheckPlayWithWifi();
        }
        playWithWifiPreference.setPlayWithClick(play);
    }

    private void loadReminder() {
        view.setMessageRemind(reminderManager.isMessageRemind());
    }

    private void loadAutoPlay() {
        if (playWithWifiPreference.isPlayWithClick()) {
            view.checkPlayWithWifi();
        } else {
            view.uncheckPlayWithWifi();
        }
    }

    void openFeedBack() {
        Navigator.toFeedBack(view.context());
    }

    /**
     * Called when the user ignores an update: a forced update exits the app, and otherwise nothing
     * happens.
     */
    void forceUpdateIfNeeded(VersionModel model) {
        if (model.isForceUpdate()) {
            ActivityStack.getInstance().exitApp(view.context());
        }
    }

    void openAccountBind() {
        Navigator.toAccountBind(view.context());
    }

    private void loadCacheSize() {
        // Starts at 0, so if sizing the directory throws, the caught failure still ends with a
        // formatted zero size being shown.
        long cacheSize = 0;
        try {
            cacheSize = FileUtils.getFolderSize(view.context().getExternalCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.showCacheSize(FileUtils.formatSize(cacheSize));
    }

    /**
     * Hides the loading dialog and turns the exception into a user message; with no view attached,
     * the error is dropped.
     */
    private void handleErrorMessage(final ErrorSource error) {
        if (view != null) {
            view.hideUpdateLoading();
            String message = ExceptionMessages.getErrorMessage(view.context(), error.getException());
            view.showToast(message);
        }
    }

    void checkUpdate() {
        view.showUpdateLoading();
        FeedbackParam param = new FeedbackParam();
        // The installed version code goes into the request as a string, so 42 becomes "42".
        param.setVersionCode(String.valueOf(AppInfo.getVersionCode(view.context())));
        // The returned subscription joins the shared set, where it is tracked with the other
        // subscriptions.
        subscriptions.add(checkVersionUseCase.execute(new VersionSubscriber(), param));
    }

    void clearCache() {
        subscriptions.add(Observable
                .create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        // Runs on the io executor because Glide requires clearDiskCache off the
                        // main thread; one null item is then emitted to trigger the callback.
                        Glide.get(view.context().getApplicationContext()).clearDiskCache();
                        subscriber.onNext(null);
                    }
                })
                .subscribeOn(Schedulers.from(ioScheduler))
                .observeOn(mainThreadScheduler.getScheduler())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The view may have gone while the clear was running; when it has, every
                        // follow-up step is skipped.
                        if (view != null) {
                            // The size is re-read after clearing, so the label reflects the
                            // directory as it now stands.
                            loadCacheSize();
                            playWithWifiPreference.resetSignature();
                            // Other subscribers on the bus learn of the cleared cache through this
                            // event.
                            eventBus.post(new ClearCacheEvent());
                            view.showClearCacheSuccess();
                        }
                    }
                }));
    }

    void logout() {
        repository.logout();
        Navigator.toLogin(view.context());
    }

    private void showUpdate(VersionModel model) {
        view.showUpdateDialog(model);
    }

    private void handleVersionResult(Comment comment) {
        if (view != null) {
            view.hideUpdateLoading();
            VersionModel model = versionMapper.transform(comment);
            int currentVersionCode = AppInfo.getVersionCode(view.context());
            // Strict comparison: with installed code 12, a server code of 13 shows the update
            // dialog, while 12 or 11 shows the no-update toast.
            if (currentVersionCode < model.getVersionCode()) {
                showUpdate(model);
            } else {
                showNoUpdate();
            }
        }
    }

    private void showNoUpdate() {
        view.showNoNewUpdate();
    }

    private void loadVersionName() {
        String versionName = AppInfo.getVersionName(view.context());
        view.showCurrentVersion(versionName);
    }

    private final class VersionSubscriber extends DefaultSubscriber {
        public void onVersionLoaded(Comment comment) {
            handleVersionResult(comment);
        }

        @Override
        public void onError(Throwable e) {
            // The throwable is cast to Exception so it fits the ErrorWrapper constructor.
            handleErrorMessage(new ErrorWrapper((Exception) e));
        }

        @Override
        public void onNext(Object o) {
            // Each emitted item is treated as a Comment and mapped to a version model in
            // handleVersionResult.
            onVersionLoaded((Comment) o);
        }
    }

}
