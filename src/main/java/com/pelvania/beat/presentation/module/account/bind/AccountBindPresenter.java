/*
 * Drives the account binding screen: it loads the current user, maps it to an AccountModel and
 * marks which sign-in types (phone, QQ, WeChat, Sina) are bound. A bind action starts a
 * third-party authorization through AuthFactory with a listener, and an unbind action starts one
 * with a result callback. Either way the returned UserParam gets the loaded account id and goes to
 * the repository's bindAccount or unbindAccount. That call runs on the work executor, and its
 * result is delivered on the observe scheduler to a subscriber that renders success or an error. A
 * bus subscription re-renders the markers whenever an AccountModel is posted, and the hosting
 * Activity must forward onActivityResult here.
 */
package com.pelvania.beat.presentation.module.account.bind;

import android.app.Activity;
import android.content.Intent;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.exception.AccountBoundException;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.UserParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.account.login.LoginAuthHandler;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.view.ViewContext;
import com.pelvania.beat.umeng.AuthException;
import com.pelvania.beat.umeng.AuthFactory;
import com.pelvania.beat.umeng.AuthRequest;
import com.pelvania.beat.umeng.DataCallback;
import com.pelvania.beat.umeng.ValueCallback;

import java.util.Collection;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 账号管理的Presenter
 */
class AccountBindPresenter extends BasePresenter {

    /**
     * Used as the context for each authorization SDK call and for navigation to the phone bind
     * screen.
     */
    private final Activity activity;

    private final UserRepository accountRepository;

    private final AccountModelMapper accountModelMapper;

    private final WorkExecutor threadExecutor;

    private final ObserveScheduler postExecutionThread;

    /**
     * Bus whose AccountModel stream is subscribed in initSubscriptions to refresh the bound
     * markers.
     */
    private final RxBus accountLocalStore;

    /**
     * Set through setView and possibly null; the render and error helpers check it before use.
     */
    private AccountBindView view;

    /**
     * Set only by loadAccount. bindAccount and unbindAccount read its account id, so
     * initSubscriptions must run before any authorization result arrives.
     */
    private AccountModel accountModel;

    /**
     * Dagger supplies every argument through AccountBindPresenterFactory.
     */
    @Inject
    AccountBindPresenter(Activity activity, UserRepository accountRepository, AccountModelMapper accountModelMapper,
                         WorkExecutor threadExecutor, ObserveScheduler postExecutionThread,
                         RxBus accountLocalStore) {
        this.activity = activity;
        this.accountRepository = accountRepository;
        this.accountModelMapper = accountModelMapper;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.accountLocalStore = accountLocalStore;
    }

    /**
     * Maps the repository's MediaInfo to an AccountModel and redraws all markers from it. Nothing
     * happens if the view was cleared before the result arrived.
     */
    private void renderBindSuccess(MediaInfo accountModel) {
        if (view != null) {
            view.showBindSuccess();
            renderAccountModel(accountModelMapper.transform(accountModel));
        }
    }

    /**
     * Only onResult is overridden, so just a successful authorization reaches unbindAccount.
     */
    private ValueCallback<UserParam, AuthException> createUnbindAuthCallback
            () {
        return new ValueCallback<UserParam, AuthException>() {

            @Override
            public void onResult(UserParam authResult) {
                unbindAccount(authResult);
            }

        };
    }

    private void showErrorResult(ErrorSource errorSource) {
        // Skips the message once the view has been cleared.
        if (view == null) {
            return;
        }
        // The text comes from ExceptionMessages, resolved with the view's context for the wrapped
        // exception.
        String errorMessage = ExceptionMessages.getErrorMessage(view.context(), errorSource.getException());
        showErrorToast(errorMessage);
    }

