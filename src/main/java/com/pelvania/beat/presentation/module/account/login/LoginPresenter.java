/*
 * Drives the login screen through three social sign-ins and a phone-plus-code flow. All of these
 * end in the ResultCallback from createAuthCallback, whose onComplete calls login(). login() runs
 * the repository call on the WorkExecutor and observes it on the ObserveScheduler; on success it
 * notifies the view and binds push registration. The phone flow validates input, starts a
 * 60-second countdown and requests an SMS code through the same threading. attachView must run
 * before the login and countdown methods, because several of them use view without a null check.
 * destroy() stops the timer.
 */
package com.pelvania.beat.presentation.module.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.Tag;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.PushParam;
import com.pelvania.beat.domain.repository.param.UserParam;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.view.ViewContext;
import com.pelvania.beat.umeng.AuthException;
import com.pelvania.beat.umeng.AuthFactory;
import com.pelvania.beat.umeng.AuthListener;
import com.pelvania.beat.umeng.AuthRequest;
import com.pelvania.beat.umeng.AuthResponse;
import com.pelvania.beat.umeng.ResultCallback;

import java.util.UUID;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

final class LoginPresenter extends BasePresenter {
    private final WorkExecutor threadExecutor;
    private final ObserveScheduler postExecutionThread;
    private final UserRepository accountRepository;
    private final PushRepository pushRepository;
    /**
     * Set only by attachView. The callback and subscriber paths check for null, but loginWith*,
     * validateAndSendVerifyCode, the countdown and resetCountdown do not.
     */
    private LoginView view;
    private Activity activity;
    /**
     * Null until the first startCountdown. Each start replaces it, and destroy() sets it back to
     * null.
     */
    private CountDownTimer countDownTimer;

    @Inject
    LoginPresenter(Activity activity, WorkExecutor threadExecutor, ObserveScheduler postExecutionThread,
                   UserRepository accountRepository, PushRepository pushRepository) {
        this.activity = activity;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.accountRepository = accountRepository;
        this.pushRepository = pushRepository;
    }

    public void onPause() {
    }

    public void onStart() {
    }

    @Override
    protected ViewContext getView() {
        return view;
    }

    public void attachView(LoginView view) {
        this.view = view;
    }

    /**
     * Passes every activity result to AuthFactory unfiltered; the request code is not checked
     * here.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthFactory.dispatchActivityResult(requestCode, resultCode, data);
    }

    void loginWithQq() {
        view.showQqAuthDialog();
        // The three social logins differ only in factory, dialog and request value. They share
        // createAuthCallback, so each one leads into login().
        AuthFactory.forQq(activity, new LoginAuthHandler(activity))
                .authorizeWithCallback(new AuthRequest(1), createAuthCallback());
    }

    void loginWithWeChat() {
        view.showWeixinAuthDialog();
        AuthFactory.forWeixin(activity, new LoginAuthHandler(activity))
                .authorizeWithCallback(new AuthRequest(2), createAuthCallback());
    }

    void loginWithWeibo() {
        view.showSinaAuthDialog();
        AuthFactory.forSina(activity, new LoginAuthHandler(activity))
                .authorizeWithCallback(new AuthRequest(3), createAuthCallback());
    }

    /**
     * An invalid phone only shows an error. A valid phone shows the code step and starts the
     * countdown before the request. DirectAuthProvider then calls onSuccess synchronously with the
     * phone as the open id, so requestVerifyCode receives the same number, and the listener's
     * other callbacks stay empty.
     */
    void validateAndSendVerifyCode(final String phoneNumber) {
        if (!InputValidator.isValidPhone(phoneNumber)) {
            view.showPhoneNumberError();
        } else {
            view.showVerificationStep();
            startCountdown();
            AuthRequest authRequest = new AuthRequest(0);
            authRequest.setState(phoneNumber);
            new DirectAuthProvider().authorize(authRequest, new AuthListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(AuthResponse response) {
                    requestVerifyCode(response.getOpenId());
                }

                @Override
                public void onError(Throwable error) {
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * The code is checked before the phone, and both must pass. The response carries the phone as
     * the open id, plus the code, and is handed to the shared callback through a LoginAuthHandler
     * built on the view's context.
     */
    void loginWithPhoneAndCode(String phoneNumber, String verifyCode) {
        if (InputValidator.isValidCode(verifyCode) && InputValidator.isValidPhone(phoneNumber)) {
            AuthResponse response = new AuthResponse(0);
            response.setOpenId(phoneNumber);
            response.setVerifyCode(verifyCode);
            new LoginAuthHandler(view.context()).deliverWithCallback(response, createAuthCallback());
        } else {
            view.showVerifyCodeError();
        }
    }

    /**
     * Resend path: the countdown restarts and the SMS is requested without validating the phone
     * again.
     */
    void sendVerifyCode(String phoneNumber) {
        startCountdown();
        requestVerifyCode(phoneNumber);
    }

    /**
     * Completion starts the login. An error shows a failure message, and a cancel hides the
     * loading dialog; both are skipped once the view is detached. onStart does nothing.
     */
    private ResultCallback<UserParam, AuthException> createAuthCallback() {
        return new ResultCallback<UserParam, AuthException>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(UserParam user) {
                login(user);
            }

            @Override
            public void onError(AuthException exception) {
                if (view != null) {
                    view.showLoginFailed();
                }
            }

            @Override
            public void onCancel() {
                if (view != null) {
                    view.hideLoadingDialog();
                }
            }
        };
    }

    /**
     * The request carries a fixed salt and the phone number. Its subscription joins the shared
     * subscriptions, and the result is reported only through SendCodeSubscriber.
     */
    private void requestVerifyCode(final String phoneNum) {
        subscriptions.add(accountRepository.sendSms(new UserParam()
                .setSalt("bsmt").setPhoneNumber(phoneNum))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new SendCodeSubscriber()));
    }

    private void startCountdown() {
        // Runs for 60000 ms and ticks every 1000 ms. Whole seconds are shown truncated, so 59400
        // ms remaining becomes "59s". When it finishes, the resend button appears.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String secondStr = String.valueOf(millisUntilFinished / 1000) + "s";
                view.showCountdown(secondStr);
            }

            @Override
            public void onFinish() {
                view.showResendButton();
            }

        };
        countDownTimer.start();
    }

