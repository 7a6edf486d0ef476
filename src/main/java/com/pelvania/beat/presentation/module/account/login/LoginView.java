/*
 * Callbacks for the phone login flow (number step, verification step, countdown and resend) and
 * for the QQ, Weixin and Sina sign-in dialogs, plus the loading, failure and success states.
 */
package com.pelvania.beat.presentation.module.account.login;

import com.pelvania.beat.presentation.view.ViewContext;

/**
 * View side of the login screen, driven by LoginPresenter.
 */
interface LoginView extends ViewContext {
    void showCountdown(String time);

    void showErrorAndDismiss(String message);

    void showResendButton();

    void showVerificationStep();

    void showPhoneInputStep();

    void showPhoneNumberError();

    void showQqAuthDialog();

    void showWeixinAuthDialog();

    void showSinaAuthDialog();

    void showLoginFailed();

    void showLoggingInDialog();

    void onLoginSuccess();

    void hideLoadingDialog();

    void showVerifyCodeError();

    void showVerifyCodeSent();
}
