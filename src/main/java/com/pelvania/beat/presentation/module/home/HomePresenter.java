/*
 * Drives the home screen through a HomeView given by setView, which must be called before
 * initSubscriptions because that method reads the view's context at once. initSubscriptions
 * subscribes to five RxBus event classes, loads the current account, starts an asynchronous update
 * check and then shows a play tip. Each bus stream and the update result reach a private handler
 * through a small inner Action1 or subscriber class. The state these handlers share is the cached
 * account, the update policy built in initSubscriptions and the updateShown flag, which silences
 * play tips once an update dialog has appeared. Reminder flags live in ReminderSettings: they are
 * written here when reminders arrive or lists are opened, and read to choose the unread badge.
 */
package com.pelvania.beat.presentation.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.marker.DataMarker;
import com.pelvania.beat.domain.Comment;
import com.pelvania.beat.domain.model.IntHolder;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.FeedbackParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.VersionModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.account.AccountParams;
import com.pelvania.beat.presentation.module.account.AccountUtils;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.core.WifiDisconnectedEvent;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.func.update.DownloadApkService;
import com.pelvania.beat.presentation.module.func.update.UpdateIgnorePolicy;
import com.pelvania.beat.presentation.module.reminder.NormalMsg;
import com.pelvania.beat.presentation.module.reminder.ReminderMsg;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.view.ViewContext;
import com.pelvania.toolkit.util.ActivityStack;
import com.pelvania.toolkit.util.AppInfo;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presents the main screen
 */
class HomePresenter extends BasePresenter {

    /**
     * Per-list reminder flags: a list's flag is set to 0 when a reminder of its type arrives and
     * to 1 when that list is opened; hasAnyRemind decides the badge.
     */
    @Inject
    ReminderSettings reminderManager;

    /**
     * Decides which play tip or Wi-Fi prompt is shown.
     */
    @Inject
    FeedSettings feedStatus;

    /**
     * Supplies the current user for loadAccount and performs the logout on a DataMarker event.
     */
    @Inject
    UserRepository userRepository;

    /**
     * Source of the update check; its result is a Comment that versionMapper turns into a
     * VersionModel.
     */
    @Inject
    FeedbackRepository versionRepository;

    @Inject
    VersionModelMapper versionMapper;

    /**
     * Work thread for the update check and the DataMarker stream, wrapped with Schedulers.from.
     */
    @Inject
    WorkExecutor threadExecutor;

    /**
     * Those two streams deliver on this scheduler, so their handlers touch the view there.
     */
    @Inject
    ObserveScheduler postExecutionThread;

    /**
     * Bus that all five event streams in subscribeEvents come from.
     */
    @Inject
    RxBus eventBus;

    private final AccountModelMapper accountMapper;

    /**
     * Null until setView; the handlers that check it drop events that arrive before then.
     */
    private HomeView view;

    /**
     * Replaced by loadAccount and by mode 0 account events for the same account; openProfile
     * passes it on and gets null if loadAccount has not run.
     */
    private AccountModel account;

    /**
     * Created in initSubscriptions; onVersionLoaded and ignoreUpdate both use it, so they require
     * initSubscriptions to have run first.
     */
    private UpdateIgnorePolicy updater;

    /**
     * Set once an update dialog has been shown; from then on showPlayTip shows neither the
     * playing tip nor the play prompt.
     */
    private boolean updateShown = false;

    @Inject
    HomePresenter(AccountModelMapper accountMapper) {
        this.accountMapper = accountMapper;
    }

    /**
     * Feed upload progress in percent; 100 counts as complete and hides the bar. Progress events
     * that arrive while no view is set are dropped.
     */
    private void showUploadProgress(int value) {
        if (view != null) {
            view.showUploadProgress(value);
            // At 100 the bar first receives the final value and is then hidden; lower values only
            // update it.
            if (value == 100)
                view.hideUploadProgress();
        }
    }

    /**
     * Maps the repository result and shows the update dialog only when updater.shouldUpdate
     * accepts it; a result that arrives with no view is dropped.
     */
    private void onVersionLoaded(Comment versionEntity) {
        if (view != null) {
            VersionModel versionModel = versionMapper.transform(versionEntity);
            if (updater.shouldUpdate(versionModel)) {
                showUpdateDialog(versionModel);
            }
        }
    }

    /**
     * Reads view and account directly, so both must be set; its callers are loadAccount and the
     * account handler, which checks the view first.
     */
    private void showAvatar(AccountModel account) {
        view.showAvatar(account.getAvatarUrl());
    }

    /**
     * Needs a view for its context; it is reached only through handleArguments.
     */
    private void openFeed(FeedModel feed) {
        Navigator.toFeedDetail(view.context(), feed);
    }

