/*
 * Runs the phone bind flow in two calls. sendVerifyCode validates the number, starts a 60 second
 * countdown and asks the repository to check it. submitBind validates the number and the code,
 * then calls bindAccount or updatePhoneNumber according to bindMode. Each request runs on the
 * WorkExecutor and reports back on the ObserveScheduler through an inner subscriber; on success
 * the response is mapped to an AccountModel, posted on eventBus, and the host Activity is
 * finished. attachView must come before readBindType, sendVerifyCode or submitBind, and
 * initSubscriptions must run before sendVerifyCode so that the timer exists.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.exception.AccountChangeBindException;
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
import com.pelvania.beat.presentation.module.account.login.InputValidator;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.view.ViewContext;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Drives the phone bind screen: it checks input, runs the SMS countdown, and then either binds a
 * new phone or changes the bound one, depending on bindMode.
 */
final class PhoneBindPresenter extends BasePresenter {
  /**
   * Set by the members injector after construction, so it is still null inside the constructor.
   */
  @Inject RxBus eventBus;
  /**
   * Filled from the current user in initSubscriptions and replaced by each successful bind or
   * change response.
   */
  private AccountModel account;
  /**
   * Null until initSubscriptions runs createTimer.
   */
  private CountDownTimer countDownTimer;
  // true: bind a phone, false: change the bound phone
  private boolean bindMode = false;
  private final UserRepository repository;
  private final AccountModelMapper mapper;
  private final WorkExecutor threadExecutor;
  private final ObserveScheduler postExecutionThread;
  private ChangePhoneBindView view;

  @Inject 
  public PhoneBindPresenter(UserRepository repository, AccountModelMapper mapper,
                            WorkExecutor executor, ObserveScheduler postExecutionThread) {
    this.repository = repository;
    this.mapper = mapper;
    this.threadExecutor = executor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * The cast below requires view.context() to be an Activity; finishing it closes the screen after
   * the updated account has been posted.
   */
  private void onBindSuccess(MediaInfo response) {
    account = mapper.transform(response);
    eventBus.post(account);
    if (view != null) {
      view.showBindSuccess();
      ((Activity) view.context()).finish();
    }
  }

  private void showBindError(ErrorSource error) {
    if (view != null) {
      String message = ExceptionMessages.getErrorMessage(view.context(), error.getException());
      this.view.showError(message);
    }
  }

  private void bindPhone(UserParam param) {
    Subscription subscription =  repository.bindAccount(param)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(new BindSubscriber());
    // Kept in the inherited subscriptions set, so BasePresenter holds a handle to the request.
    this.subscriptions.add(subscription);
  }

  /**
   * Stops the countdown and re-enables the request button so the user can retry at once. Only
   * AccountChangeBindException gets a dialog; any other failure just resets the button.
   */
  private void onSendCodeError(Throwable error) {
    if (view != null) {
      countDownTimer.cancel();
      this.view.resetValidButton();
      if (error instanceof AccountChangeBindException) {
        view.showDialog(error.getMessage());
      }
    }
  }

  private void onChangeSuccess(MediaInfo response) {
    account = mapper.transform(response);
    eventBus.post(account);
    if (view != null) {
      view.showChangeBindSuccess();
      ((Activity) view.context()).finish();
    }
  }

  private void showChangeError(ErrorSource error) {
    if (this.view != null) {
      String message = ExceptionMessages.getErrorMessage(view.context(), error.getException());
      this.view.showError(message);
    }
  }

  private void changePhone(UserParam param) {
    Subscription subscription =  repository.updatePhoneNumber(param)
        .subscribeOn(Schedulers.from(this.threadExecutor))
        .observeOn(this.postExecutionThread.getScheduler())
        .subscribe(new ChangePhoneSubscriber());
    this.subscriptions.add(subscription);
  }

  private void initialize() {
    loadAccount();
    createTimer();
  }

  private void createTimer() {
    // 60 second countdown, ticking every second
    this.countDownTimer = new CountDownTimer(60000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 42500 ms left shows as "42s".
        String time = String.valueOf(millisUntilFinished / 1000L) + "s";
        view.showCountdown(time);
      }

      @Override
      public void onFinish() {
        // Once the 60 seconds have run out, the user may request a new code.
        view.enableVerifyButton();
      }
    };
  }