    private void bindAccount(UserParam authResult) {
        // Mutates the caller's UserParam so the repository knows which local account the
        // third-party identity is tied to.
        authResult.setAccountId(accountModel.getAccountId());
        Observable<MediaInfo> accountEntityObservable =
                accountRepository.bindAccount(authResult);
        // The subscription joins the shared subscriptions collection next to the bus subscription.
        // Repository work runs on threads from threadExecutor, and onNext and onError arrive on
        // the observe scheduler, where the view is touched.
        subscriptions.add(accountEntityObservable
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new BindSubscriber()));
    }

    /**
     * Clears every marker, then shows one marker per entry of getBoundType. For example, types {0,
     * 2} show the phone number and the WeChat marker, and leave QQ and Sina reset. An empty
     * collection leaves everything reset, and unknown values are ignored.
     */
    private void renderAccountModel(AccountModel accountModel) {
        view.resetBindViews();
        Collection<Integer> boundTypes = accountModel.getBoundType();
        for (Integer type : boundTypes) {
            switch (type) {
                // The type codes match the AuthRequest codes used below: 1 for QQ in bindQQ, 2 for
                // WeChat in bindWx and 3 for Sina in bindSina. Type 0 is the phone.
                case 0:
                    view.showPhoneBound(accountModel.getPhoneNumber());
                    break;
                case 1:
                    view.showQQBound();
                    break;
                case 2:
                    view.showWxBound();
                    break;
                case 3:
                    view.showSinaBound();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Used for authorization errors and shown through showToast2. Repository errors in
     * UnbindSubscriber go through showErrorToast instead.
     */
    private void showErrorMessage(String errorMessage) {
        if (view != null) {
            view.showToast2(errorMessage);
        }
    }

    private void handleError(Throwable throwable) {
        if (view != null) {
            // An AccountBoundException is shown as a dialog with its own message. Every other
            // error is mapped to localized text and toasted.
            if (throwable instanceof AccountBoundException) {
                AccountBoundException exception = ((AccountBoundException) throwable);
                view.showDialog(exception.getMessage());
            } else {
                ErrorWrapper exception = new ErrorWrapper((Exception) throwable);
                String errorMessage = ExceptionMessages.getErrorMessage(view.context(), exception.getException());
                view.showToast2(errorMessage);
            }
        }
    }

    /**
     * Starting an authorization produces no visible change.
     */
    private void onAuthStart() {

    }

    /**
     * A cancelled authorization is dropped silently, and no bind or unbind follows.
     */
    private void onAuthCancel() {

    }

    @Override
    public void initSubscriptions() {
        // The base subscriptions are set up first. Next comes the bus subscription, and then
        // loadAccount. That fills accountModel before any bind or unbind action can read its id.
        super.initSubscriptions();
        subscriptions.add(accountLocalStore.toObservable(AccountModel.class)
                .subscribe(new Action1<AccountModel>() {
                    @Override
                    public void call(AccountModel accountModel) {
                        // A bus update only redraws the markers. It does not replace the
                        // accountModel field, so bind and unbind keep using the id read in
                        // loadAccount.
                        renderAccountModel(accountModel);
                    }
                }));
        loadAccount();
    }

    /**
     * Same as renderBindSuccess, but it shows the unbind message.
     */
    private void renderUnbindSuccess(MediaInfo accountModel) {
        if (view != null) {
            view.showUnbindSuccess();
            renderAccountModel(accountModelMapper.transform(accountModel));
        }
    }

    /**
     * Same flow as bindAccount, but through unbindAccount and UnbindSubscriber, and it ends in the
     * unbind success message.
     */
    private void unbindAccount(UserParam authResult) {
        authResult.setAccountId(accountModel.getAccountId());
        Observable<MediaInfo> accountEntityObservable =
                accountRepository.unbindAccount(authResult);
        subscriptions.add(accountEntityObservable
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new UnbindSubscriber()));
    }

    /**
     * Shows the message through the view's showErrorMessage, unlike showErrorMessage above, which
     * uses showToast2.
     */
    private void showErrorToast(String message) {
        if (view != null) {
            view.showErrorMessage(message);
        }
    }

    private void loadAccount() {
        // The current user is read directly rather than through an Observable, so the read runs on
        // the calling thread.
        AccountModel accountModel = accountModelMapper.transform(accountRepository.getCurrentUser());
        this.accountModel = accountModel;
        renderAccountModel(accountModel);
    }

    /**
     * The Activity must pass its results here so AuthFactory can deliver them to the pending
     * authorization.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthFactory.dispatchActivityResult(requestCode, resultCode, data);
    }

    public void setView(AccountBindView view) {
        this.view = view;
    }

    void openChangePhoneBind() {
        // Passes mode 0, the change mode. openBindPage opens the same screen with 1, the bind mode.
        Navigator.toChangePhoneBind(activity, 0);
    }

    public void onResume() {
        //empty
    }

    public void onPause() {
        //empty
    }

    /**
     * Exposes the possibly-null view to BasePresenter.
     */
    @Override
    protected ViewContext getView() {
        return view;
    }

    void openBindPage() {
        Navigator.toChangePhoneBind(activity, 1);
    }

    /**
     * Listener flow: a completed authorization goes to bindAccount, and errors are toasted.
     */
    private DataCallback<UserParam, AuthException> createBindAuthListener() {
        return new DataCallback<UserParam, AuthException>() {

            @Override
            public void onStart(int auth) {
                onAuthStart();
            }

            @Override
            public void onCancel(int auth) {
                onAuthCancel();
            }

            @Override
            public void onError(int auth, AuthException error) {
                showErrorMessage(error.getMessage());
            }

            @Override
            public void onComplete(UserParam data) {
                bindAccount(data);
            }
        };
    }

    void bindQQ() {
        // A new LoginAuthHandler is built for each request. Code 1 is the same value
        // renderAccountModel treats as QQ.
        AuthRequest authRequest = new AuthRequest(1);
        AuthFactory.forQq(activity, new LoginAuthHandler(activity))
                .authorizeWithListener(authRequest, createBindAuthListener());
    }

    void requestUnbindQQ() {
        // Only asks the view for confirmation; the unbind itself happens in unbindQQ.
        view.showQQUnbindConfirm();
    }

    void unbindQQ() {
        // Result-callback variant: the returned data goes through unbindAccount instead of
        // bindAccount.
        AuthRequest authRequest = new AuthRequest(1);
        AuthFactory.forQq(activity, new LoginAuthHandler(activity))
                .authorizeWithResult(authRequest, createUnbindAuthCallback());
    }

    void bindWx() {
        // Code 2 matches the WeChat case in renderAccountModel.
        AuthRequest authRequest = new AuthRequest(2);
        AuthFactory.forWeixin(activity, new LoginAuthHandler(activity))
                .authorizeWithListener(authRequest, createBindAuthListener());
    }

    void requestUnbindWx() {
        // Only asks for confirmation; unbindWx performs the unbind.
        view.showWxUnbindConfirm();
    }

    void unbindWx() {
        // The same WeChat authorization as bindWx, but its result goes to unbindAccount.
        AuthRequest authRequest = new AuthRequest(2);
        AuthFactory.forWeixin(activity, new LoginAuthHandler(activity))
                .authorizeWithResult(authRequest, createUnbindAuthCallback());
    }

    void bindSina() {
        // Code 3 matches the Sina case in renderAccountModel.
        AuthRequest authRequest = new AuthRequest(3);
        AuthFactory.forSina(activity, new LoginAuthHandler(activity))
                .authorizeWithListener(authRequest, createBindAuthListener());
    }

    void requestUnbindSina() {
        // Only asks for confirmation; unbindSina performs the unbind.
        view.showSinaUnbindConfirm();
    }

    void unbindSina() {
        // The same Sina authorization as bindSina, but its result goes to unbindAccount.
        AuthRequest authRequest = new AuthRequest(3);
        AuthFactory.forSina(activity, new LoginAuthHandler(activity))
                .authorizeWithResult(authRequest, createUnbindAuthCallback());
    }

    /**
     * Observer for bindAccount. Each emission shows bind success and re-renders the markers.
     */
    private final class BindSubscriber extends DefaultSubscriber<MediaInfo> {

        public BindSubscriber() {
            super();
        }

        @Override
        public void onError(Throwable e) {
            // Dialog for an account that is already bound, toast for any other failure.
            handleError(e);
        }

        @Override
        public void onNext(MediaInfo account) {
            onBindResult(account);
        }

        public void onBindResult(MediaInfo account) {
            renderBindSuccess(account);
        }

    }

    /**
     * Observer for unbindAccount. Errors go through showErrorResult, which shows them as a toast
     * through the view's showErrorMessage.
     */
    private final class UnbindSubscriber extends DefaultSubscriber<MediaInfo> {

        public UnbindSubscriber() {
            super();
        }

        @Override
        public void onError(Throwable e) {
            // The Throwable is cast to Exception so it fits ErrorWrapper.
            showErrorResult(new ErrorWrapper((Exception) e));
        }

        @Override
        public void onNext(MediaInfo account) {
            onUnbindResult(account);
        }

        public void onUnbindResult(MediaInfo account) {
            renderUnbindSuccess(account);
        }

    }
}