    /**
     * Mode 0 replaces the cached account only for the same account and only when the new avatar
     * URL is non-empty, so an empty URL never clears the avatar. Mode 4 shows the account-edited
     * tip; other modes are ignored.
     */
    private void onAccountEvent(AccountParams event) {
        if (view != null) {
            if (event.getMode() == 0) {
                // Events for a different account are ignored, even if they carry an avatar.
                if (AccountUtils.isSameAccount(account, event.getAccount())) {
                    if (!TextUtils.isEmpty(event.getAccount().getAvatarUrl())) {
                        account = event.getAccount();
                        showAvatar(account);
                    }
                }
            } else if (event.getMode() == 4) {
                view.showAccountEditSuccess();
            }
        }
    }

    private void openNormalMessage(NormalMsg message) {
        Navigator.toWeb(view.context(), message);
    }

    private void onReminder(ReminderMsg message) {
        // Type 0 sets the comment flag to 0, type 1 the like flag and type 2 the system flag; any
        // other type changes no flag.
        switch (message.getRemindType()) {
            case 0:
                reminderManager.setCommentRemind(0);
                break;
            case 1:
                reminderManager.setLikeRemind(0);
                break;
            case 2:
                reminderManager.setSystemRemind(0);
                break;
            default:
                break;
        }
        // The badge is shown for every reminder without consulting hasAnyRemind.
        showBadge();
    }

    private void showUpdateDialog(VersionModel versionModel) {
        // The flag is set before the dialog so that later showPlayTip calls are suppressed;
        // nothing in this class sets it back to false.
        updateShown = true;
        view.showUpdateDialog(versionModel);
    }

