/*
 * Presenter for the account detail screen that keeps the viewed account and the signed-in account,
 * and drives an AccountDetailView. initSubscriptions is the entry point. It subscribes to draft
 * and account events on the RxBus, reads the signed-in user from the repository, and shows the
 * account passed in the arguments. It then requests fresh account detail, whose result replaces
 * the shown account and counts, and finally asks the view to build the feed lists. The caller must
 * call attachView and restoreState first, because these steps read view and account.
 */
package com.pelvania.beat.presentation.module.account.detail;

import android.os.Bundle;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.UserParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.account.AccountParams;
import com.pelvania.beat.presentation.module.account.AccountUtils;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.feed.ViewType;
import com.pelvania.beat.presentation.module.feed.draft.DraftEvent;
import com.pelvania.beat.presentation.view.ViewContext;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

class AccountDetailPresenter extends BasePresenter {

    private final UserRepository accountRepository;
    private final AccountModelMapper accountModelMapper;
    private final WorkExecutor threadExecutor;
    private final ObserveScheduler postExecutionThread;

    /**
     * This field is filled by the members injector after the constructor runs, so it is null
     * inside the constructor.
     */
    @Inject RxBus eventBus;

    /**
     * The view is set by attachView and never cleared here; several methods check it for null
     * while others assume it is set.
     */
    private AccountDetailView view;
    /**
     * Set in loadSignInAccount; it is compared against account to decide whether editing is
     * allowed.
     */
    private AccountModel signInAccount;
    /**
     * Starts from the arguments and is then replaced by loaded detail or account events.
     */
    private AccountModel account;

    @Inject
    AccountDetailPresenter(UserRepository accountRepository, AccountModelMapper accountModelMapper, WorkExecutor threadExecutor, ObserveScheduler postExecutionThread) {
        this.accountRepository = accountRepository;
        this.accountModelMapper = accountModelMapper;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    void openSettings() {
        Navigator.toAccountSetting(view.context());
    }

    /**
     * Editing opens only when the viewed account matches the signed-in one according to
     * AccountUtils.isSameAccount.
     */
    void editAccount() {
        if (!isSignInAccount(account)) return;
        Navigator.toAccountEdit(view.context(), account);
    }

    /**
     * Each offset is wrapped in a new ViewType and posted to the bus for other subscribers.
     */
    void postAppBarOffset(int verticalOffset) {
        eventBus.post(new ViewType(verticalOffset));
    }

    /**
     * Null arguments leave account unchanged.
     */
    void restoreState(Bundle arguments) {
        if (arguments != null) {
            account = arguments.getParcelable("account");
        }
    }

    public void attachView(AccountDetailView accountDetailView) {
        view = accountDetailView;
    }

    @Override
    protected ViewContext getView() {
        return view;
    }

    private void handleAccountLoaded(MediaInfo mediaInfo) {
        account = accountModelMapper.transform(mediaInfo);
        displayAccount(account);
    }

    private void handleError(ErrorSource errorSource) {
        showErrorMessage(errorSource);
    }

    /**
     * This updates the header and the mine and like counts. The draft count comes separately from
     * draft events.
     */
    private void displayAccount(AccountModel account) {
        updateAccount(account);
        showBeatFeedCount(account);
        showLikeFeedCount(account);
    }

    /**
     * Only modes 0, 8 and 2 are handled, and any other mode is ignored. For example, mode 2
     * triggers a fresh detail load for the current account id.
     */
    private void handleAccountEvent(AccountParams event) {
        if (event.getMode() == 0) {
            onAccountSelected(event.getAccount());
        } else if (event.getMode() == 8) {
            handleError(event.getError());
        } else if (event.getMode() == 2) {
            refreshAccount();
        }
    }

    private void handleDraftFeedCount(DraftEvent event) {
        if (view != null) {
            view.showDraftFeedCount(event.getCount());
        }
    }

    private void showErrorMessage(ErrorSource errorSource) {
        String errorMessage = ExceptionMessages.getErrorMessage(view.context(), errorSource.getException());
        view.showMessage(errorMessage);
    }

    /**
     * When no view is attached, the account is not stored either, so this.account keeps its
     * previous value.
     */
    private void updateAccount(AccountModel account) {
        if (view != null) {
            this.account = account;
            view.showAccount(this.account);
        }
    }

    /**
     * Only events with code -2 update the draft count; others are dropped here.
     */
    private void handleDraftEvent(DraftEvent event) {
        if (event.getCode() != -2) return;
        handleDraftFeedCount(event);
    }

    /**
     * Unlike showErrorMessage, this one returns silently when there is no view or context. Load
     * failures are routed through here.
     */
    private void showErrorText(ErrorSource errorSource) {
        if (view == null || view.context() == null) return;
        String message = ExceptionMessages.getErrorMessage(view.context(), errorSource.getException());
        view.showError(message);
    }

    private void showBeatFeedCount(AccountModel cache) {
        if (view != null) {
            view.showMineFeedCount(cache.getBeatFeedCount());
        }
    }

    private void showLikeFeedCount(AccountModel cache) {
        if (view != null) {
            view.showLikeFeedCount(cache.getLikeFeedCount());
        }
    }

    private void onAccountSelected(AccountModel account) {
        updateAccount(account);
    }

    private boolean isSignInAccount(AccountModel account) {
        return AccountUtils.isSameAccount(account, signInAccount);
    }

    private void showFeeds() {
        view.showFeedLists(account, signInAccount);
    }

    /**
     * The signed-in account is read before anything is shown, so the later showFeeds call receives
     * it. The account from the arguments is displayed at once, and loadAccount then replaces it
     * with fresh detail.
     */
    private void initAccount() {
        loadSignInAccount();
        displayAccount(account);
        loadAccount();
    }

    private void refreshAccount() {
        loadAccount();
    }

    private void loadSignInAccount() {
        signInAccount = accountModelMapper.transform(accountRepository.getCurrentUser());
    }

    /**
     * Work is subscribed on the WorkExecutor and results are delivered on the observe scheduler.
     * The subscription is added to subscriptions, which the base class owns.
     */
    private void loadAccount() {
        UserParam userParam = new UserParam()
                .setAccountId(account.getAccountId());
        subscriptions.add(accountRepository.getAccountDetail(userParam)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new AccountLoadSubscriber()));
    }