  private void startTimer() {
    countDownTimer.start();
  }

  private void loadAccount() {
    account = mapper.transform(repository.getCurrentUser());
  }

  @Override
  public void initSubscriptions() {
    super.initSubscriptions();
    initialize();
  }

  public void readBindType(Bundle bundle) {
    // A missing key defaults to 1, so bind mode is used unless the caller passes another value; 0,
    // 2 or any other number selects change mode.
    int bindType = bundle.getInt("feed_bind_type", 1);
    if (bindType == 1) {
      this.view.showBindHint();
      this.bindMode = true;
    } else {
      this.view.showChangeHint();
      this.bindMode = false;
    }
  }

  public void attachView(ChangePhoneBindView view) {
    this.view = view;
  }

  void sendVerifyCode(String phone) {
    if (!InputValidator.isValidPhone(phone)) {
      this.view.showPhoneError();
    } else {
      // The countdown starts before the request is sent, so it already runs while the check is in
      // flight; onSendCodeError cancels it if the request fails.
      this.startTimer();
      Observable<String> observable = repository
          .checkRegisterPhoneNumber(new UserParam()
              .setOpenid(phone));
      Subscription subscription =  observable.subscribeOn(Schedulers
          .from(this.threadExecutor))
          .observeOn(this.postExecutionThread.getScheduler())
          .subscribe(new SendCodeSubscriber());
      this.subscriptions.add(subscription);

    }
  }

  void submitBind(String phone, String verifyCode) {
    // The phone is checked first, so when both fields are bad only the phone error is shown.
    if (!InputValidator.isValidPhone(phone)) {
      this.view.showPhoneError();
    } else if (!InputValidator.isValidCode(verifyCode)) {
      this.view.showVerifyError();
    } else {
      UserParam source = new UserParam();
      // Without a loaded account the param carries no account id. The type is fixed at 0 for both
      // the bind path and the change path.
      if (account != null) {
        source.setAccountId(account.getAccountId());
      }
      source.setType(0)
          .setOpenid(phone)
          .setSmsCode(verifyCode);
      // If readBindType was never called, bindMode stays false and the change path runs.
      if (this.bindMode) {
        this.bindPhone(source);
      } else {
        this.changePhone(source);
      }
    }
  }

  public void onResume() {

  }

  public void onPause() {

  }

  @Override
  protected ViewContext getView() {
    return this.view;
  }

  @Override
  public void destroy() {
    // The null check covers a presenter destroyed before initSubscriptions created the timer.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.destroy();
  }

  void resetCountDown() {
    // Assumes initSubscriptions has already created the timer.
    countDownTimer.cancel();
    view.showValidText();
  }

  /**
   * Only failures are handled here; the String that a successful check emits is not read.
   */
  private final class SendCodeSubscriber extends DefaultSubscriber<String> {

    @Override
    public void onError(Throwable throwable) {
      onSendCodeError(throwable);
    }
  }

  private final class BindSubscriber extends DefaultSubscriber {

    public void onSuccess(MediaInfo response) {
      onBindSuccess(response);
    }

    @Override
    public void onError(Throwable error) {
      showBindError(new ErrorWrapper(((Exception) error)));
    }

    @Override
    public void onNext(Object o) {
      // The raw subscriber casts each item, so bindAccount must emit MediaInfo or a
      // ClassCastException is thrown.
      onSuccess((MediaInfo) o);
    }
  }

  private final class ChangePhoneSubscriber extends DefaultSubscriber {

    public void onSuccess(MediaInfo response) {
      onChangeSuccess(response);
    }

    @Override
    public void onError(Throwable error) {
      showChangeError(new ErrorWrapper(((Exception) error)));
    }

    @Override
    public void onNext(Object o) {
      onSuccess((MediaInfo) o);
    }
  }
}
