package com.pelvania.beat.presentation.module.account.bind.phone;

/**
 * Sets the toolbar title for bind mode or change mode.
 */
interface PhoneBindModeView {

  void showBindTitle();

  void showChangeTitle();
}