    /**
     * Both bus subscriptions go into the same subscriptions collection as the detail load.
     */
    private void subscribeEvents() {
        subscriptions.add(eventBus.toObservable(DraftEvent.class).subscribe(new DraftEventAction()));
        subscriptions.add(eventBus.toObservable(AccountParams.class).subscribe(new AccountEventAction()));
    }

    /**
     * The base subscriptions are set up before events are subscribed. Events are subscribed before
     * the account loads, so an event arriving during the load is still received.
     */
    @Override
    public void initSubscriptions() {
        super.initSubscriptions();

        subscribeEvents();

        initAccount();

        showFeeds();
    }

    public void resumeView() {

    }

    public void pauseView() {

    }

    /**
     * Casts every emitted item to MediaInfo, so the detail observable must emit only that type.
     */
    private final class AccountLoadSubscriber extends DefaultSubscriber {
        public void onAccountLoaded(MediaInfo mediaInfo) {
            handleAccountLoaded(mediaInfo);
        }

        @Override
        public void onError(Throwable e) {
            showErrorText(new ErrorWrapper((Exception) e));
        }

        @Override
        public void onNext(Object o) {
            onAccountLoaded((MediaInfo) o);
        }
    }

    /**
     * The bus observable is filtered to AccountParams, which is why the cast in call holds.
     */
    private final class AccountEventAction implements Action1 {
        public void onAccountEvent(AccountParams event) {
            handleAccountEvent(event);
        }

        @Override
        public void call(Object o) {
            onAccountEvent((AccountParams) o);
        }
    }

    private final class DraftEventAction implements Action1 {
        public void onDraftEvent(DraftEvent event) {
            handleDraftEvent(event);
        }

        @Override
        public void call(Object o) {
            onDraftEvent((DraftEvent) o);
        }
    }
}
