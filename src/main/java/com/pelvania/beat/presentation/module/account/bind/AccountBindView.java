/*
 * Callbacks the presenter calls to update the screen: success notices, which accounts show as
 * bound, confirmations before unbinding QQ, Wx or Sina, and messages as toast, dialog or error
 * text.
 */
package com.pelvania.beat.presentation.module.account.bind;

import com.pelvania.beat.presentation.view.ViewContext;

/**
 * View side of the account bind screen, driven by AccountBindPresenter.
 */
interface AccountBindView extends ViewContext {
    void showBindSuccess();

    void showUnbindSuccess();

    void resetBindViews();

    void showPhoneBound(String phone);

    void showQQBound();

    void showWxBound();

    void showSinaBound();

    void showToast2(String msg);

    void showDialog(String msg);

    void showErrorMessage(String msg);

    void showQQUnbindConfirm();

    void showWxUnbindConfirm();

    void showSinaUnbindConfirm();
}
