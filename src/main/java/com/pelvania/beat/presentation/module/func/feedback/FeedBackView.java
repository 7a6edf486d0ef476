/*
 * Callbacks the presenter uses to report errors, empty input and a successful send.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import com.pelvania.beat.presentation.view.ViewContext;

interface FeedBackView extends ViewContext {
  void showToast(String errorMessage);

  void showEmptyContentError();

  void showSendSuccess();
}