    private void subscribeEvents() {
        // The progress, account, reminder and Wi-Fi streams get no scheduler here; all five
        // subscriptions join the inherited subscriptions collection.
        subscriptions.add(eventBus.toObservable(IntHolder.class)
                .subscribe(new UploadProgressAction()));
        subscriptions.add(eventBus.toObservable(AccountParams.class)
                .subscribe(new AccountEventAction()));
        subscriptions.add(eventBus.toObservable(ReminderMsg.class)
                .subscribe(new ReminderAction()));
        // Only this bus stream is moved onto threadExecutor and observed on postExecutionThread
        // before logoutAndOpenLogin runs.
        subscriptions.add(eventBus.toObservable(DataMarker.class)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new LogoutEventAction()));
        subscriptions.add(eventBus.toObservable(WifiDisconnectedEvent.class)
                .subscribe(new WifiDisconnectedAction()));
    }

    /**
     * The download URL is passed to the service under "apk_download_url".
     */
    void startDownload(VersionModel model) {
        view.showStartDownloadTip();
        // The intent names the service through the application context, while the service is
        // started from the view's context.
        Intent intent = new Intent(view.context().getApplicationContext(), DownloadApkService.class);
        intent.putExtra("apk_download_url", model.getDownloadUrl());
        view.context().startService(intent);
    }

    void openProfile() {
        // Needs a view; account is whatever loadAccount or the last matching account event stored.
        Navigator.toMineDetail(view.context(), account);
    }

    void openRecorder() {
        Navigator.toRecord(view.context());
    }

    /**
     * Each of these marks one list as read (flag 1), refreshes the badge, then opens that list:
     * like, comment or system messages.
     */
    void openLikeMessages() {
        reminderManager.setLikeRemind(1);
        updateReminderBadge();
        Navigator.toMessageLike(view.context());
    }

    void openCommentMessages() {
        reminderManager.setCommentRemind(1);
        updateReminderBadge();
        Navigator.toMessageComment(view.context());
    }

    void openSystemMessages() {
        reminderManager.setSystemRemind(1);
        updateReminderBadge();
        Navigator.toMessageSystem(view.context());
    }

    private void showAccount() {
        if (view != null) {
            view.showAccount(account);
        }
    }

    private void loadAccount() {
        // Reads the current user synchronously on the calling thread and maps it before anything
        // is shown; showAvatar needs the view to be set.
        account = accountMapper.transform(userRepository.getCurrentUser());
        showAvatar(account);
        showAccount();
    }

    private void showPlayTip() {
        // Shows at most one tip: the playing tip wins when both settings allow a tip, and neither
        // appears after an update dialog. Requires a view.
        if (!updateShown) {
            if (feedStatus.shouldShowPlayingTip()) {
                view.showVideoPlayingTip();
            } else if (feedStatus.shouldShowPlayAlert()) {
                view.showAutoPlayTip();
            }
        }
    }

    private void fetchVersion() {
        // The installed version code is sent as a decimal string, so 57 becomes "57"; the result
        // reaches VersionSubscriber on postExecutionThread.
        FeedbackParam feedbackParam = new FeedbackParam();
        feedbackParam.setVersionCode(String.valueOf(AppInfo.getVersionCode(view.context())));
        subscriptions.add(versionRepository.checkUpdate(feedbackParam)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new VersionSubscriber()));
    }

    private void showBadge() {
        if (view != null) {
            view.showMessageUnread();
        }
    }

    private void hideBadge() {
        if (view != null) {
            view.showMessageRead();
        }
    }

    /**
     * Any DataMarker event logs out and opens login, but only while the context is not finishing.
     * The cast requires context to return an Activity.
     */
    private void logoutAndOpenLogin() {
        if (view != null) {
            // A finishing activity neither logs out nor opens login, so an event that arrives
            // while the screen closes is dropped.
            if (view.context() != null && !(((Activity) view.context()).isFinishing())) {
                userRepository.logout();
                Navigator.toLogin(view.context());
            }
        }
    }

    /**
     * Runs on Wi-Fi disconnect events: shows the play prompt if FeedSettings allows it, otherwise
     * the Wi-Fi-lost tip.
     */
    private void onWifiDisconnected() {
        if (view != null) {
            if (feedStatus.shouldShowPlayAlert()) {
                view.showAutoPlayTip();
            } else {
                view.showWifiDisconnectedTip();
            }
        }
    }

    /**
     * The view must be set before this runs, because context is called at once. updater is
     * built before fetchVersion so a version result never finds it null.
     */
    @Override
    public void initSubscriptions() {
        super.initSubscriptions();
        this.updater = new UpdateIgnorePolicy(view.context());
        subscribeEvents();
        loadAccount();
        fetchVersion();
        // Runs right after the update check has only been started, so it is suppressed only if an
        // update dialog was already shown by this point.
        showPlayTip();
    }

    @Override
    protected ViewContext getView() {
        // Exposes the HomeView as the ViewContext that the base class's getView requires.
        return view;
    }

    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // A feed argument wins: when both "feed" and "normal_msg" are present only the feed
            // opens, and a null bundle or a bundle with neither key does nothing.
            FeedModel feed = arguments.getParcelable("feed");
            if (feed != null) {
                openFeed(feed);
                return;
            }
            NormalMsg normalMsg = arguments.getParcelable("normal_msg");
            if (normalMsg != null) {
                openNormalMessage(normalMsg);
            }
        }
    }

    /**
     * Sets the view.
     *
     * @param view The view.
     */
    public void setView(HomeView view) {
        this.view = view;
    }

    public void refreshState() {
        // Rebuilds the message tip and the badge from the stored reminder flags.
        updateReminderBadge();
    }

    void updateReminderBadge() {
        // The view builds its message tip from the settings object itself before the badge is
        // chosen; the view must be set.
        view.createMessageTip(reminderManager);
        if (reminderManager.hasAnyRemind()) {
            showBadge();
        } else {
            hideBadge();
        }
    }

    void ignoreUpdate(VersionModel versionModel) {
        // The ignore is recorded first; if the version is a forced update, the app then exits
        // through ActivityStack.
        updater.ignoreVersion(versionModel);
        if (versionModel.isForceUpdate()) {
            ActivityStack.getInstance().exitApp(view.context());
        }
    }

    public void onStop() {
        // Empty
    }

    /**
     * Bus actions use raw Action1 and cast their argument to the event class their stream was
     * created for in subscribeEvents; pairing an action with another stream would throw
     * ClassCastException.
     */
    private final class AccountEventAction implements Action1 {
        @Override
        public void call(Object o) {
            onAccountChange((AccountParams) o);
        }

        public void onAccountChange(AccountParams event) {
            onAccountEvent(event);
        }
    }

    private final class UploadProgressAction implements Action1 {
        @Override
        public void call(Object o) {
            onUploadProgress((IntHolder) o);
        }

        public void onUploadProgress(IntHolder value) {
            showUploadProgress(value.getValue());
        }
    }

    private final class ReminderAction implements Action1 {
        @Override
        public void call(Object o) {
            onReminderMsg((ReminderMsg) o);
        }

        public void onReminderMsg(ReminderMsg message) {
            onReminder(message);
        }
    }

    private final class LogoutEventAction implements Action1 {
        @Override
        public void call(Object o) {
            onLogoutEvent((DataMarker) o);
        }

        public void onLogoutEvent(DataMarker value) {
            logoutAndOpenLogin();
        }
    }

    private final class WifiDisconnectedAction implements Action1 {
        @Override
        public void call(Object o) {
            onWifiDisconnected((WifiDisconnectedEvent) o);
        }

        public void onWifiDisconnected(WifiDisconnectedEvent value) {
            // The qualifier is required: an unqualified call would resolve to this inner class's
            // own onWifiDisconnected, which takes an argument, and would not compile.
            HomePresenter.this.onWifiDisconnected();
        }
    }

    /**
     * Only onNext is overridden; errors and completion are left to DefaultSubscriber.
     */
    private final class VersionSubscriber extends DefaultSubscriber {
        @Override
        public void onNext(Object o) {
            onVersionResult((Comment) o);
        }

        public void onVersionResult(Comment result) {
            onVersionLoaded(result);
        }
    }
}