    private void onVerifyCodeSent() {
        if (view != null) {
            view.showVerifyCodeSent();
        }
    }

    /**
     * Does nothing, not even a view change, if no countdown was ever started.
     */
    void resetCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            view.showPhoneInputStep();
        }
    }

    /**
     * LoginSubscriber receives the result on the ObserveScheduler.
     */
    private void login(UserParam accountParam) {
        if (view != null) {
            view.showLoggingInDialog();
        }
        subscriptions.add(accountRepository.login(accountParam)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new LoginSubscriber()));
    }

    private void handleLoginSuccess(MediaInfo account) {
        if (view != null) {
            view.onLoginSuccess();
        }
        bindAccountPush(account);
    }


    /**
     * Binds only when the device tag exists and has a non-empty name. The registration id is that
     * name, the account id comes from account.getWidth(), and a new random UUID is generated on
     * every bind.
     */
    private void bindAccountPush(MediaInfo account) {
        final Tag device = pushRepository.getDevice();
        if (device != null && !TextUtils.isEmpty(device.getName())) {
            PushParam pushParam = new PushParam()
                    .setRegistrationId(device.getName())
                    .setUdId(UUID.randomUUID().toString())
                    .setAccountId(account.getWidth());
            pushRepository.bindAccountPush(pushParam)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(new DefaultSubscriber());
        }
    }

    /**
     * The timer is cancelled first so that it stops posting ticks to the view before the base
     * cleanup runs.
     */
    @Override
    public void destroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.destroy();
    }

    /**
     * onNext expects a MediaInfo, and onError wraps the failure so showError can resolve a
     * message.
     */
    private final class LoginSubscriber extends DefaultSubscriber {
        @Override
        public void onNext(Object o) {
            handleLogin((MediaInfo) o);
        }

        @Override
        public void onError(Throwable e) {
            showError(new ErrorWrapper((Exception) e));
        }

        public void handleLogin(MediaInfo account) {
            handleLoginSuccess(account);
        }
    }

    /**
     * The message is resolved from the exception with the view's context, so nothing is shown when
     * no view is attached.
     */
    private void showError(ErrorSource errorSource) {
        if (view != null) {
            final String errorMessage = ExceptionMessages.getErrorMessage(view.context(),
                    errorSource.getException());
            view.showErrorAndDismiss(errorMessage);
        }
    }

    /**
     * Only completion shows the code-sent message. Errors go to the DefaultSubscriber handling,
     * and this class shows nothing for them.
     */
    private final class SendCodeSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onCompleted() {
            onVerifyCodeSent();
        }
    }
}
