/*
 * Drives the feedback screen. initSubscriptions loads the current user once. submitFeedback builds
 * a FeedbackParam from the text and that account's id, then runs the text use case. The inner
 * subscriber turns completion into a success call on the view and turns errors into a toast.
 * attachView and initSubscriptions must both run before submitFeedback, because that method reads
 * both view and account.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import android.text.TextUtils;

import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.subscriber.feedback.TextUseCase;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.FeedbackParam;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.view.ViewContext;

import javax.inject.Inject;

final class FeedBackPresenter extends BasePresenter {
  private final TextUseCase feedBackUseCase;
  private final UserRepository accountRepository;
  private FeedBackView view;
  private AccountModel account;
  private AccountModelMapper accountMapper;

  @Inject
  FeedBackPresenter(TextUseCase feedBackUseCase, UserRepository accountRepository, AccountModelMapper accountMapper) {
    this.feedBackUseCase = feedBackUseCase;
    this.accountRepository = accountRepository;
    this.accountMapper = accountMapper;
  }

  /**
   * Converts the exception into a message via ExceptionMessages and the view's context; when no
   * view is attached, nothing is shown.
   */
  private void handleError(ErrorSource errorSource) {
    if (this.view != null) {
      String errorMessage = ExceptionMessages.getErrorMessage(this.view.context(), errorSource.getException());
      this.view.showToast(errorMessage);
    }
  }

  public void resume() {
  }

  public void pause() {
  }

  @Override
  protected ViewContext getView() {
    return this.view;
  }

  void submitFeedback(String content) {
    // Whitespace-only text counts as empty: for example, three spaces trim to empty, so the error
    // is shown and the use case is not run.
    if (TextUtils.isEmpty(content.trim())) {
      view.showEmptyContentError();
      return;
    }

    // The untrimmed content is sent; trimming is used only for the emptiness check above.
    FeedbackParam param = new FeedbackParam()
        .setContent(content)
        .setAccountId(account.getAccountId());

    // The returned subscription is added to the inherited subscriptions collection.
    subscriptions.add(
        feedBackUseCase.execute(new FeedBackSubscriber(), param));
  }

  private void loadAccount() {
    // Reads the current user synchronously and maps it to an AccountModel; initSubscriptions calls
    // this.
    account = accountMapper.transform(accountRepository.getCurrentUser());
  }

  private void onSubmitSucceeded() {
    if (this.view != null) {
      view.showSendSuccess();
    }
  }

  public void attachView(FeedBackView view) {
    this.view = view;
  }

  @Override
  public void initSubscriptions() {
    super.initSubscriptions();
    loadAccount();
  }

  private final class FeedBackSubscriber extends DefaultSubscriber<String> {
    @Override
    public void onCompleted() {
      // Success is signalled by onCompleted, so any emitted String value is not used.
      FeedBackPresenter.this.onSubmitSucceeded();
    }

    @Override
    public void onError(Throwable e) {
      // The error is wrapped in ErrorWrapper so that handleError can read the exception back
      // through getException.
      FeedBackPresenter.this.handleError(new ErrorWrapper((Exception) e));
    }
  }
}
