package com.pelvania.beat.presentation.module.account.bind.phone;

/**
 * Shows or hides the parts of the screen used only in bind mode.
 */
interface PhoneBindModeView {

  void showFeedMode();

  void hideFeedMode();
}
