/*
 * Callbacks for binding a phone number or changing the bound one: success notices, a countdown
 * text, errors on the phone or code input, and a hint for each mode.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import com.pelvania.beat.presentation.view.ViewContext;

/**
 * View side of the phone bind screen, driven by PhoneBindPresenter.
 */
interface ChangePhoneBindView extends ViewContext {
    void showBindSuccess();

    void showChangeBindSuccess();

    void showError(String message);

    void showDialog(String content);

    void showCountdown(String text);

    void enableVerifyButton();

    void resetValidButton();

    void showPhoneError();

    void showVerifyError();

    void showBindHint();

    void showChangeHint();

    void showValidText();
}
